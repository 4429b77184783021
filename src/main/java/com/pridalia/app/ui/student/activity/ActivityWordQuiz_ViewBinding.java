/*
 * Binds an ActivityWordQuiz to its layout by finding the timer and rate text views in a source
 * view tree and storing them in the activity's fields. Clicks on the submit view are passed to the
 * activity's onClick. unbind clears these references and can run only once.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityWordQuiz_ViewBinding implements Unbinder {
  private ActivityWordQuiz target;

  private View submitView;

  @UiThread
  public ActivityWordQuiz_ViewBinding(ActivityWordQuiz target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWordQuiz_ViewBinding(final ActivityWordQuiz target, View source) {
    this.target = target;

    View view;
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onClick'");
    submitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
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
    ActivityWordQuiz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind call throw.
    this.target = null;

    target.timerTextView = null;
    target.rateTextView = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
