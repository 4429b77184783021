/*
 * Binds the six ModuleLayout fields of ModuleChoseActivity to their views by id and clears them
 * again on unbind. Each lookup fails at bind time if its view is missing or is not a ModuleLayout,
 * so the layout file and these fields must stay in step.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.ModuleLayout;

public class ModuleChoseActivity_ViewBinding implements Unbinder {
  private ModuleChoseActivity target;

  /**
   * With no root given, lookups search the window's decor view, so the activity's content must
   * already be inflated.
   */
  @UiThread
  public ModuleChoseActivity_ViewBinding(ModuleChoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleChoseActivity_ViewBinding(ModuleChoseActivity target, View source) {
    this.target = target;

    target.learnLayout = Utils.findRequiredViewAsType(source, R.id.learnLayout, "field 'learnLayout'", ModuleLayout.class);
    target.spellLayout = Utils.findRequiredViewAsType(source, R.id.spellLayout, "field 'spellLayout'", ModuleLayout.class);
    target.dictateLayout = Utils.findRequiredViewAsType(source, R.id.dictateLayout, "field 'dictateLayout'", ModuleLayout.class);
    target.listenLayout = Utils.findRequiredViewAsType(source, R.id.listenLayout, "field 'listenLayout'", ModuleLayout.class);
    target.translateLayout = Utils.findRequiredViewAsType(source, R.id.translateLayout, "field 'translateLayout'", ModuleLayout.class);
    target.writeLayout = Utils.findRequiredViewAsType(source, R.id.writeLayout, "field 'writeLayout'", ModuleLayout.class);
  }

  /**
   * A second call throws, because target is nulled before the fields are cleared. Setting the
   * fields to null stops the activity from holding the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModuleChoseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learnLayout = null;
    target.spellLayout = null;
    target.dictateLayout = null;
    target.listenLayout = null;
    target.translateLayout = null;
    target.writeLayout = null;
  }
}
