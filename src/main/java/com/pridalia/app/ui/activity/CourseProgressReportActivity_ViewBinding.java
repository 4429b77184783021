/*
 * Binds CourseProgressReportActivity's viewpager field to the view with id R.id.viewpager, and
 * sets it back to null on unbind. With the one-argument constructor, the lookup starts at the
 * window's decor view.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class CourseProgressReportActivity_ViewBinding implements Unbinder {
  private CourseProgressReportActivity target;

  @UiThread
  public CourseProgressReportActivity_ViewBinding(CourseProgressReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseProgressReportActivity_ViewBinding(CourseProgressReportActivity target,
      View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseProgressReportActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
