/*
 * Finds the views of RedEnvelopesActivity by id, stores them in its fields, and sends clicks on
 * both buttons to onViewClicked; unbind undoes all of it. The one-argument constructor searches
 * the window's decor view, and the two-argument one takes any root view. Each required lookup
 * fails with the named field in its message if the id is missing or the view has the wrong type.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RedEnvelopesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind be detected.
     */
    private RedEnvelopesActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View btnGetView;
    private View btnReView;

    @UiThread
    public RedEnvelopesActivity_ViewBinding(RedEnvelopesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedEnvelopesActivity_ViewBinding(final RedEnvelopesActivity target, View source) {
        this.target = target;

        target.tvReviewName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvReviewName'", TextView.class);
        target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
        target.tvCementName = Utils.findRequiredViewAsType(source, R.id.tv_cement_name, "field 'tvCementName'", TextView.class);
        target.tvCementNum = Utils.findRequiredViewAsType(source, R.id.tv_cement_num, "field 'tvCementNum'", TextView.class);
        target.re_imageView = Utils.findRequiredViewAsType(source, R.id.re_imageView, "field 're_imageView'", RelativeLayout.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
        target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", Button.class);
        btnGetView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_re, "field 'btnRe' and method 'onViewClicked'");
        target.btnRe = Utils.castView(view, R.id.btn_re, "field 'btnRe'", Button.class);
        btnReView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopesActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReviewName = null;
        target.tvReviewNum = null;
        target.tvCementName = null;
        target.tvCementNum = null;
        target.re_imageView = null;
        target.relative = null;
        target.btnGet = null;
        target.btnRe = null;
        target.tvNull = null;

        // Clearing the listeners stops the buttons from holding the anonymous listeners, which
        // refer back to the activity.
        btnGetView.setOnClickListener(null);
        btnGetView = null;
        btnReView.setOnClickListener(null);
        btnReView = null;
    }
}
