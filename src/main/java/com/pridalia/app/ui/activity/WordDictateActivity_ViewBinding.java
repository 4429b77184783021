/*
 * Connects the dictation activity's bound fields to views found by ID under a source view, and
 * routes clicks on the next, unaware and commit views to its onClick. The constructor fills every
 * field in one pass. unbind nulls the fields, detaches the three click listeners, and may run only
 * once.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;

public class WordDictateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WordDictateActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View nextStepView;

  private View unawareView;

  private View commitView;

  /**
   * Searches the activity's whole window, starting at its decor view.
   */
  @UiThread
  public WordDictateActivity_ViewBinding(WordDictateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDictateActivity_ViewBinding(final WordDictateActivity target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a click listener.
    View view;
    target.meaningTextView = Utils.findRequiredViewAsType(source, R.id.meaningTextView, "field 'meaningTextView'", TextView.class);
    target.img_isright = Utils.findRequiredViewAsType(source, R.id.img_isright, "field 'img_isright'", ImageView.class);
    target.syllableTextView2 = Utils.findRequiredViewAsType(source, R.id.syllableTextView2, "field 'syllableTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    nextStepView = view;
    // Butterknife's debouncing listener drops a rapid repeat click before forwarding to onClick,
    // which picks the action by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    target.scTextView = Utils.findRequiredViewAsType(source, R.id.scTextView, "field 'scTextView'", TextView.class);
    target.sc2TextView = Utils.findRequiredViewAsType(source, R.id.sc2TextView, "field 'sc2TextView'", TextView.class);
    target.fxTextView = Utils.findRequiredViewAsType(source, R.id.fxTextView, "field 'fxTextView'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    // The input field is looked up as the custom keyboard view, so the layout must declare that
    // type.
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", CustomKeyboard.class);
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    target.engSingimg = Utils.findRequiredViewAsType(source, R.id.engSingimg, "field 'engSingimg'", ImageView.class);
    // Same pattern as the next button: the unaware view is stored, cast and given a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.unawareButton, "field 'unawareButton' and method 'onClick'");
    target.unawareButton = Utils.castView(view, R.id.unawareButton, "field 'unawareButton'", RelativeLayout.class);
    unawareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onClick'");
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", RelativeLayout.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WordDictateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails fast.
    this.target = null;

    target.meaningTextView = null;
    target.img_isright = null;
    target.syllableTextView2 = null;
    target.nextStepButton = null;
    target.learnedTextView = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.loadingLayout = null;
    target.tvCurrentReview = null;
    target.tvNeedReview = null;
    target.scTextView = null;
    target.sc2TextView = null;
    target.fxTextView = null;
    target.tvRe = null;
    target.tvPlanProgress = null;
    target.userInputEditText = null;
    target.engExampleTextView = null;
    target.engSingimg = null;
    target.unawareButton = null;
    target.commitButton = null;

    // Detaching the listeners drops the views' references to the activity through these callbacks.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    unawareView.setOnClickListener(null);
    unawareView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
