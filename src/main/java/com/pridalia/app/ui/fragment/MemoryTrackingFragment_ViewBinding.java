/*
 * Fills MemoryTrackingFragment's tip text, RecyclerView and review button fields by id from the
 * inflated view, and clears them again in unbind. No click listeners are set here, because the
 * fragment gives the review button its listener in initViews.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class MemoryTrackingFragment_ViewBinding implements Unbinder {
    private MemoryTrackingFragment target;

    @UiThread
    public MemoryTrackingFragment_ViewBinding(MemoryTrackingFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails with an exception that names the field.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_Tips, "field 'tvTips'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.reviewNowButton = Utils.findRequiredViewAsType(source, R.id.reviewNowButton, "field 'reviewNowButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemoryTrackingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.tvTips = null;
        target.recycler = null;
        target.reviewNowButton = null;
    }
}
