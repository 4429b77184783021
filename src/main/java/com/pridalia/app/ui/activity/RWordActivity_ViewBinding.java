/*
 * Finds the tab screen's container, its two indicator views and its two tab labels in a root view
 * and stores them on RWordActivity. Clicks on center, measure and back are routed to the
 * activity's onClick(View). The back view is listened to but never stored on the activity, so this
 * object keeps all three clickable views to clear their listeners in unbind().
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RWordActivity_ViewBinding implements Unbinder {
  private RWordActivity target;

  private View centerView;

  private View measureView;

  private View backView;

  @UiThread
  public RWordActivity_ViewBinding(RWordActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RWordActivity_ViewBinding(final RWordActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // The indicators are typed as plain View, which is enough because RWordActivity only changes
    // their visibility.
    target.centerIndicate = Utils.findRequiredView(source, R.id.center_indicate, "field 'centerIndicate'");
    target.measureIndicate = Utils.findRequiredView(source, R.id.measure_indicate, "field 'measureIndicate'");
    view = Utils.findRequiredView(source, R.id.center, "field 'center' and method 'onClick'");
    target.center = Utils.castView(view, R.id.center, "field 'center'", AppCompatTextView.class);
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.measure, "field 'measure' and method 'onClick'");
    target.measure = Utils.castView(view, R.id.measure, "field 'measure'", AppCompatTextView.class);
    measureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The message mentions only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RWordActivity target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.centerIndicate = null;
    target.measureIndicate = null;
    target.center = null;
    target.measure = null;

    // Each stored view loses its listener so it no longer refers back to the activity.
    centerView.setOnClickListener(null);
    centerView = null;
    measureView.setOnClickListener(null);
    measureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
