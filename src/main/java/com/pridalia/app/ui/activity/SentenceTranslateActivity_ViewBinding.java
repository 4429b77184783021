/*
 * Binds the views of a SentenceTranslateActivity's layout into the activity's fields, and sends
 * clicks on three of those views to the activity's onClick. The constructor looks up each view by
 * id in a source view and keeps the three clickable views in its own fields. unbind later clears
 * every activity field and detaches those listeners, and it may run only once per binding.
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
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

public class SentenceTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks this binding as used up.
   */
  private SentenceTranslateActivity target;

  /**
   * Holds the clickable view itself, so unbind can remove its listener after the activity's field
   * has been cleared.
   */
  private View reListenPronunciation2View;

  private View rightAnswerLayoutView;

  private View nextStepButtonView;

  /**
   * Sets the search root to the window's decor view, so every id is looked up across the whole
   * window; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public SentenceTranslateActivity_ViewBinding(SentenceTranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentenceTranslateActivity_ViewBinding(final SentenceTranslateActivity target,
      View source) {
    // The target is stored before any lookup, so unbind can reach it later; if a lookup throws,
    // the constructor fails part way through.
    this.target = target;

    View view;
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    // Each description string names the field and any bound method, so a missing or mis-typed view
    // raises an error that says which binding needed it.
    view = Utils.findRequiredView(source, R.id.re_listen_pronunciation2, "field 're_listen_pronunciation2' and method 'onClick'");
    target.re_listen_pronunciation2 = Utils.castView(view, R.id.re_listen_pronunciation2, "field 're_listen_pronunciation2'", RelativeLayout.class);
    reListenPronunciation2View = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a repeat click that comes
    // before the previous one has been handled, and then call the activity's shared onClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is filled from the id as it is written here, whatever the field is named; renaming
    // the id in the layout breaks this lookup.
    target.dontKnowIcon = Utils.findRequiredViewAsType(source, R.id.imgaaa, "field 'dontKnowIcon'", ImageView.class);
    target.chnExampleTextView = Utils.findRequiredViewAsType(source, R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
    target.userAnswerWordWrapView = Utils.findRequiredViewAsType(source, R.id.userAnswerWordWrapView, "field 'userAnswerWordWrapView'", WordWrapView.class);
    target.answerImageView = Utils.findRequiredViewAsType(source, R.id.answerImageview, "field 'answerImageView'", ImageView.class);
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    target.proficiencyProgressBar = Utils.findRequiredViewAsType(source, R.id.proficiencyProgressBar, "field 'proficiencyProgressBar'", ProgressBar.class);
    target.rightAnswerWordWrapView = Utils.findRequiredViewAsType(source, R.id.rightAnswerWordWrapView, "field 'rightAnswerWordWrapView'", WordWrapView.class);
    // The same single lookup gives both the typed field and the listener target, so the field and
    // the click always refer to the same view.
    view = Utils.findRequiredView(source, R.id.rightAnswerLayout, "field 'rightAnswerLayout' and method 'onClick'");
    target.rightAnswerLayout = Utils.castView(view, R.id.rightAnswerLayout, "field 'rightAnswerLayout'", RelativeLayout.class);
    rightAnswerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userInputWordWrapView = Utils.findRequiredViewAsType(source, R.id.userInputWordWrapView, "field 'userInputWordWrapView'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    nextStepButtonView = view;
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
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    target.scTextView = Utils.findRequiredViewAsType(source, R.id.scTextView, "field 'scTextView'", TextView.class);
    target.sc2TextView = Utils.findRequiredViewAsType(source, R.id.sc2TextView, "field 'sc2TextView'", TextView.class);
    target.fxTextView = Utils.findRequiredViewAsType(source, R.id.fxTextView, "field 'fxTextView'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceTranslateActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields that may already belong to a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means any later call ends at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.timerTextView = null;
    target.re_listen_pronunciation2 = null;
    target.dontKnowIcon = null;
    target.chnExampleTextView = null;
    target.userAnswerWordWrapView = null;
    target.answerImageView = null;
    target.tvPlanProgress = null;
    target.proficiencyProgressBar = null;
    target.rightAnswerWordWrapView = null;
    target.rightAnswerLayout = null;
    target.userInputWordWrapView = null;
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

    // Removing each listener ends the listener's reference to the activity, so the views no longer
    // keep it reachable.
    reListenPronunciation2View.setOnClickListener(null);
    reListenPronunciation2View = null;
    rightAnswerLayoutView.setOnClickListener(null);
    rightAnswerLayoutView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;
  }
}
