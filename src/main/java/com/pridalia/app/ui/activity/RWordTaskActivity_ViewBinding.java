/*
 * Holds the activity only between binding and unbind. unbind checks and clears that reference
 * first, so it can succeed once per binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

/**
 * Looks up the review task list of a RWordTaskActivity and clears it again on unbind.
 */
public class RWordTaskActivity_ViewBinding implements Unbinder {
    private RWordTaskActivity target;

    @UiThread
    public RWordTaskActivity_ViewBinding(RWordTaskActivity target) {
        // The decor view as root lets the lookup search the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RWordTaskActivity_ViewBinding(final RWordTaskActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if R.id.recyclerView is absent or is not a RecyclerView,
        // so a wrong layout fails at binding rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RWordTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
