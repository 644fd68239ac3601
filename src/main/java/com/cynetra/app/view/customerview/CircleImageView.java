package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image. Always crops to the centre, so image loaders that switch the scale type
 * for their placeholders (xUtils does) keep working on it.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The round drawing supports only CENTER_CROP; any other type would throw.
        super.setScaleType(ScaleType.CENTER_CROP);
    }
}
