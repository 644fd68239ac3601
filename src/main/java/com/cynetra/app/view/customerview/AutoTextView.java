/*
 * Runs a one-line text ticker on a TextSwitcher. The switcher builds its TextViews through
 * makeView, which is registered as the factory in the constructor. Calling next() before setText
 * installs a pair of slide animations: the new text rises from below while the old one leaves
 * upwards.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * One-line notice ticker: each new text scrolls in from below while the old one leaves upwards.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Length in milliseconds of each slide, used for both the incoming and the outgoing animation.
     */
    private static final long DURATION = 500;

    private Animation inAnimation;
    private Animation outAnimation;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering the factory makes the switcher build its child TextViews through makeView
        // right away, before any text is set.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        // A single line cut with an ellipsis at the end keeps a long notice from growing the
        // ticker's height.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }

    /**
     * The text view now showing.
     */
    public TextView getT() {
        // The cast holds because makeView is the only factory and it always returns a TextView.
        return (TextView) getCurrentView();
    }

    /**
     * Arms the scroll-up animations for the next setText.
     */
    public void next() {
        // Both animations are built on the first call and reused after that. Until next() runs, a
        // setText swaps the text with no animation.
        if (inAnimation == null) {
            // The Y delta goes from 1 to 0 of the view's own height, so the incoming text starts
            // one line below and slides up into place.
            inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            inAnimation.setDuration(DURATION);
            // The Y delta goes from 0 to -1, so the outgoing text slides up by its own height and
            // leaves the view.
            outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            outAnimation.setDuration(DURATION);
        }
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }
}
