/*
 * Binds HonorActivity's webView field to the R.id.webView view, found in the window's decor view
 * unless a root is passed, and fails if that view is missing or not a WebView. unbind clears both
 * the target reference and the field; calling it twice throws IllegalStateException.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class HonorActivity_ViewBinding implements Unbinder {

  private HonorActivity target;

  @UiThread
  public HonorActivity_ViewBinding(HonorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorActivity_ViewBinding(HonorActivity target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
