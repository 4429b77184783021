/*
 * Fills LockSettingActivity's switch, skin grid and skin section fields by id from a view tree,
 * and clears them in unbind. The one-argument constructor searches the activity's decor view, so
 * the content view must already be set. A missing id or wrong view type throws during binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.SwitchButton;

public class LockSettingActivity_ViewBinding implements Unbinder {
  private LockSettingActivity target;

  @UiThread
  public LockSettingActivity_ViewBinding(LockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockSettingActivity_ViewBinding(LockSettingActivity target, View source) {
    this.target = target;

    target.lockScreen = Utils.findRequiredViewAsType(source, R.id.lockScreen, "field 'lockScreen'", SwitchButton.class);
    target.lockSkin = Utils.findRequiredViewAsType(source, R.id.lockSkin, "field 'lockSkin'", RecyclerView.class);
    target.skinLayout = Utils.findRequiredViewAsType(source, R.id.skinLayout, "field 'skinLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockSettingActivity target = this.target;
    if (target == null) {
      // Unbinding twice throws, because target is cleared on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lockScreen = null;
    target.lockSkin = null;
    target.skinLayout = null;
  }
}
