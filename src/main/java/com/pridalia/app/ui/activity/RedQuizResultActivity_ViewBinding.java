/*
 * Binds RedQuizResultActivity's annotated fields and click handlers the way Butter Knife does. The
 * constructor looks up each required view by id under a source view and casts it into the
 * activity's field. It also installs debouncing listeners that forward clicks to widgetClick or
 * onViewClicked. unbind reverses this by nulling the fields and removing the listeners, and it
 * throws if called a second time.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RedQuizResultActivity_ViewBinding implements Unbinder {
    private RedQuizResultActivity target;

    /**
     * Kept only so unbind can remove their click listeners. tv_chakan has no field, so chakanView
     * is its only reference here.
     */
    private View imgBackView;
    private View shaohouView;
    private View limaView;
    private View chakanView;

    @UiThread
    public RedQuizResultActivity_ViewBinding(RedQuizResultActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public RedQuizResultActivity_ViewBinding(final RedQuizResultActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is absent or the view
        // is of another type.
        target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'widgetClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // Debouncing drops a rapid repeat click before it reaches widgetClick, whose switch
        // handles img_back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.img_red = Utils.findRequiredViewAsType(source, R.id.img_red, "field 'img_red'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.jibi = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'jibi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shaohou, "field 'tvShaohou' and method 'onViewClicked'");
        target.tvShaohou = Utils.castView(view, R.id.tv_shaohou, "field 'tvShaohou'", TextView.class);
        shaohouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lima, "field 'tvLima' and method 'onViewClicked'");
        target.tvLima = Utils.castView(view, R.id.tv_lima, "field 'tvLima'", TextView.class);
        limaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
        target.re3 = Utils.findRequiredViewAsType(source, R.id.re3, "field 're3'", RelativeLayout.class);
        target.re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_chakan, "method 'onViewClicked'");
        chakanView = view;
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
        RedQuizResultActivity target = this.target;
        // The first call nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scoreTextView = null;
        target.descTextView = null;
        target.imgBack = null;
        target.img_red = null;
        target.tv1 = null;
        target.jibi = null;
        target.tvShaohou = null;
        target.tvLima = null;
        target.re = null;
        target.re3 = null;
        target.re2 = null;

        // Detaching the listeners drops the reference each anonymous listener holds to target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        shaohouView.setOnClickListener(null);
        shaohouView = null;
        limaView.setOnClickListener(null);
        limaView = null;
        chakanView.setOnClickListener(null);
        chakanView = null;
    }
}
