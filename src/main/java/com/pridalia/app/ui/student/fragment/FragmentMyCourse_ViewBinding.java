/*
 * Binds FragmentMyCourse's views from its layout and routes taps on selectorLayout to the
 * fragment's onClick through a debouncing listener; unbind clears those references and the
 * listener, and may run only once per binding.
 */
package com.pridalia.app.ui.student.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class FragmentMyCourse_ViewBinding implements Unbinder {
    private FragmentMyCourse target;

    private View viewSelectorLayout;

    @UiThread
    public FragmentMyCourse_ViewBinding(final FragmentMyCourse target, View source) {
        this.target = target;

        target.selectorTextView = Utils.findRequiredViewAsType(source, R.id.selectorTextView, "field 'selectorTextView'", TextView.class);
        target.selectorImageView = Utils.findRequiredViewAsType(source, R.id.selectorImageView, "field 'selectorImageView'", ImageView.class);
        target.programListView = Utils.findRequiredViewAsType(source, R.id.programListView, "field 'programListView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.selectorLayout, "field 'selectorLayout' and method 'onClick'");
        target.selectorLayout = Utils.castView(view, R.id.selectorLayout, "field 'selectorLayout'", LinearLayout.class);
        viewSelectorLayout = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentMyCourse target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectorTextView = null;
        target.selectorImageView = null;
        target.programListView = null;
        target.selectorLayout = null;

        // The click listener is removed from the kept view so the view no longer reaches the
        // fragment through it.
        viewSelectorLayout.setOnClickListener(null);
        viewSelectorLayout = null;
    }
}
