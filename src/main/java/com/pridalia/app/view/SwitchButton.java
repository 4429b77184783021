package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that tells its listener which switch changed.
 */
public class SwitchButton extends SwitchCompat {

    public interface SwitchCheckListener {
        void onCheckedChanged2(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(SwitchCheckListener listener) {
        super.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged2(this, isChecked));
    }
}
