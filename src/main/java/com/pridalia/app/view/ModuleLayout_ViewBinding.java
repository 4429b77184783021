/*
 * Binding for ModuleLayout that ButterKnife.bind finds and calls with the inflated view as source.
 * Its constructor fills the five @BindView fields, and unbind clears them again.
 */
package com.pridalia.app.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ModuleLayout_ViewBinding implements Unbinder {
  private ModuleLayout target;

  /**
   * Uses the layout itself as the source, for when the bound views sit directly inside it.
   */
  @UiThread
  public ModuleLayout_ViewBinding(ModuleLayout target) {
    this(target, target);
  }

  @UiThread
  public ModuleLayout_ViewBinding(ModuleLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'moduleName'", AppCompatTextView.class);
    target.learnValue = Utils.findRequiredViewAsType(source, R.id.learn_value, "field 'learnValue'", AppCompatTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", AppCompatImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", AppCompatImageView.class);
    target.learnLayout = Utils.findRequiredViewAsType(source, R.id.learn_layout, "field 'learnLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleLayout target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleName = null;
    target.learnValue = null;
    target.status = null;
    target.lock = null;
    target.learnLayout = null;
  }
}
