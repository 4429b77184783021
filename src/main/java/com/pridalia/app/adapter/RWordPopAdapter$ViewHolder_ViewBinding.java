/*
 * Looks up the four child views of a pop-list row by resource id, stores them in the
 * RWordPopAdapter.ViewHolder fields, and clears them again on unbind. The constructor has to run
 * before the holder's fields are read, and a given binding may be unbound only once.
 */
package com.pridalia.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RWordPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RWordPopAdapter.ViewHolder target;

  @UiThread
  public RWordPopAdapter$ViewHolder_ViewBinding(RWordPopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the row layout lacks the id or the
    // view is not of the given class, so a layout change fails when the row is first bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", AppCompatButton.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", AppCompatImageButton.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before the views are cleared, so a second unbind
    // hits the null check and throws.
    RWordPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.enter = null;
    target.lock = null;
    target.ratingBar = null;
  }
}
