/*
 * Looks up the result screen's views in a root view and stores them in QuizResultActivity's
 * fields. The look, primaryButton and secondaryButton views are wired to the activity's single
 * onClick(View). These three clickable views are also kept in this object's own fields so unbind()
 * can remove their listeners later. Binding happens once, in the constructor. unbind() then nulls
 * the activity's view fields and the listeners, and a second call throws.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pridalia.app.R;

public class QuizResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind() sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private QuizResultActivity target;

  private View lookView;

  private View primaryButtonView;

  private View secondaryButtonView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's view tree.
   */
  @UiThread
  public QuizResultActivity_ViewBinding(QuizResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultActivity_ViewBinding(final QuizResultActivity target, View source) {
    this.target = target;

    View view;
    target.resultImageView = Utils.findRequiredViewAsType(source, R.id.resultImageView, "field 'resultImageView'", ImageView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    // findRequiredView throws if the id is missing, so a layout without this view fails at bind
    // time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onClick'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", TextView.class);
    lookView = view;
    // The debouncing listener filters rapid repeat clicks and then passes the view to onClick,
    // which has to tell the three views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.primaryButton, "field 'primaryButton' and method 'onClick'");
    target.primaryButton = Utils.castView(view, R.id.primaryButton, "field 'primaryButton'", Button.class);
    primaryButtonView = view;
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
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizResultActivity target = this.target;
    // A second call finds target already cleared and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImageView = null;
    target.scoreTextView = null;
    target.descTextView = null;
    target.look = null;
    target.primaryButton = null;
    target.secondaryButton = null;
    target.lottieAnimationView = null;

    // Listeners are removed so these views no longer reference the activity through the anonymous
    // listeners.
    lookView.setOnClickListener(null);
    lookView = null;
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    secondaryButtonView.setOnClickListener(null);
    secondaryButtonView = null;
  }
}
