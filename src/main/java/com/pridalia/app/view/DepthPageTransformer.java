package com.pridalia.app.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change in depth: the page leaving to the left slides away, the page coming from the right
 * fades in from behind it, growing from a smaller size (three quarters unless given).
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    public DepthPageTransformer() {
        this(0.75f);
    }

    /**
     * @param minScale the size, as a share of the full size, a page starts to grow from
     */
    public DepthPageTransformer(float minScale) {
        // Not checked: outside 0..1 the page would start larger than full size or mirrored.
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // Position is in page widths: 0 is centred, -1 one page left, 1 one page right.
        if (position < -1) {
            // Off screen to the left.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The page moving out to the left keeps its size.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // The page coming in: fade it in and counter the slide so it stays in place.
            page.setAlpha(1 - position);
            // Cancels the pager's own slide, so the page grows in place behind the leaving one.
            page.setTranslationX(pageWidth * -position);
            // Example: minScale 0.75 at position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875.
            float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // Off screen to the right.
            page.setAlpha(0f);
        }
    }
}
