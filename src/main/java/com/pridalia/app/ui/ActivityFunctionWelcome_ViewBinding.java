/*
 * Looks up the welcome screen's version text view and stores it in the activity's field, then sets
 * that field to null on unbind. A second unbind throws, because the target reference is cleared on
 * the first.
 */
package com.pridalia.app.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunctionWelcome_ViewBinding implements Unbinder {
  private ActivityFunctionWelcome target;

  @UiThread
  public ActivityFunctionWelcome_ViewBinding(ActivityFunctionWelcome target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunctionWelcome_ViewBinding(ActivityFunctionWelcome target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunctionWelcome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTextView = null;
  }
}
