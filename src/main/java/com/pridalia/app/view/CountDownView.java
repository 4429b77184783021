package com.pridalia.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring that empties over a set number of seconds: the coloured arc shrinks from a full circle to
 * nothing, starting at the top and going clockwise.
 */
public class CountDownView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * In seconds. It stays 10 until setCountdownTime is called.
     */
    private int countdownTime = 10;
    /** Share of the time still left, 1 at the start and 0 at the end. */
    private float remaining = 1f;
    private ValueAnimator animator;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#06BD7E"));
    }

    /**
     * @param seconds length of the next countdown
     */
    public void setCountdownTime(int seconds) {
        // Applies only from the next startCountDown. A running countdown keeps its length.
        countdownTime = seconds;
    }

    /** Starts again from a full ring; a countdown still running is stopped first. */
    public void startCountDown() {
        cancelDown();
        animator = ValueAnimator.ofFloat(1f, 0f);
        // The duration is in milliseconds: 10 seconds gives 10000 ms. A time of 0 ends at once,
        // and a negative time makes setDuration throw.
        animator.setDuration(countdownTime * 1000L);
        // Linear timing makes the arc lose the same angle every second.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            remaining = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the ring where it is. */
    public void cancelDown() {
        if (animator != null) {
            // Cancelling leaves remaining as it was, so the ring freezes instead of resetting to
            // full.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, ringPaint);
        // The sweep is 360 times remaining, starting at twelve o'clock. With a quarter of the time
        // left it draws 90°.
        canvas.drawArc(oval, -90, 360 * remaining, false, arcPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator when the view leaves the window, so the animator no longer redraws
        // the view or holds on to it.
        cancelDown();
        super.onDetachedFromWindow();
    }
}
