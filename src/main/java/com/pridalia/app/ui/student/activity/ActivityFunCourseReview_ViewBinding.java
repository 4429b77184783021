/*
 * Connects ActivityFunCourseReview's list view to the layout and loads its module-name array from
 * resources.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunCourseReview_ViewBinding implements Unbinder {
  private ActivityFunCourseReview target;

  @UiThread
  public ActivityFunCourseReview_ViewBinding(ActivityFunCourseReview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunCourseReview_ViewBinding(ActivityFunCourseReview target, View source) {
    this.target = target;

    target.modulesListView = Utils.findRequiredViewAsType(source, R.id.modulesListView, "field 'modulesListView'", ListView.class);
    // The names come from resources through the source view's context, not from a view lookup.
    target.modules = source.getContext().getResources().getStringArray( R.array.modeStringArray);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunCourseReview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the string array stays on the activity.
    target.modulesListView = null;
  }
}
