/*
 * Binds helpListView and loads the helps and answers string arrays into ActivityFunctionHelp, then
 * nulls the list view on unbind. The two arrays stay set on the activity after unbind.
 */
package com.pridalia.app.ui.student.activity;

import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunctionHelp_ViewBinding implements Unbinder {
    private ActivityFunctionHelp target;

    @UiThread
    public ActivityFunctionHelp_ViewBinding(ActivityFunctionHelp target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityFunctionHelp_ViewBinding(ActivityFunctionHelp target, View source) {
        this.target = target;

        target.helpListView = Utils.findRequiredViewAsType(source, R.id.helpListView, "field 'helpListView'", ListView.class);
        // The arrays come from the resources of the source view's context; with the one-argument
        // constructor that is the activity's window.
        Resources res = source.getContext().getResources();
        target.helps = res.getStringArray(R.array.helps);
        target.answers = res.getStringArray(R.array.answers);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityFunctionHelp target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpListView = null;
    }
}
