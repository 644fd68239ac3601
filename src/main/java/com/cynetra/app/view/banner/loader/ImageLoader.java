package com.cynetra.app.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Base of the loaders a Banner uses to put each image path (URL, file, resource) into its page.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
