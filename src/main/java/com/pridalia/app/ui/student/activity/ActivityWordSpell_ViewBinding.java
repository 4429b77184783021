/*
 * Connects ActivityWordSpell's view fields to views found under a source view and sends the clicks
 * of five views to target.onClick. The constructor looks up each required view, casts it where a
 * field needs it, and keeps the clickable views so that unbind can detach them later. unbind
 * clears the fields and listeners, and it can run only once.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.InputLayout;
import com.pridalia.app.view.LoadingLayout;

public class ActivityWordSpell_ViewBinding implements Unbinder {
  private ActivityWordSpell target;

  private View syllableView;
  private View commitView;
  private View nextStepView;
  private View soundView;
  private View unawareView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  @UiThread
  public ActivityWordSpell_ViewBinding(ActivityWordSpell target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find its view; the description string names the field or method that needs
   * it.
   */
  @UiThread
  public ActivityWordSpell_ViewBinding(final ActivityWordSpell target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.syllableTextView, "field 'syllableTextView' and method 'onClick'");
    target.syllableTextView = Utils.castView(view, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    syllableView = view;
    // Clicks go through DebouncingOnClickListener before reaching onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", InputLayout.class);
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onClick'");
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The sound and unaware views have no field on the target; they are kept here only so that
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.soundTextView, "method 'onClick'");
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unawareButton, "method 'onClick'");
    unawareView = view;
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
    ActivityWordSpell target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syllableTextView = null;
    target.inputLayout = null;
    target.commitButton = null;
    target.nextStepButton = null;
    target.learnedTextView = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.loadingLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the target activity.
    syllableView.setOnClickListener(null);
    syllableView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    soundView.setOnClickListener(null);
    soundView = null;
    unawareView.setOnClickListener(null);
    unawareView = null;
  }
}
