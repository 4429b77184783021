/*
 * Binds HelpActivity's list view and loads its two string arrays from resources, using the
 * window's decor view as the lookup root by default. unbind throws if called twice and clears only
 * helpListView, so helps and answers keep their values.
 */
package com.pridalia.app.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.helpListView = Utils.findRequiredViewAsType(source, R.id.helpListView, "field 'helpListView'", ListView.class);
    // The arrays come from the resources of the source view's context rather than from a view
    // lookup.
    Resources res = source.getContext().getResources();
    target.helps = res.getStringArray(R.array.helps);
    target.answers = res.getStringArray(R.array.answers);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpListView = null;
  }
}
