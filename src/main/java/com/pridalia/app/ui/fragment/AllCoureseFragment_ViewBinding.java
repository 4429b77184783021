/*
 * Connects the two views of AllCoureseFragment to its inflated layout and later clears them. The
 * constructor looks up tl_9 and vp and assigns them, and unbind nulls both fields.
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

public class AllCoureseFragment_ViewBinding implements Unbinder {
  private AllCoureseFragment target;

  @UiThread
  public AllCoureseFragment_ViewBinding(AllCoureseFragment target, View source) {
    this.target = target;

    target.tl9 = Utils.findRequiredViewAsType(source, R.id.tl_9, "field 'tl9'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCoureseFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl9 = null;
    target.vp = null;
  }
}
