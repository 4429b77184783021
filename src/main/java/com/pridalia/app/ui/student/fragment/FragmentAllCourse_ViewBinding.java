/*
 * Fills FragmentAllCourse's view fields from its inflated layout and sends clicks on
 * selectorLayout to the fragment's onClick; unbind clears those fields and removes the click
 * listener.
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

public class FragmentAllCourse_ViewBinding implements Unbinder {
    private FragmentAllCourse target;

    private View selectorLayoutView;

    @UiThread
    public FragmentAllCourse_ViewBinding(final FragmentAllCourse target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type.
        target.selectorTextView = Utils.findRequiredViewAsType(source, R.id.selectorTextView, "field 'selectorTextView'", TextView.class);
        target.selectorImageView = Utils.findRequiredViewAsType(source, R.id.selectorImageView, "field 'selectorImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.selectorLayout, "field 'selectorLayout' and method 'onClick'");
        target.selectorLayout = Utils.castView(view, R.id.selectorLayout, "field 'selectorLayout'", LinearLayout.class);
        // Kept so that unbind can detach the click listener from this view.
        selectorLayoutView = view;
        // The debouncing listener ignores further clicks until the one being handled is finished,
        // so a double tap does not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.programListView = Utils.findRequiredViewAsType(source, R.id.programListView, "field 'programListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAllCourse target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectorTextView = null;
        target.selectorImageView = null;
        target.selectorLayout = null;
        target.programListView = null;

        selectorLayoutView.setOnClickListener(null);
        selectorLayoutView = null;
    }
}
