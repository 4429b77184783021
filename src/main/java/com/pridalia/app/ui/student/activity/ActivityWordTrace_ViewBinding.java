/*
 * Connects ActivityWordTrace to its layout. The constructor finds wordsWrapView and the review
 * button in the source view and routes button clicks to the activity's onClick. unbind clears
 * those references and may be called only once.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.WordWrapView;

public class ActivityWordTrace_ViewBinding implements Unbinder {
  private ActivityWordTrace target;

  /**
   * Kept so unbind can detach the click listener from the review button.
   */
  private View viewReviewNow;

  @UiThread
  public ActivityWordTrace_ViewBinding(ActivityWordTrace target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWordTrace_ViewBinding(final ActivityWordTrace target, View source) {
    this.target = target;

    View view;
    target.wordsWrapView = Utils.findRequiredViewAsType(source, R.id.wordsWrapView, "field 'wordsWrapView'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.reviewNowButton, "method 'onClick'");
    viewReviewNow = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before forwarding to
    // target.onClick.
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
    ActivityWordTrace target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordsWrapView = null;

    viewReviewNow.setOnClickListener(null);
    viewReviewNow = null;
  }
}
