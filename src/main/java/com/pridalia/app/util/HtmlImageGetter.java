package com.pridalia.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pridalia.app.util.http.HttpClient;

/**
 * Loads the images of message HTML (&lt;img src&gt;) into a TextView: each image starts empty and
 * is filled in, no wider than the TextView, once Glide has fetched it from the configured server.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final ImageDrawable holder = new ImageDrawable();
        if (TextUtils.isEmpty(source)) {
            // An empty source gets a placeholder of zero size that never draws.
            return holder;
        }
        Glide.with(context).asBitmap().load(HttpClient.rewrite(source)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                int width = resource.getWidth();
                int height = resource.getHeight();
                // This is the width inside the padding. Before the TextView is laid out it is 0 or
                // less, and the image then keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // The height scales with the width so the aspect ratio holds; multiplying
                    // first keeps precision. For example, 1200x800 into 600 px gives 600x400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                // The holder is already in the text, so giving it the image's bounds is what makes
                // room for the image.
                holder.setBounds(0, 0, width, height);
                holder.image = drawable;
                // Setting the same text again lays it out with the new image size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /**
     * Stands in the text for an image until it has loaded, then draws it.
     */
    private static class ImageDrawable extends BitmapDrawable {
        /**
         * The image is null until the load completes, so draw paints nothing before then.
         */
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
