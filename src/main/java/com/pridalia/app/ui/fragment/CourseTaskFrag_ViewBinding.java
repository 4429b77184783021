/*
 * Looks up the task screen's two lists, the empty-state label and the two section layouts, and
 * assigns them to the fragment's fields. unbind() nulls those fields again; it registers and
 * removes no listeners.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class CourseTaskFrag_ViewBinding implements Unbinder {
  private CourseTaskFrag target;

  @UiThread
  public CourseTaskFrag_ViewBinding(CourseTaskFrag target, View source) {
    // Each findRequiredViewAsType call throws if its id is missing or has the wrong view type.
    // Binding therefore fails at once rather than leaving a null field for later code.
    this.target = target;

    target.studyList = Utils.findRequiredViewAsType(source, R.id.study_list, "field 'studyList'", RecyclerView.class);
    target.reviewList = Utils.findRequiredViewAsType(source, R.id.review_list, "field 'reviewList'", RecyclerView.class);
    target.noTaskTextView = Utils.findRequiredViewAsType(source, R.id.noCourseTaskAlertTextView, "field 'noTaskTextView'", TextView.class);
    target.studyLayout = Utils.findRequiredViewAsType(source, R.id.study_layout, "field 'studyLayout'", LinearLayout.class);
    target.reviewLayout = Utils.findRequiredViewAsType(source, R.id.review_layout, "field 'reviewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTaskFrag target = this.target;
    // Calling unbind() a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyList = null;
    target.reviewList = null;
    target.noTaskTextView = null;
    target.studyLayout = null;
    target.reviewLayout = null;
  }
}
