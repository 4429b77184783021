/*
 * Butter Knife binding for MyCourseFragment. The constructor stores the required SlidingTabLayout
 * tl9 and ViewPager vp from the inflated layout in the fragment's fields, failing if either id is
 * missing. unbind clears both fields and throws when the bindings were already cleared.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pridalia.app.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    target.tl9 = Utils.findRequiredViewAsType(source, R.id.tl_9, "field 'tl9'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl9 = null;
    target.vp = null;
  }
}
