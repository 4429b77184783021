/*
 * Records where each gesture goes down, and lets NestedScrollView decide on interception unless
 * the move has become a clearly horizontal drag. In that case it declines, so the enclosing pager
 * can claim the gesture.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * Nested scroll container (usable as a bottom sheet) that takes a gesture only when it is mostly
 * vertical, leaving horizontal swipes to the pager that holds it.
 */
public class VerticalScrollView extends NestedScrollView {
    private final int touchSlop;
    private float downX, downY;

    public VerticalScrollView(Context context) {
        this(context, null);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The platform touch slop is the distance a finger must travel before the movement counts
        // as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // The down event still falls through to super, so NestedScrollView keeps its own
            // gesture tracking intact.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: slop 8, dx 30, dy 10 means horizontal, so this view returns false. With
                // dx 5, or with dy 40, super decides instead.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
