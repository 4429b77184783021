/*
 * Fills the option text view of a MeasureOptionAdapter.ViewHolder from its row view, failing when
 * R.id.option is missing or of another type, and clears that field again on unbind.
 */
package com.pridalia.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class MeasureOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MeasureOptionAdapter.ViewHolder target;

    @UiThread
    public MeasureOptionAdapter$ViewHolder_ViewBinding(MeasureOptionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasureOptionAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.option = null;
    }
}
