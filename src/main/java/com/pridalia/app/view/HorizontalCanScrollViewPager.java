package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages may scroll sideways themselves: a web page that can still move in the
 * drag's direction gets the swipe, and the pager turns only at its edge.
 */
public class HorizontalCanScrollViewPager extends ViewPager {

    public HorizontalCanScrollViewPager(Context context) {
        super(context);
    }

    public HorizontalCanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // dx is the finger's movement; the content moves the other way, so -dx is checked. super
        // recurses through the page's children with this method, so a nested web view is found
        // too.
        if (v instanceof WebView && v.canScrollHorizontally(-dx)) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
