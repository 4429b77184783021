/*
 * Butter Knife binder that looks up the four TextViews of ActivityFunUserInfo by id under a root
 * view and assigns them to its fields, then nulls them on unbind. The one-argument constructor
 * uses the activity window's decor view as root, so the content view must already be set.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunUserInfo_ViewBinding implements Unbinder {
    private ActivityFunUserInfo target;

    @UiThread
    public ActivityFunUserInfo_ViewBinding(ActivityFunUserInfo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityFunUserInfo_ViewBinding(ActivityFunUserInfo target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view is not a TextView, so the layout must contain all four ids.
        target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'nickNameTextView'", TextView.class);
        target.sexTextView = Utils.findRequiredViewAsType(source, R.id.sexTextView, "field 'sexTextView'", TextView.class);
        target.agentTextView = Utils.findRequiredViewAsType(source, R.id.agentTextView, "field 'agentTextView'", TextView.class);
        target.validTime = Utils.findRequiredViewAsType(source, R.id.validTime, "field 'validTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityFunUserInfo target = this.target;
        // unbind works once; the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickNameTextView = null;
        target.sexTextView = null;
        target.agentTextView = null;
        target.validTime = null;
    }
}
