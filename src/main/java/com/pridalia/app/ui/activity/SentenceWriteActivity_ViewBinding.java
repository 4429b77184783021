/*
 * Wires the writing screen's layout to the activity. The two-argument constructor looks up each
 * view by id and stores it in the activity's fields. Three of those views (next step, commit and
 * unaware) also get debounced click listeners that call the activity's onClick. unbind reverses
 * this: it nulls every field and then detaches those three listeners. The binding keeps its own
 * reference to each clickable view, so it can still reach them after the activity's fields are
 * cleared.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.pridalia.app.view.WordWrapView;

/**
 * Binds SentenceWriteActivity's views and sends the clicks of its buttons to onClick(View), which
 * tells them apart by id. unbind may run only once.
 */
public class SentenceWriteActivity_ViewBinding implements Unbinder {
  private SentenceWriteActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners, because the
   * activity's own fields are already null by then.
   */
  private View viewUnawareButton;

  private View viewNextStepButton;

  private View viewCommitButton;

  @UiThread
  public SentenceWriteActivity_ViewBinding(SentenceWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentenceWriteActivity_ViewBinding(final SentenceWriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split so that one view serves both the field and the
    // listener. The description string names both, for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    viewNextStepButton = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // posted re-enable has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter, not the field. The listener keeps
        // calling the activity even after unbind nulls this.target, and only removing the listener
        // in unbind stops it.
        target.onClick(v);
      }
    });
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    target.proficiencyProgressBar = Utils.findRequiredViewAsType(source, R.id.proficiencyProgressBar, "field 'proficiencyProgressBar'", ProgressBar.class);
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.chnExampleTextView = Utils.findRequiredViewAsType(source, R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", CustomKeyboard.class);
    // keyboardContainer is looked up under the id R.id.llll, so renaming either one means changing
    // this pair together.
    target.keyboardContainer = Utils.findRequiredViewAsType(source, R.id.llll, "field 'keyboardContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onClick'");
    // commitButton is a RelativeLayout, not a Button; castView throws if the layout holds another
    // type under this id.
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", RelativeLayout.class);
    viewCommitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unawareButton, "field 'unawareButton' and method 'onClick'");
    target.unawareButton = Utils.castView(view, R.id.unawareButton, "field 'unawareButton'", RelativeLayout.class);
    viewUnawareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sc2TextView = Utils.findRequiredViewAsType(source, R.id.sc2TextView, "field 'sc2TextView'", TextView.class);
    target.scTextView = Utils.findRequiredViewAsType(source, R.id.scTextView, "field 'scTextView'", TextView.class);
    target.fxTextView = Utils.findRequiredViewAsType(source, R.id.fxTextView, "field 'fxTextView'", TextView.class);
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    // playExampleLayout is found under the id R.id.re_pla.
    target.playExampleLayout = Utils.findRequiredViewAsType(source, R.id.re_pla, "field 'playExampleLayout'", RelativeLayout.class);
    target.img_isright = Utils.findRequiredViewAsType(source, R.id.img_isright, "field 'img_isright'", ImageView.class);
    target.topTipTextView = Utils.findRequiredViewAsType(source, R.id.topTipTextView, "field 'topTipTextView'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    target.userAnswerWordWrapView = Utils.findRequiredViewAsType(source, R.id.userAnswerWordWrapView, "field 'userAnswerWordWrapView'", WordWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceWriteActivity target = this.target;
    // A second unbind throws here, before any listener is touched, since the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextStepButton = null;
    target.droppedTextView = null;
    target.loadingLayout = null;
    target.tvPlanProgress = null;
    target.proficiencyProgressBar = null;
    target.learnedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.chnExampleTextView = null;
    target.engExampleTextView = null;
    target.userInputEditText = null;
    target.keyboardContainer = null;
    target.commitButton = null;
    target.unawareButton = null;
    target.sc2TextView = null;
    target.scTextView = null;
    target.fxTextView = null;
    target.tvCurrentReview = null;
    target.tvNeedReview = null;
    target.playExampleLayout = null;
    target.img_isright = null;
    target.topTipTextView = null;
    target.tvRe = null;
    target.userAnswerWordWrapView = null;

    // These holder fields are assigned in the constructor and nulled only here, so they are
    // non-null at this point whenever the constructor completed.
    viewUnawareButton.setOnClickListener(null);
    viewUnawareButton = null;
    viewNextStepButton.setOnClickListener(null);
    viewNextStepButton = null;
    viewCommitButton.setOnClickListener(null);
    viewCommitButton = null;
  }
}
