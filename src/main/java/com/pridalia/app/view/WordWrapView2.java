package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sentence screens' rows of word cells: children flow left to right and wrap like
 * WordWrapView's; each cell keeps its own click listener.
 */
public class WordWrapView2 extends WordWrapView {

	/**
	 * Same flow and taps as WordWrapView; onViewAdded keeps listeners the cells already have.
	 */
	public WordWrapView2(Context context) {
		super(context);
	}

	public WordWrapView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
