/*
 * WebView with file access turned off in both constructors that drops one touch event after a
 * horizontal scroll hits its edge.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
    int width=0;
    public MyWebView(Context context) {
        super(context);
        getSettings().setAllowFileAccess(false);
    }
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setAllowFileAccess(false);
    }

    //横向滚动到边界时为true
    private boolean isScrollX = false;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {//当webview滚动后的回调
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedX is true when the horizontal scroll was held at a bound.
        isScrollX = clampedX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {//添加触摸事件
        // Only one event is refused per clamp. The flag is cleared, so the events that follow
        // reach normal WebView handling until another clamp sets it.
        if (isScrollX) {
            isScrollX = false;
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
