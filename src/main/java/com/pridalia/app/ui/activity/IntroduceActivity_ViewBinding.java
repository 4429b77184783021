/*
 * Binds IntroduceActivity's introduceViewPager field to the ViewPager with that id, searching the
 * window's decor view unless another root is given, and fails if it is missing or of another type.
 * unbind clears the target reference and that field, throwing IllegalStateException on a second
 * call.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class IntroduceActivity_ViewBinding implements Unbinder{
  private IntroduceActivity target;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
    this.target = target;
    target.introduceViewPager = Utils.findRequiredViewAsType(source, R.id.introduceViewPager, "field 'introduceViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceViewPager = null;
  }
}
