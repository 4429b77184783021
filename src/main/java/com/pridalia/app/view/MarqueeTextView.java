/*
 * TextView for single-line scrolling text: it reports focus at all times so a marquee runs without
 * real focus, and its three constructors only pass through.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    // 始终视为已获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
