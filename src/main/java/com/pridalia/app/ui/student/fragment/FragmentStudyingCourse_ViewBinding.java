/*
 * Butter Knife view binding for FragmentStudyingCourse: the constructor finds the required list
 * view and empty-list text view under the source view and assigns them to the fragment's fields,
 * failing if either is missing or has the wrong type. unbind nulls both fields and throws if
 * called a second time.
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

public class FragmentStudyingCourse_ViewBinding implements Unbinder {
  private FragmentStudyingCourse target;

  @UiThread
  public FragmentStudyingCourse_ViewBinding(FragmentStudyingCourse target, View source) {
    this.target = target;

    target.studyingCourseListView = Utils.findRequiredViewAsType(source, R.id.studyingCourseList, "field 'studyingCourseListView'", ListView.class);
    target.noStudyingTextView = Utils.findRequiredViewAsType(source, R.id.noStudyingCourseAlertTextView, "field 'noStudyingTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentStudyingCourse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyingCourseListView = null;
    target.noStudyingTextView = null;
  }
}
