/*
 * The setters return the item itself so they can be chained while a menu is built. The
 * package-private createView turns the stored settings into the ImageView the menu row shows, and
 * it creates a new view on each call.
 */
package com.pridalia.app.view.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One button of a swipe menu: its background, icon, width and text colour.
 */
public class SwipeMenuItem {
    private final Context context;
    private int background;
    private int icon;
    /**
     * WRAP_CONTENT lets the view's content decide the width unless setWidth is called.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int textColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int drawableRes) {
        background = drawableRes;
        return this;
    }

    public SwipeMenuItem setIcon(int drawableRes) {
        icon = drawableRes;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    ImageView createView() {
        ImageView view = new ImageView(context);
        view.setBackgroundResource(background);
        view.setImageResource(icon);
        // The text colour is applied as a colour filter, which tints the icon, since the view
        // shows no text. The default is white.
        view.setColorFilter(textColor);
        view.setScaleType(ImageView.ScaleType.CENTER);
        // The height always matches the parent, so the button fills the row's height.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
