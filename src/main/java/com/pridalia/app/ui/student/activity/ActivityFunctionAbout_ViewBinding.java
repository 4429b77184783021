/*
 * Binds versionTextView of ActivityFunctionAbout from a root view and nulls it on unbind. The
 * one-argument constructor uses the window's decor view, which requires the activity's content
 * view to be set first.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunctionAbout_ViewBinding implements Unbinder {
    private ActivityFunctionAbout target;

    @UiThread
    public ActivityFunctionAbout_ViewBinding(ActivityFunctionAbout target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityFunctionAbout_ViewBinding(ActivityFunctionAbout target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout has no TextView with this id.
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityFunctionAbout target = this.target;
        // The first unbind clears target, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTextView = null;
    }
}
