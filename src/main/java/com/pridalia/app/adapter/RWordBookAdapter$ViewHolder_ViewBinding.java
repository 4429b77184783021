/*
 * Binds a RWordBookAdapter row holder to its spelling, syllable and meaning text views, found by
 * id in the row view. unbind nulls those fields and may run only once for each binding.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RWordBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RWordBookAdapter.ViewHolder target;

  @UiThread
  public RWordBookAdapter$ViewHolder_ViewBinding(RWordBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.spelling = Utils.findRequiredViewAsType(source, R.id.spelling, "field 'spelling'", TextView.class);
    target.syllable = Utils.findRequiredViewAsType(source, R.id.syllable, "field 'syllable'", TextView.class);
    target.meaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'meaning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWordBookAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spelling = null;
    target.syllable = null;
    target.meaning = null;
  }
}
