/*
 * Wires the views of a NewRedResultActivity to its fields and sends clicks on four of them to its
 * onViewClicked. The constructor looks up each required id under the root view and stores it on
 * the target. It keeps the four clickable views in its own view1 to view4, which are separate from
 * the target's view1 and view2. unbind undoes all of this exactly once.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class NewRedResultActivity_ViewBinding implements Unbinder {
    private NewRedResultActivity target;

    /**
     * Held only so unbind can detach their listeners. view4 is the same re_shouqis view that is
     * also stored in target.reShouqis.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public NewRedResultActivity_ViewBinding(NewRedResultActivity target) {
        // The decor view is the search root, so this must run after the activity's content view is
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRedResultActivity_ViewBinding(final NewRedResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string goes into the
        // message. castView throws if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.re_all_ti, "field 'reAllTi' and method 'onViewClicked'");
        target.reAllTi = Utils.castView(view, R.id.re_all_ti, "field 'reAllTi'", RelativeLayout.class);
        view1 = view;
        // The debouncing listener drops rapid repeat clicks. The clicked view is passed on so
        // onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_cuo, "field 'reCuo' and method 'onViewClicked'");
        target.reCuo = Utils.castView(view, R.id.re_cuo, "field 'reCuo'", RelativeLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.answerListView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'answerListView'", RecyclerView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.reShouqis = Utils.findRequiredViewAsType(source, R.id.re_shouqis, "field 'reShouqis'", RelativeLayout.class);
        // img_back gets only a click listener and no target field, so the activity has no
        // reference to it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // re_shouqis is looked up a second time only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.re_shouqis, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRedResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.reAllTi = null;
        target.reCuo = null;
        target.answerListView = null;
        target.tv2 = null;
        target.tv3 = null;
        target.view1 = null;
        target.view2 = null;
        target.reShouqis = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable after unbind.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
