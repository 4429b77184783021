/*
 * Each setter stores its value and calls invalidate. onDraw works out the stroke, bounds and text
 * size from the view's current size on every pass. It paints a full grey ring, then the blue
 * progress arc over it, then the centred text, all with one shared Paint whose style is switched
 * between steps.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to a number of degrees (0 to 360) with a text in its middle: a word's memory
 * strength in the memory trace.
 */
public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int progress;
	private String text = "";

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public String getText() {
		return text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the width, but at least 4 px: 120 px wide gives 12. The arc
		// bounds are inset by that stroke so the ring stays inside the view.
		float stroke = Math.max(4, getWidth() / 10f);
		bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(bounds, 0, 360, false, paint);
		paint.setColor(Color.rgb(0x32, 0x64, 0xb4));
		// The sweep starts at -90, which is the top, and runs clockwise by progress degrees. So 90
		// fills the quarter down to three o'clock.
		canvas.drawArc(bounds, -90, progress, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(getHeight() / 4f);
		paint.setTextAlign(Paint.Align.CENTER);
		// The baseline drops by a third of the text size to centre the glyphs by eye. Height 120
		// gives size 30 and baseline 70.
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
	}
}
