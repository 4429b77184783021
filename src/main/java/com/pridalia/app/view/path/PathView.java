/*
 * setPointList keeps its own copy of the points and requests a redraw. onDraw converts each screen
 * point to local coordinates by subtracting the view's current on-screen position. It then joins
 * the points in list order with one dashed stroke. The Paint and its dash pattern are set once in
 * the constructor; the Path and location array are reused on every draw.
 */
package com.pridalia.app.view.path;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashed line joining the steps of a learning path. The points are given in screen coordinates
 * and drawn where they are on the screen, whatever the view's own position.
 */
public class PathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Reused by each draw to receive the view's screen position, so no array is allocated per
     * frame.
     */
    private final int[] location = new int[2];
    private List<Point> pointList = new ArrayList<>();

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        // The dash is 6 dp on and 4 dp off, with a 2 dp stroke, all scaled by the display density.
        paint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
    }

    public void setPointList(List<Point> points) {
        // Copying means later changes to the caller's list show only after another call. Null
        // becomes an empty list.
        pointList = points == null ? new ArrayList<>() : new ArrayList<>(points);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs two points, so with fewer nothing is drawn.
        if (pointList.size() < 2) {
            return;
        }
        // The position is fetched on every draw, so the points track where the view sits now.
        // Example: point (500, 800) with the view at screen (0, 200) draws at (500, 600).
        getLocationOnScreen(location);
        path.reset();
        for (int i = 0; i < pointList.size(); i++) {
            Point p = pointList.get(i);
            float x = p.x - location[0];
            float y = p.y - location[1];
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
