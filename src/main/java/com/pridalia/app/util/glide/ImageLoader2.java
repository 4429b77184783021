/*
 * Loads server pictures with Glide after HttpClient.rewrite has moved their URL onto the
 * configured server, keeping the path and query.
 */
package com.pridalia.app.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridalia.app.util.http.HttpClient;

/**
 * Loads a picture from the server into an ImageView.
 */
public class ImageLoader2 {

    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url == null ? null : HttpClient.rewrite(url)).into(view);
    }

    /**
     * Same as above, but shows one drawable while the picture loads and another when loading
     * fails.
     */
    public static void load(Context context, ImageView view, String url, int placeholder, int error) {
        Glide.with(context).load(url == null ? null : HttpClient.rewrite(url))
                .placeholder(placeholder).error(error).into(view);
    }
}
