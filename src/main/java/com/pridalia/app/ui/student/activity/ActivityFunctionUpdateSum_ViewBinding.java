/*
 * Fills ActivityFunctionUpdateSum's single WebView field from the window's decor view by default.
 * unbind clears that field and the binding's own reference to the activity. It can succeed only
 * once.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunctionUpdateSum_ViewBinding implements Unbinder {
  private ActivityFunctionUpdateSum target;

  @UiThread
  public ActivityFunctionUpdateSum_ViewBinding(ActivityFunctionUpdateSum target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunctionUpdateSum_ViewBinding(ActivityFunctionUpdateSum target, View source) {
    this.target = target;

    target.updateWebView = Utils.findRequiredViewAsType(source, R.id.updateWebView, "field 'updateWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunctionUpdateSum target = this.target;
    // The target is nulled before the field is cleared, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateWebView = null;
  }
}
