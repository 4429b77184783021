package com.pridalia.app.view.bubble;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of one chat message, on its bubble (the layout's background).
 */
public class BubbleTextView extends AppCompatTextView {

    /**
     * Adds nothing to AppCompatTextView; the bubble comes from the layout.
     */
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
