/*
 * Finds the level, module and review-count text views of a task row and assigns them to
 * RWordTaskAdapter.ViewHolder; unbind drops those references and throws if it is called a second
 * time.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RWordTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RWordTaskAdapter.ViewHolder target;

  @UiThread
  public RWordTaskAdapter$ViewHolder_ViewBinding(RWordTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing from the row
    // layout or the view is not a TextView.
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.module = Utils.findRequiredViewAsType(source, R.id.module, "field 'module'", TextView.class);
    target.reviewNum = Utils.findRequiredViewAsType(source, R.id.reviewNum, "field 'reviewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWordTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level = null;
    target.module = null;
    target.reviewNum = null;
  }
}
