/*
 * Assigns the course name, study type, review count and action text views of a review-task row to
 * ReviewTaskAdapter.ViewHolder, and clears them on unbind. Each lookup throws if the layout lacks
 * the id or the view is not a TextView, and a second unbind throws IllegalStateException.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ReviewTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewTaskAdapter.ViewHolder target;

  @UiThread
  public ReviewTaskAdapter$ViewHolder_ViewBinding(ReviewTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.studyType = Utils.findRequiredViewAsType(source, R.id.study_type, "field 'studyType'", TextView.class);
    target.reviewNum = Utils.findRequiredViewAsType(source, R.id.reviewNum, "field 'reviewNum'", TextView.class);
    // The action view's text color is the only property ReviewTaskAdapter changes on it.
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.studyType = null;
    target.reviewNum = null;
    target.action = null;
  }
}
