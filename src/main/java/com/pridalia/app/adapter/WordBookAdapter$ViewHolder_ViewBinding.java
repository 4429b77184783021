/*
 * Connects the four TextViews of WordBookAdapter.ViewHolder to their views by resource id and
 * clears them again on unbind. findRequiredViewAsType fails when a view is missing or has another
 * type.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WordBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordBookAdapter.ViewHolder target;

  @UiThread
  public WordBookAdapter$ViewHolder_ViewBinding(WordBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.wordIndexTextView = Utils.findRequiredViewAsType(source, R.id.wordIndexTextView, "field 'wordIndexTextView'", TextView.class);
    target.wordBookSpelling = Utils.findRequiredViewAsType(source, R.id.wordBookSpelling, "field 'wordBookSpelling'", TextView.class);
    target.wordBookSyllable = Utils.findRequiredViewAsType(source, R.id.wordBookSyllable, "field 'wordBookSyllable'", TextView.class);
    target.wordBookMeaning = Utils.findRequiredViewAsType(source, R.id.wordBookMeaning, "field 'wordBookMeaning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordBookAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordIndexTextView = null;
    target.wordBookSpelling = null;
    target.wordBookSyllable = null;
    target.wordBookMeaning = null;
  }
}
