package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch of the old settings screen.
 */
public class ToggleButton extends CompoundButton {

	/**
	 * Adds no behaviour to CompoundButton; layouts inflate it by this name.
	 */
	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
