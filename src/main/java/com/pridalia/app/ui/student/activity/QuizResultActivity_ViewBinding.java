/*
 * Connects QuizResultActivity to its layout. The constructor looks up each view in the given root,
 * assigns it to the matching activity field, and attaches a click listener that forwards to
 * onClick on the two buttons and the look view. unbind reverses this once by nulling the fields
 * and detaching the listeners; a later call throws.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class QuizResultActivity_ViewBinding implements Unbinder {
  private QuizResultActivity target;

  private View primaryButtonView;

  private View secondaryButtonView;

  private View lookView;

  @UiThread
  public QuizResultActivity_ViewBinding(QuizResultActivity target) {
    // Uses the window's decor view as the root, so binding must happen after the content view is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultActivity_ViewBinding(final QuizResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent from the layout or the view has the wrong type,
    // and the message names the field.
    target.resultImageView = Utils.findRequiredViewAsType(source, R.id.resultImageView, "field 'resultImageView'", ImageView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.primaryButton, "field 'primaryButton' and method 'onClick'");
    target.primaryButton = Utils.castView(view, R.id.primaryButton, "field 'primaryButton'", Button.class);
    primaryButtonView = view;
    // The debouncing listener drops further clicks, from any such listener, until its posted
    // re-enable runs, so a quick double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondaryButton, "field 'secondaryButton' and method 'onClick'");
    target.secondaryButton = Utils.castView(view, R.id.secondaryButton, "field 'secondaryButton'", Button.class);
    secondaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // look has no field in the activity, only the click handler, so its view is kept only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.look, "method 'onClick'");
    lookView = view;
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
    QuizResultActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImageView = null;
    target.scoreTextView = null;
    target.descTextView = null;
    target.primaryButton = null;
    target.secondaryButton = null;

    // Detaching the listeners removes the anonymous listeners' hold on the activity through these
    // views.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    secondaryButtonView.setOnClickListener(null);
    secondaryButtonView = null;
    lookView.setOnClickListener(null);
    lookView = null;
  }
}
