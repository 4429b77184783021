/*
 * Fills FragmentCourseTask's list view and empty-text fields from its inflated layout by id, and
 * clears both fields on unbind.
 */
package com.pridalia.app.ui.student.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class FragmentCourseTask_ViewBinding implements Unbinder {
    private FragmentCourseTask target;

    @UiThread
    public FragmentCourseTask_ViewBinding(FragmentCourseTask target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing from the layout or the view has a different
        // type.
        target.taskCourseListView = Utils.findRequiredViewAsType(source, R.id.taskCourseList, "field 'taskCourseListView'", ListView.class);
        target.noTaskTextView = Utils.findRequiredViewAsType(source, R.id.noCourseTaskAlertTextView, "field 'noTaskTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentCourseTask target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskCourseListView = null;
        target.noTaskTextView = null;
    }
}
