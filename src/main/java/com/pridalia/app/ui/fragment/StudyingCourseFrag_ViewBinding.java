/*
 * ButterKnife binding that finds the course list and empty-state text in the inflated view and
 * writes them into the fragment's fields. findRequiredViewAsType throws if an id is absent or the
 * view has another type. unbind clears those fields and the stored target.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class StudyingCourseFrag_ViewBinding implements Unbinder {
  private StudyingCourseFrag target;

  @UiThread
  public StudyingCourseFrag_ViewBinding(StudyingCourseFrag target, View source) {
    this.target = target;

    target.studyingCourseListView = Utils.findRequiredViewAsType(source, R.id.studyingCourseList, "field 'studyingCourseListView'", ListView.class);
    target.noStudyingTextView = Utils.findRequiredViewAsType(source, R.id.noStudyingCourseAlertTextView, "field 'noStudyingTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyingCourseFrag target = this.target;
    // Clearing target first means a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyingCourseListView = null;
    target.noStudyingTextView = null;
  }
}
