/*
 * Draws a filled, anti-aliased triangle pointing down at a fixed size. The path is built once in
 * the constructor and redrawn unchanged on every onDraw. setColor changes only the paint colour
 * and asks for a redraw.
 */
package com.pridalia.app.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.warkiz.widget.SizeUtils;

public class ArrowView extends View {
    private final Paint mPaint;
    private final Path mPath;
    private final int mWidth;
    private final int mHeight;

    public ArrowView(Context context) {
        this(context, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Ignores the parent's measure specs and always reports the fixed triangle size, so the view's
     * bounds match the path exactly.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth,mHeight);
    }

    /**
     * Package-private, so only code in this package can recolour the arrow; invalidate makes the
     * new colour show on the next frame.
     */
    void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }
    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidth = SizeUtils.dp2px(context, 12);
        mHeight = SizeUtils.dp2px(context, 7);
        mPath = new Path();
        // The vertices are top-left, then top-right, then bottom centre. If dp2px returns 24 and
        // 14, the points are (0,0), (24,0) and (12,14), a triangle whose tip points down.
        mPath.moveTo(0, 0);
        mPath.lineTo(mWidth, 0);
        mPath.lineTo(mWidth / 2f, mHeight);
        mPath.close();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
    }
}
