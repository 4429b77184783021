package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that tells its listener the new state, with itself.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        super.setOnCheckedChangeListener((button, checked) -> listener.onCheckedChanged(this, checked));
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
