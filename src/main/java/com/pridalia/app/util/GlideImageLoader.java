/*
 * Loads each banner image with Glide; a String path is first passed through HttpClient.rewrite,
 * and any other source is handed to Glide unchanged.
 */
package com.pridalia.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridalia.app.util.http.HttpClient;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path instanceof String ? HttpClient.rewrite((String) path) : path).into( imageView);
    }
}
