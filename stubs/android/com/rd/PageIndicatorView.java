/* Stand-in for PageIndicatorView (not served by any registry here): only what the app calls, written from its callers. */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the pager it is given, with the current page's dot highlighted;
 * follows swipes and changes of the pager's adapter.
 */
public class PageIndicatorView extends View {

    private int mCount;
    private int mSelected;
    private float mOffset;
    private final int mRadius;
    private final int mSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View: the library's own piv_ attributes (radius, padding, colors,
     * animation) are not read here, so the dots are always 6 dp in radius, 8 dp apart, and drawn
     * in fixed colors without animation.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = (int) (6 * density);
        mSpacing = (int) (8 * density);
    }

    public void setViewPager(final ViewPager pager) {
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSelected = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                mOffset = 0f;
                invalidate();
            }
        });
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateCount(pager);
                }
            });
        }
        mSelected = pager.getCurrentItem();
        updateCount(pager);
    }

    private void updateCount(ViewPager pager) {
        mCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCount * mRadius * 2 + Math.max(0, mCount - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = mCount * mRadius * 2 + Math.max(0, mCount - 1) * mSpacing;
        float startX = (getWidth() - rowWidth) / 2f + mRadius;
        float cy = getHeight() / 2f;
        mPaint.setColor(0x33FFFFFF);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + i * (mRadius * 2 + mSpacing), cy, mRadius, mPaint);
        }
        if (mCount > 0) {
            mPaint.setColor(0xFFFFFFFF);
            float x = startX + (mSelected + mOffset) * (mRadius * 2 + mSpacing);
            canvas.drawCircle(x, cy, mRadius, mPaint);
        }
    }
}
