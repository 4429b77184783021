/*
 * Binds WordTraceActivity's wordsWrapView field and sends debounced taps on reviewNowButton to its
 * onClick. unbind clears the field, removes the listener and throws if called a second time.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.WordWrapView;

public class WordTraceActivity_ViewBinding implements Unbinder {
  private WordTraceActivity target;

  /**
   * Kept because the activity has no field for the review button, so unbind can still remove its
   * listener.
   */
  private View viewReviewNow;

  @UiThread
  public WordTraceActivity_ViewBinding(WordTraceActivity target) {
    // Uses the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordTraceActivity_ViewBinding(final WordTraceActivity target, View source) {
    this.target = target;

    View view;
    target.wordsWrapView = Utils.findRequiredViewAsType(source, R.id.wordsWrapView, "field 'wordsWrapView'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.reviewNowButton, "method 'onClick'");
    viewReviewNow = view;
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
    WordTraceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.wordsWrapView = null;

    viewReviewNow.setOnClickListener(null);
    viewReviewNow = null;
  }
}
