package com.pridalia.app;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test device's wallpaper, a plain picture. Robolectric's own wallpaper shadow names a class
 * that SDK 35 lacks, so any wallpaper call fails without this one.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

    @Implementation
    protected Drawable getDrawable() {
        // Callers get a real 4×4 drawable rather than null; a new ARGB_8888 bitmap starts out
        // fully transparent.
        return new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }
}
