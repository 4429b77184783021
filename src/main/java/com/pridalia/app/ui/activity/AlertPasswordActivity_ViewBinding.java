/*
 * Finds AlertPasswordActivity's three inputs, three layouts and two text links under a root view
 * and assigns them to its fields. Clicks on the back and submit links go to onViewClicked, which
 * tells them apart by view id. The one-argument constructor uses the window's decor view as the
 * root. unbind may run only once; it nulls all eight fields and removes both click listeners.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.pridalia.app.R;

public class AlertPasswordActivity_ViewBinding implements Unbinder {
  private AlertPasswordActivity target;

  /**
   * Only the two clickable views are kept, because unbind must detach their listeners. The other
   * views need no cleanup beyond clearing the activity's fields.
   */
  private View backView;

  private View submitView;

  @UiThread
  public AlertPasswordActivity_ViewBinding(AlertPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertPasswordActivity_ViewBinding(final AlertPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", TextInputEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", TextInputEditText.class);
    target.rePassword = Utils.findRequiredViewAsType(source, R.id.re_password, "field 'rePassword'", TextInputEditText.class);
    target.oldLayout = Utils.findRequiredViewAsType(source, R.id.oldLayout, "field 'oldLayout'", LinearLayout.class);
    target.newLayout = Utils.findRequiredViewAsType(source, R.id.newLayout, "field 'newLayout'", LinearLayout.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'reLayout'", LinearLayout.class);
    // This view serves both as the tvBack field and as the click source, so it is fetched once as
    // a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rel, "field 'tvRel' and method 'onViewClicked'");
    target.tvRel = Utils.castView(view, R.id.tv_rel, "field 'tvRel'", TextView.class);
    submitView = view;
    // The debouncing listener blocks further clicks until the main thread has handled the current
    // one, so a double tap cannot run validation and post the update twice.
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
    AlertPasswordActivity target = this.target;
    // A second unbind throws here, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;
    target.rePassword = null;
    target.oldLayout = null;
    target.newLayout = null;
    target.reLayout = null;
    target.tvBack = null;
    target.tvRel = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
