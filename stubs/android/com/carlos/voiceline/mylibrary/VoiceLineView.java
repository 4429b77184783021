/* Stand-in for VoiceLineView (not served by any registry here): only what the app calls, written from its callers. */
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal line that waves with the volume: three sine waves whose height follows the last
 * volume (0-100) and which move while the volume is above zero; at zero it is a flat line.
 */
public class VoiceLineView extends View {

    private static final int MAX_VOLUME = 100;

    private int mVolume;
    private float mPhase;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public VoiceLineView(Context context) {
        super(context);
        init();
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(6, 189, 126));
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The volume to show, from 0 to 100 (values outside are clamped). */
    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float centerY = getHeight() / 2f;
        float amplitude = centerY * 0.9f * mVolume / MAX_VOLUME;
        for (int wave = 0; wave < 3; wave++) {
            float waveAmplitude = amplitude * (1f - wave * 0.3f);
            mPaint.setAlpha(255 - wave * 70);
            mPath.reset();
            for (int x = 0; x <= width; x += 4) {
                // Fades to the centre line at both ends.
                float envelope = (float) Math.sin(Math.PI * x / width);
                float y = centerY + waveAmplitude * envelope
                        * (float) Math.sin(2 * Math.PI * (x / width) * 2 + mPhase + wave);
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        if (mVolume > 0 && getVisibility() == VISIBLE) {
            mPhase += 0.3f;
            postInvalidateDelayed(40);
        }
    }
}
