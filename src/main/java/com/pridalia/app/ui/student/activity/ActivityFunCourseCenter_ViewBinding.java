/*
 * Connects ActivityFunCourseCenter's radio group and content container fields to their views, and
 * clears both in unbind.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunCourseCenter_ViewBinding implements Unbinder {
  private ActivityFunCourseCenter target;

  @UiThread
  public ActivityFunCourseCenter_ViewBinding(ActivityFunCourseCenter target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunCourseCenter_ViewBinding(ActivityFunCourseCenter target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunCourseCenter target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.content = null;
  }
}
