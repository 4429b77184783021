/*
 * Fills LockScreenActivity's three view fields by looking up their ids in a view tree, and clears
 * them again in unbind. The one-argument constructor searches the activity's decor view, so it
 * only works after setContentView.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.pridalia.app.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
    private LockScreenActivity target;

    @UiThread
    public LockScreenActivity_ViewBinding(LockScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Each lookup throws if the id is absent or the view has a different type, so a layout
        // change breaks binding at once rather than leaving a null field.
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", PageIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LockScreenActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.content = null;
        target.viewPager = null;
        target.pagerIndicator = null;
    }
}
