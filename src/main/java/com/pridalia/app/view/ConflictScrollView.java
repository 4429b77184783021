package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView placed inside another scrolling container (a bottom sheet, a pager): while a vertical
 * drag can still move its own content, it keeps the parents from taking the gesture.
 */
public class ConflictScrollView extends ScrollView {
    private float lastY;

    public ConflictScrollView(Context context) {
        super(context);
    }

    public ConflictScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConflictScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is claimed on down, so no parent can intercept before the first move
                // is judged.
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the previous event, not from the down point, so each move is
                // judged on its own. A dy of zero counts as an upward drag.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A drag down needs content above, a drag up content below; otherwise the parent
                // may scroll instead.
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                // Passing false hands the gesture back to the parents. Once a parent intercepts,
                // this view gets CANCEL and sees no more moves.
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The claim is released on up or cancel, so the parents' next gesture starts
                // unblocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
