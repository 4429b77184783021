/*
 * Binds a MultiChoseAdapter row holder to its views. The constructor looks up the option text view
 * and the status image by id in the row view and stores them in the holder's fields. unbind nulls
 * those fields and may run only once for each binding.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class MultiChoseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiChoseAdapter.ViewHolder target;

  @UiThread
  public MultiChoseAdapter$ViewHolder_ViewBinding(MultiChoseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", AppCompatTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChoseAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding clears its holder
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option = null;
    target.status = null;
  }
}
