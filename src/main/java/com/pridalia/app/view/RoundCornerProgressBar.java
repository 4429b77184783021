/*
 * Every setter rebuilds the whole progress drawable from the current radius and colour. The
 * constructor builds a first one, so a bar that is never configured still shows square corners and
 * a grey bar.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar drawn as a pale rounded track with a rounded bar of the progress colour.
 */
public class RoundCornerProgressBar extends ProgressBar {
	private int radius;
	private int progressColor = Color.GRAY;

	public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		updateProgressDrawable();
	}

	/** The corners' radius, in pixels. */
	public void setRadius(int radius) {
		this.radius = radius;
		updateProgressDrawable();
	}

	public void setProgressColor(int color) {
		progressColor = color;
		updateProgressDrawable();
	}

	private void updateProgressDrawable() {
		GradientDrawable track = new GradientDrawable();
		track.setColor(Color.parseColor("#EBEBEB"));
		track.setCornerRadius(radius);
		GradientDrawable bar = new GradientDrawable();
		bar.setColor(progressColor);
		bar.setCornerRadius(radius);
		// The ClipDrawable reveals the bar from the start edge in proportion to its level.
		// ProgressBar finds the layers by the ids set below and drives that level from the
		// progress. Without those ids it would not know which layer to clip.
		LayerDrawable layers = new LayerDrawable(new Drawable[]{track,
				new ClipDrawable(bar, Gravity.START, ClipDrawable.HORIZONTAL)});
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.progress);
		setProgressDrawable(layers);
	}
}
