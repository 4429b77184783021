/*
 * Fills the lock-skin row holder's thumbnail, selection marker and default-label views from the
 * item view by id. unbind nulls them and allows only one call; a second call throws
 * IllegalStateException.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class LockSkinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LockSkinAdapter.ViewHolder target;

  @UiThread
  public LockSkinAdapter$ViewHolder_ViewBinding(LockSkinAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.lockSkin = Utils.findRequiredViewAsType(source, R.id.lockSkin, "field 'lockSkin'", ImageView.class);
    target.selectPos = Utils.findRequiredViewAsType(source, R.id.selectPos, "field 'selectPos'", ImageView.class);
    target.sysDefault = Utils.findRequiredViewAsType(source, R.id.sys_default, "field 'sysDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockSkinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockSkin = null;
    target.selectPos = null;
    target.sysDefault = null;
  }
}
