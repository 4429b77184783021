/*
 * Binds the activity's introduceViewPager field to the view with that id and nulls it on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.pridalia.app.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunctionIntroduce_ViewBinding implements Unbinder {
  private ActivityFunctionIntroduce target;

  @UiThread
  public ActivityFunctionIntroduce_ViewBinding(ActivityFunctionIntroduce target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunctionIntroduce_ViewBinding(ActivityFunctionIntroduce target, View source) {
    this.target = target;

    // The description string only names the field when the view is missing or of another type.
    target.introduceViewPager = Utils.findRequiredViewAsType(source, R.id.introduceViewPager, "field 'introduceViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunctionIntroduce target = this.target;
    // unbind may run once, because target is nulled below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceViewPager = null;
  }
}
