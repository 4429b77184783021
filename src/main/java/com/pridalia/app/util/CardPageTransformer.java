package com.pridalia.app.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pages of a ViewPager as a stack of cards: the page in front is full size, the pages
 * beside it are scaled down and faded, so the next card shows behind the current one.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the page in front, -1 / 1 for a page one width to the left / right.
        if (position < -1 || position > 1) {
            // A page more than one width away gets the smallest look, so it matches its neighbours
            // when it slides in.
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // factor runs from 1 for the page in front to 0 one width away. For example, position
            // 0.5 gives scale 0.925 and alpha 0.8.
            float factor = 1 - Math.abs(position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * factor;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
        }
    }
}
