/*
 * Hooks WeActivity2's img_back view to its no-argument onViewClicked through a debounced listener.
 * unbind detaches that listener and throws if it runs a second time.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WeActivity2_ViewBinding implements Unbinder {
  private WeActivity2 target;

  private View imgBackView;

  @UiThread
  public WeActivity2_ViewBinding(WeActivity2 target) {
    // The whole window is searched, so this must run after the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeActivity2_ViewBinding(final WeActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
