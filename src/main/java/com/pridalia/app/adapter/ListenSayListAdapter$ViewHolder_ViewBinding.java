/*
 * Fills the view fields of a ListenSayListAdapter row holder from its item view by resource id,
 * and clears them again on unbind. Each lookup is required and typed, so the layout must contain
 * every listed id with a matching view class. unbind may be called once: it drops the holder
 * reference and nulls each field. A second call throws IllegalStateException.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ListenSayListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListenSayListAdapter.ViewHolder target;

  @UiThread
  public ListenSayListAdapter$ViewHolder_ViewBinding(ListenSayListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or has the
    // wrong type.
    target.wordIndexTextView = Utils.findRequiredViewAsType(source, R.id.wordIndexTextView, "field 'wordIndexTextView'", TextView.class);
    target.wordBookSpelling = Utils.findRequiredViewAsType(source, R.id.wordBookSpelling, "field 'wordBookSpelling'", TextView.class);
    target.wordBookSyllable = Utils.findRequiredViewAsType(source, R.id.wordBookSyllable, "field 'wordBookSyllable'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", AppCompatTextView.class);
    target.wordBookMeaning = Utils.findRequiredViewAsType(source, R.id.wordBookMeaning, "field 'wordBookMeaning'", TextView.class);
    target.listen = Utils.findRequiredViewAsType(source, R.id.listen, "field 'listen'", ImageView.class);
    target.speak = Utils.findRequiredViewAsType(source, R.id.speak, "field 'speak'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.optionsLayout, "field 'optionsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenSayListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran. Throwing here makes a double unbind fail loudly
    // instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordIndexTextView = null;
    target.wordBookSpelling = null;
    target.wordBookSyllable = null;
    target.score = null;
    target.wordBookMeaning = null;
    target.listen = null;
    target.speak = null;
    target.play = null;
    target.optionsLayout = null;
  }
}
