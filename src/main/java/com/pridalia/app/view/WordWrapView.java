/*
 * setLabels turns words into TextView children, and onViewAdded gives each new child a tap
 * handler. onMeasure and onLayout walk the visible children with the same wrap rule and the same
 * spacing, between cells and between lines, so the laid-out rows match the measured size. The
 * listener is read at tap time, so it may be set before or after the labels.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.listener.CourseItemListener;

import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next one does not fit, like
 * words in a sentence. A tap on any child, also one added later with addView, reaches the item
 * listener with the child's index.
 */
public class WordWrapView extends ViewGroup {

    /**
     * Pixel gap used both between cells on a line and between lines. At density 2 it is 12 px.
     */
    private final int spacing;
    /**
     * Null is allowed: taps are then ignored.
     */
    private CourseItemListener onItemClickListener;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(CourseItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows one label per word, with its spelling.
     */
    public void setLabels(List<WordBean> words) {
        // Clearing first means each call replaces the old labels instead of appending. A null list
        // leaves the view empty.
        removeAllViews();
        if (words == null) {
            return;
        }
        int padding = spacing;
        for (WordBean word : words) {
            TextView label = new TextView(getContext());
            label.setText(word.getSpelling());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            label.setTextColor(Color.parseColor("#333333"));
            label.setBackgroundResource(R.drawable.shape_sentence_bg);
            // The horizontal padding is twice the vertical, taken from the same spacing value.
            label.setPadding(padding * 2, padding, padding * 2, padding);
            addView(label);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A cell that brings its own listener (the old sentence screens') keeps it.
        if (!child.hasOnClickListeners()) child.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, indexOfChild(v));
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing ever wraps, and all children form one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Spacing is added only between cells, never before the first one on a line.
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // resolveSize keeps an EXACTLY size and caps the content size under AT_MOST.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge inside the padding, in the view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the spacing after the previous cell. So this test equals
            // onMeasure's lineWidth + spacing + childWidth > maxWidth, and lines break at the same
            // cells.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
