/*
 * Draws one straight line, either horizontal along the top edge or vertical along the left edge,
 * solid or dashed, in a colour taken from XML attributes. The constructor reads the styled
 * attributes once and sets up the Paint; onMeasure records the size and stroke width, and onDraw
 * adds the segment to the path and strokes it.
 */
package com.pridalia.app.ui.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pridalia.app.R;

public class LineDashView extends View {
    /**
     * Spec sizes recorded in onMeasure; they decide the line's length in onDraw.
     */
    private int width;

    private Paint mPaint;
    private Path mPath;
    /**
     * Read as an int: 0 draws horizontally, 1 vertically, and any other value adds no segment.
     */
    private float orientation;
    private int height;


    public LineDashView(Context context) {
        this(context, null);
    }


    public LineDashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineDashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position, so indices 0 to 3 (colour, line width, interval,
        // orientation) depend on the order of the LineDashView styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineDashView, defStyleAttr, 0);
        float lineWidth = a.getDimension(1, 0);
        float interval = a.getDimension(2, 0);
        orientation = a.getInt(3, 0);
        ColorStateList colors = a.getColorStateList(0);
        a.recycle();

        int color;
        // With no colour attribute the line falls back to black.
        if (colors == null) {
            colors = ColorStateList.valueOf(Color.BLACK);
        }
        // The colour is resolved once for the drawable state at construction, so later state
        // changes do not recolour the line.
        color = colors.getColorForState(getDrawableState(), 0);

        // init paint
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        PathEffect pathEffect = null;
        if (interval > 0) {
            // The pattern is {on, off}: for example, interval 6 and lineWidth 2 give 6 px dashes
            // with 2 px gaps; an interval of 0 or less leaves the line solid.
            pathEffect = new DashPathEffect(new float[]{interval, lineWidth}, 0);
        }
        mPaint.setPathEffect(pathEffect);
        mPath = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The segment is appended to mPath on each draw, starting at the view's origin.
        if (orientation == 0) {
            mPath.moveTo(0, 0);
            mPath.lineTo(width, 0);
        } else if (orientation == 1) {
            mPath.moveTo(0, 0);
            mPath.lineTo(0, height);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize returns the size carried in the spec whatever its mode, so a wrap_content parent
        // limit is taken as the line's length.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        mPaint.setStrokeWidth(width);
    }


}
