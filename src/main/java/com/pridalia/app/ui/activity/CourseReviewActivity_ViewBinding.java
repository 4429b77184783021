/*
 * Binds CourseReviewActivity's list view by its id and fills its modules field with the
 * modeStringArray resource, read through the source view's context. unbind sets only the list view
 * field back to null.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class CourseReviewActivity_ViewBinding implements Unbinder {
  private CourseReviewActivity target;

  @UiThread
  public CourseReviewActivity_ViewBinding(CourseReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseReviewActivity_ViewBinding(CourseReviewActivity target, View source) {
    this.target = target;

    target.modulesListView = Utils.findRequiredViewAsType(source, R.id.modulesListView, "field 'modulesListView'", ListView.class);
    // The names come from resources, not from a view, so no required-view check applies here, and
    // unbind does not reset modules.
    target.modules = source.getContext().getResources().getStringArray(R.array.modeStringArray);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modulesListView = null;
  }
}
