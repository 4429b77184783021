package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that tells its listener the new state, with itself (the newest version's
 * listener and the mid version's one).
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        // Both setters replace the switch's one listener, so only the last one set is called. It
        // receives this SwitchButton, not a plain CompoundButton.
        super.setOnCheckedChangeListener((button, checked) -> listener.onCheckedChanged(this, checked));
    }

    public void setOnCheckedChangeListener(SwitchCheckListener listener) {
        super.setOnCheckedChangeListener((button, checked) -> listener.onCheckedChanged2(this, checked));
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * Same call as CheckedChangeListener under another method name.
     */
    public interface SwitchCheckListener {
        void onCheckedChanged2(SwitchButton view, boolean isChecked);
    }
}
