/*
 * Binds the views of a sentence-listening screen to the fields of a SentenceListenActivity and
 * sends clicks on three of those views to its onClick method. The constructor looks up each view
 * by id inside a source view and throws an exception that names the field or method if a required
 * view is missing or has the wrong type. It keeps its own references to the three clickable views
 * so that unbind can remove their listeners after it clears the activity's fields. unbind may run
 * only once per binding.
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

public class SentenceListenActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private SentenceListenActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners, because the
   * activity has no field for the plain sound view.
   */
  private View sentenceSoundTextView2View;

  private View nextStepButtonView;

  private View sentenceSoundTextViewView;

  @UiThread
  public SentenceListenActivity_ViewBinding(SentenceListenActivity target) {
    // Looks up the views in the window's decor view, so the activity's layout must already be in
    // the window or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentenceListenActivity_ViewBinding(final SentenceListenActivity target, View source) {
    this.target = target;

    View view;
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    target.userAnswerWordWrapViews = Utils.findRequiredViewAsType(source, R.id.userAnswerWordWrapViews, "field 'userAnswerWordWrapViews'", WordWrapView.class);
    // The view is looked up by its resource id, so the id spelling matters here and not the field
    // name.
    target.answerImageView = Utils.findRequiredViewAsType(source, R.id.answerImageview, "field 'answerImageView'", ImageView.class);
    target.img_but = Utils.findRequiredViewAsType(source, R.id.img_but, "field 'img_but'", ImageView.class);
    target.proficiencyProgressBar = Utils.findRequiredViewAsType(source, R.id.proficiencyProgressBar, "field 'proficiencyProgressBar'", ProgressBar.class);
    // The field name and the resource id differ here: this field receives the view whose id is
    // tv_sentence.
    target.rightAnswerWordWrapView = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'rightAnswerWordWrapView'", WordWrapView.class);
    target.chnExampleTextView = Utils.findRequiredViewAsType(source, R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
    target.userInputWordWrapView = Utils.findRequiredViewAsType(source, R.id.userInputWordWrapView, "field 'userInputWordWrapView'", WordWrapView.class);
    // A single lookup serves both the field and the click listener, so the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.sentenceSoundTextView2, "field 'replaySentenceLayout' and method 'onClick'");
    target.replaySentenceLayout = Utils.castView(view, R.id.sentenceSoundTextView2, "field 'replaySentenceLayout'", RelativeLayout.class);
    sentenceSoundTextView2View = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call this same onClick, so the activity has to tell them apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are only assigned to fields and get no listeners.
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operateLayout, "field 'operateLayout'", RelativeLayout.class);
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    target.scTextView = Utils.findRequiredViewAsType(source, R.id.scTextView, "field 'scTextView'", TextView.class);
    target.sc2TextView = Utils.findRequiredViewAsType(source, R.id.sc2TextView, "field 'sc2TextView'", TextView.class);
    target.fxTextView = Utils.findRequiredViewAsType(source, R.id.fxTextView, "field 'fxTextView'", TextView.class);
    target.tv_sentence_tra = Utils.findRequiredViewAsType(source, R.id.tv_sentence_tra, "field 'tv_sentence_tra'", TextView.class);
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    // This view gets only a click listener and no field, so the local reference below is the
    // binding's only handle on it.
    view = Utils.findRequiredView(source, R.id.sentenceSoundTextView, "method 'onClick'");
    sentenceSoundTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceListenActivity target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so bindings count as cleared even while the
    // rest of this method runs.
    this.target = null;

    target.timerTextView = null;
    target.userAnswerWordWrapViews = null;
    target.answerImageView = null;
    target.img_but = null;
    target.proficiencyProgressBar = null;
    target.rightAnswerWordWrapView = null;
    target.chnExampleTextView = null;
    target.userInputWordWrapView = null;
    target.replaySentenceLayout = null;
    target.nextStepButton = null;
    target.operateLayout = null;
    target.learnedTextView = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.loadingLayout = null;
    target.tvPlanProgress = null;
    target.scTextView = null;
    target.sc2TextView = null;
    target.fxTextView = null;
    target.tv_sentence_tra = null;
    target.tvCurrentReview = null;
    target.tvNeedReview = null;
    target.tvRe = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable.
    sentenceSoundTextView2View.setOnClickListener(null);
    sentenceSoundTextView2View = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;
    sentenceSoundTextViewView.setOnClickListener(null);
    sentenceSoundTextViewView = null;
  }
}
