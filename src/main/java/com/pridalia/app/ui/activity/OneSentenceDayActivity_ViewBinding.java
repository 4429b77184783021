/*
 * Binds the next-step text view of a OneSentenceDayActivity to its field and clears it again on
 * unbind, which succeeds only once per binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class OneSentenceDayActivity_ViewBinding implements Unbinder {
  private OneSentenceDayActivity target;

  @UiThread
  public OneSentenceDayActivity_ViewBinding(OneSentenceDayActivity target) {
    // The decor view as root lets the lookup search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneSentenceDayActivity_ViewBinding(OneSentenceDayActivity target, View source) {
    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_one_sentence_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneSentenceDayActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
  }
}
