/*
 * Connects the three TextView fields of CourseTaskListAdapter.ViewHolder to views by id, and
 * clears them again. The constructor finds each required view in source and assigns it to the
 * holder; unbind sets them back to null and is allowed to run only once.
 */
package com.pridalia.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class CourseTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseTaskListAdapter.ViewHolder target;

  @UiThread
  public CourseTaskListAdapter$ViewHolder_ViewBinding(CourseTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.courseNameTextView, "field 'courseNameTextView'", TextView.class);
    // deviceTextView is bound to the totalWordsTextView id, which is the same id its @BindView
    // annotation names.
    target.deviceTextView = Utils.findRequiredViewAsType(source, R.id.totalWordsTextView, "field 'deviceTextView'", TextView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.actionTextView, "field 'actionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTaskListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNameTextView = null;
    target.deviceTextView = null;
    target.actionTextView = null;
  }
}
