/*
 * Connects an RWordPreviewActivity to its layout. It assigns the recycler view field and gives the
 * back and read views debounced listeners that forward to the activity's onClick. Those two views
 * are kept here so unbind can remove their listeners. unbind also nulls the field, and a second
 * call throws.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RWordPreviewActivity_ViewBinding implements Unbinder {
  private RWordPreviewActivity target;

  private View viewBack;

  private View viewRead;

  @UiThread
  public RWordPreviewActivity_ViewBinding(RWordPreviewActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RWordPreviewActivity_ViewBinding(final RWordPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Back and read have no field on the activity, so these references are the only handles unbind
    // has.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read, "method 'onClick'");
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RWordPreviewActivity target = this.target;
    // Rejects a repeated unbind before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
  }
}
