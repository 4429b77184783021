/* Stand-in for the Banner library 1.x (not served by any registry here): only what the app calls, written from its callers. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (path is whatever was passed to Banner.setImages) into its view.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
