/*
 * Binds TeTestInterfaceActivity's ten views from a root view and routes clicks on the four options
 * and the two state controls to the activity's onClick. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind also nulls every bound field on the activity.
 * Binding must come before the activity touches those fields, and unbind may run only once.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TeTestInterfaceActivity_ViewBinding implements Unbinder {
    private TeTestInterfaceActivity target;

    /**
     * Clickable views are held here only so that unbind can detach their listeners.
     */
    private View optionAView;
    private View optionBView;
    private View optionCView;
    private View optionDView;
    private View imgStateView;
    private View btnStateView;

    @UiThread
    public TeTestInterfaceActivity_ViewBinding(TeTestInterfaceActivity target) {
        // Binds against the window's decor view, which contains the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeTestInterfaceActivity_ViewBinding(final TeTestInterfaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id isn't found or the view
        // has a different type, so a layout missing one of these ids fails here.
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'questionTextView'", TextView.class);
        // For clickable views the lookup and the cast are separate steps, so the same view can be
        // stored, cast into the field and given a listener.
        view = Utils.findRequiredView(source, R.id.optionATextView, "field 'optionATextView' and method 'onClick'");
        target.optionATextView = Utils.castView(view, R.id.optionATextView, "field 'optionATextView'", TextView.class);
        optionAView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, with the block shared across all
        // such listeners, which keeps a double tap from answering or advancing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionBTextView, "field 'optionBTextView' and method 'onClick'");
        target.optionBTextView = Utils.castView(view, R.id.optionBTextView, "field 'optionBTextView'", TextView.class);
        optionBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionCTextView, "field 'optionCTextView' and method 'onClick'");
        target.optionCTextView = Utils.castView(view, R.id.optionCTextView, "field 'optionCTextView'", TextView.class);
        optionCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionDTextView, "field 'optionDTextView' and method 'onClick'");
        target.optionDTextView = Utils.castView(view, R.id.optionDTextView, "field 'optionDTextView'", TextView.class);
        optionDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_state and btn_state both reach onClick, which handles them on the same branch.
        view = Utils.findRequiredView(source, R.id.img_state, "field 'imgState' and method 'onClick'");
        target.imgState = Utils.castView(view, R.id.img_state, "field 'imgState'", ImageView.class);
        imgStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_state, "field 'btnState' and method 'onClick'");
        target.btnState = Utils.castView(view, R.id.btn_state, "field 'btnState'", TextView.class);
        btnStateView = view;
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
        TeTestInterfaceActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPage = null;
        target.tvTime = null;
        target.progress = null;
        target.questionTextView = null;
        target.optionATextView = null;
        target.optionBTextView = null;
        target.optionCTextView = null;
        target.optionDTextView = null;
        target.imgState = null;
        target.btnState = null;

        // The listeners are removed so the views no longer hold references back to the activity
        // through the captured target.
        optionAView.setOnClickListener(null);
        optionAView = null;
        optionBView.setOnClickListener(null);
        optionBView = null;
        optionCView.setOnClickListener(null);
        optionCView = null;
        optionDView.setOnClickListener(null);
        optionDView = null;
        imgStateView.setOnClickListener(null);
        imgStateView = null;
        btnStateView.setOnClickListener(null);
        btnStateView = null;
    }
}
