/*
 * Binds AllClassificationFragment's recy field to the RecyclerView with id recy under the given
 * root, and clears that field again on unbind.
 */
package com.pridalia.app.ui.grammar.fr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class AllClassificationFragment_ViewBinding implements Unbinder {
  private AllClassificationFragment target;

  @UiThread
  public AllClassificationFragment_ViewBinding(AllClassificationFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a RecyclerView.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassificationFragment target = this.target;
    // Unbinding is allowed once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
  }
}
