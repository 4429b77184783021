/*
 * Looks up UnderLineFragment's RecyclerView and two TextViews by id in the inflated layout and
 * assigns them to its fields. unbind sets those fields to null and throws if the bindings were
 * already cleared.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class UnderLineFragment_ViewBinding implements Unbinder {
  private UnderLineFragment fragment;

  @UiThread
  public UnderLineFragment_ViewBinding(UnderLineFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws at bind time if the id is missing or the view has another type, before
    // initView reads these fields.
    fragment.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderLineFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recycler = null;
    fragment.tvTitle = null;
    fragment.tvTips = null;
  }
}
