/*
 * Butter Knife binding for EnjoyFragment. It finds the required RecyclerView and assigns it to the
 * fragment. unbind clears that field and throws if called again.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class EnjoyFragment_ViewBinding implements Unbinder {
    private EnjoyFragment target;

    @UiThread
    public EnjoyFragment_ViewBinding(EnjoyFragment target, View source) {
        this.target = target;

        // Fails if R.id.recycler is missing or is not a RecyclerView.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnjoyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a second unbind throws.
        this.target = null;

        target.recycler = null;
    }
}
