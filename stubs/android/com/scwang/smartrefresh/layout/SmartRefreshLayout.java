/* Stand-in for SmartRefreshLayout 1.x (not served for androidx by any registry here): only what the app calls, written from its callers. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view; pulling it down from its top far enough and letting go starts a refresh,
 * which the listener ends with finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private final int threshold;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    private void startRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            boolean atTop = content == null || !content.canScrollVertically(-1);
            return atTop && event.getY() - downY > 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing moves and no header shows while pulling; SmartRefreshLayout drags the content
        // down under its header.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > threshold) {
            startRefresh();
        }
        return true;
    }
}
