/*
 * Links UpdateSumActivity's updateWebView field to its view under the window's decor view, or
 * under a given root, and clears it in unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class UpdateSumActivity_ViewBinding implements Unbinder {
  private UpdateSumActivity target;

  @UiThread
  public UpdateSumActivity_ViewBinding(UpdateSumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateSumActivity_ViewBinding(UpdateSumActivity target, View source) {
    this.target = target;

    // Throws if the updateWebView id is missing or the view found is not a WebView.
    target.updateWebView = Utils.findRequiredViewAsType(source, R.id.updateWebView, "field 'updateWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateWebView = null;
  }
}
