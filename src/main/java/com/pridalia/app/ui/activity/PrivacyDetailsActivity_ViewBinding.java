/*
 * Binds the WebView field of a PrivacyDetailsActivity from its layout and clears it on unbind,
 * which succeeds only once per binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class PrivacyDetailsActivity_ViewBinding implements Unbinder {
  private PrivacyDetailsActivity target;

  @UiThread
  public PrivacyDetailsActivity_ViewBinding(PrivacyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDetailsActivity_ViewBinding(PrivacyDetailsActivity target, View source) {
    this.target = target;

    // A layout without R.id.webView, or with another view type under it, makes this lookup throw
    // instead of leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind fail at the check above.
    this.target = null;

    target.webView = null;
  }
}
