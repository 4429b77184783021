/*
 * Connects WEWQEWQEWActivity2 to its layout. The constructor finds the tv_cihui text view and
 * stores it in the activity. It also puts click handlers on tv_chongxing and back, and both pass
 * the clicked view to the activity's single onViewClicked. unbind reverses all of this and may run
 * only once per binding object.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WEWQEWQEWActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means this binding has already been released.
   */
  private WEWQEWQEWActivity2 target;

  private View chongxingView;

  private View backView;

  @UiThread
  public WEWQEWQEWActivity2_ViewBinding(WEWQEWQEWActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WEWQEWQEWActivity2_ViewBinding(final WEWQEWQEWActivity2 target, View source) {
    this.target = target;

    target.tvCihui = Utils.findRequiredViewAsType(source, R.id.tv_cihui, "field 'tvCihui'", TextView.class);
    View view;
    // Throws if the layout has no tv_chongxing, using the description text in the error message.
    view = Utils.findRequiredView(source, R.id.tv_chongxing, "method 'onViewClicked'");
    chongxingView = view;
    // The debouncing listener ignores taps that arrive before the main thread re-enables clicking,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one handler can tell tv_chongxing from back.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WEWQEWQEWActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCihui = null;

    // Removing the listeners stops these views from calling into the activity after release.
    chongxingView.setOnClickListener(null);
    chongxingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
