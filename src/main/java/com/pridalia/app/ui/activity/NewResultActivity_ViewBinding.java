/*
 * Binds NewResultActivity's annotated fields to views found under a root view and forwards clicks
 * on re_all_ti, re_cuo, img_back and re_shouqi to its onViewClicked. Views that are both fields
 * and click targets are found once and cast. img_back and re_shouqi are looked up only to receive
 * listeners. The four listener views are kept in this object's own view1 to view4 so unbind can
 * detach them, and unbind may run only once.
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

public class NewResultActivity_ViewBinding implements Unbinder {
    private NewResultActivity target;

    private View view1;
    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public NewResultActivity_ViewBinding(NewResultActivity target) {
        // The decor view is the search root, so binding must happen after setContentView, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewResultActivity_ViewBinding(final NewResultActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws, and the description string goes into
        // the message.
        view = Utils.findRequiredView(source, R.id.re_all_ti, "field 'reAllTi' and method 'onViewClicked'");
        target.reAllTi = Utils.castView(view, R.id.re_all_ti, "field 'reAllTi'", RelativeLayout.class);
        view1 = view;
        // Each debouncing listener passes the clicked view so onViewClicked can switch on its id.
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
        // re_shouqis gets a field but no listener here. NewResultActivity attaches its own click
        // lambda to it in initListener.
        target.reShouqis = Utils.findRequiredViewAsType(source, R.id.re_shouqis, "field 'reShouqis'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // re_shouqi is a separate id from re_shouqis above and gets only a click listener.
        view = Utils.findRequiredView(source, R.id.re_shouqi, "method 'onViewClicked'");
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
        NewResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target cleared, a second unbind call throws the exception above.
        this.target = null;

        target.reAllTi = null;
        target.reCuo = null;
        target.answerListView = null;
        target.tv2 = null;
        target.tv3 = null;
        target.view1 = null;
        target.view2 = null;
        target.reShouqis = null;

        // The listeners capture the activity, so they are removed to stop these views from keeping
        // it reachable.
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
