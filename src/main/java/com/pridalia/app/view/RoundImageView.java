package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old screens' name for a picture cut to a circle (head images): a CircleImageView.
 */
public class RoundImageView extends CircleImageView {

	/**
	 * Adds nothing to CircleImageView; layouts inflate it by this name.
	 */
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
