/*
 * Binds ListenAndSayActivity's RecyclerView from a root view, which defaults to the window's decor
 * view, and clears that field on unbind. findRequiredViewAsType fails if the id is absent or has
 * another type, and a second unbind throws IllegalStateException.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ListenAndSayActivity_ViewBinding implements Unbinder {
  private ListenAndSayActivity target;

  @UiThread
  public ListenAndSayActivity_ViewBinding(ListenAndSayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenAndSayActivity_ViewBinding(ListenAndSayActivity target, View source) {
    this.target = target;

    target.listenSayList = Utils.findRequiredViewAsType(source, R.id.listen_say_list, "field 'listenSayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenAndSayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listenSayList = null;
  }
}
