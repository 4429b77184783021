/*
 * Wires the views of a word listening screen into a WordNewListenActivity. The constructor looks
 * up each view by id in the source tree, checks its type and stores it in the matching field of
 * the activity. For nine clickable views it also installs a debounced click listener that forwards
 * to the activity's onViewClicked. Those nine views are kept in this object's own fields as well,
 * so unbind can detach their listeners after the activity's fields are cleared. The constructor
 * runs on the UI thread once the layout exists, and unbind may run only once.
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

public class WordNewListenActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is also how a second unbind
   * call is detected.
   */
  private WordNewListenActivity target;

  /**
   * Private handle on each clickable view, kept apart from the activity's field so unbind can
   * still reach the view and remove its listener after it has nulled the activity's reference.
   */
  private View nextButtonView;

  private View reListenPronunciationView;

  /**
   * Shares its name with the activity field it mirrors, but this one is typed View and only serves
   * unbind.
   */
  private View syllableImageView;

  private View optionAView;

  private View optionBView;

  private View optionCView;

  private View optionDView;

  private View nextButton2View;

  private View reListenPronunciation2View;

  @UiThread
  public WordNewListenActivity_ViewBinding(WordNewListenActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found; the content view must already be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordNewListenActivity_ViewBinding(final WordNewListenActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first, so the same instance can be
    // cast into the activity field and also kept in this object's field.
    View view;
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.tv_sentence_tra = Utils.findRequiredViewAsType(source, R.id.tv_sentence_tra, "field 'tv_sentence_tra'", TextView.class);
    target.re_listen = Utils.findRequiredViewAsType(source, R.id.re_listen, "field 're_listen'", RelativeLayout.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // All clickable views route to the same onViewClicked, which has to tell them apart by the
    // view's id. The debouncing listener ignores further clicks until the main thread re-enables
    // them, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.intensityProgressBar = Utils.findRequiredViewAsType(source, R.id.intensityProgressBar, "field 'intensityProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.re_listen_pronunciation, "field 'reListenPronunciation' and method 'onViewClicked'");
    target.reListenPronunciation = Utils.castView(view, R.id.re_listen_pronunciation, "field 'reListenPronunciation'", RelativeLayout.class);
    reListenPronunciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spellingTextView = Utils.findRequiredViewAsType(source, R.id.spellingTextView, "field 'spellingTextView'", TextView.class);
    target.syllableTextView = Utils.findRequiredViewAsType(source, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.syllableImageView, "field 'syllableImageView' and method 'onViewClicked'");
    // The activity's field receives the ImageView cast, while the binding's syllableImageView
    // keeps the plain View reference that unbind uses.
    target.syllableImageView = Utils.castView(view, R.id.syllableImageView, "field 'syllableImageView'", ImageView.class);
    syllableImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    target.sbLeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sbLeaderDesignTextView, "field 'sbLeaderDesignTextView'", TextView.class);
    target.sb2LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb2LeaderDesignTextView, "field 'sb2LeaderDesignTextView'", TextView.class);
    target.sb3LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb3LeaderDesignTextView, "field 'sb3LeaderDesignTextView'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The four answer options each get the same forwarding listener, so onViewClicked learns which
    // option was tapped only through v.
    view = Utils.findRequiredView(source, R.id.optionATextView, "field 'optionATextView' and method 'onViewClicked'");
    target.optionATextView = Utils.castView(view, R.id.optionATextView, "field 'optionATextView'", TextView.class);
    optionAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionBTextView, "field 'optionBTextView' and method 'onViewClicked'");
    target.optionBTextView = Utils.castView(view, R.id.optionBTextView, "field 'optionBTextView'", TextView.class);
    optionBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionCTextView, "field 'optionCTextView' and method 'onViewClicked'");
    target.optionCTextView = Utils.castView(view, R.id.optionCTextView, "field 'optionCTextView'", TextView.class);
    optionCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionDTextView, "field 'optionDTextView' and method 'onViewClicked'");
    target.optionDTextView = Utils.castView(view, R.id.optionDTextView, "field 'optionDTextView'", TextView.class);
    optionDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAswer = Utils.findRequiredViewAsType(source, R.id.tv_aswer, "field 'tvAswer'", TextView.class);
    target.awser = Utils.findRequiredViewAsType(source, R.id.awser, "field 'awser'", RelativeLayout.class);
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    target.chnExampleTextView = Utils.findRequiredViewAsType(source, R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
    target.reExample = Utils.findRequiredViewAsType(source, R.id.re_example, "field 'reExample'", RelativeLayout.class);
    // The layout id rererere is the container stored in optionsLayout.
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.rererere, "field 'optionsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nextButton2, "field 'nextButton2' and method 'onViewClicked'");
    target.nextButton2 = Utils.castView(view, R.id.nextButton2, "field 'nextButton2'", Button.class);
    nextButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Second pronunciation replay control; like the first, its clicks reach onViewClicked, which
    // has to tell re_listen_pronunciation and re_listen_pronunciation2 apart by id.
    view = Utils.findRequiredView(source, R.id.re_listen_pronunciation2, "field 'reListenPronunciation2' and method 'onViewClicked'");
    target.reListenPronunciation2 = Utils.castView(view, R.id.re_listen_pronunciation2, "field 'reListenPronunciation2'", RelativeLayout.class);
    reListenPronunciation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both meaning views are plain lookups with no listener, so unbind only has to clear their
    // fields.
    target.wordMeaningTextViewListen = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextView_listen, "field 'wordMeaningTextViewListen'", TextView.class);
    target.wordMeaningTextView = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextView, "field 'wordMeaningTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordNewListenActivity target = this.target;
    // Clearing this.target before anything else makes a repeated call throw here, instead of
    // failing with a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected even if the activity object
    // stays reachable.
    target.learnedTextView = null;
    target.tv_sentence_tra = null;
    target.re_listen = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.tvPlanProgress = null;
    target.nextButton = null;
    target.loadingLayout = null;
    target.intensityProgressBar = null;
    target.reListenPronunciation = null;
    target.spellingTextView = null;
    target.syllableTextView = null;
    target.syllableImageView = null;
    target.tvCurrentReview = null;
    target.tvNeedReview = null;
    target.sbLeaderDesignTextView = null;
    target.sb2LeaderDesignTextView = null;
    target.sb3LeaderDesignTextView = null;
    target.tvRe = null;
    target.tvTime = null;
    target.optionATextView = null;
    target.optionBTextView = null;
    target.optionCTextView = null;
    target.optionDTextView = null;
    target.tvAswer = null;
    target.awser = null;
    target.engExampleTextView = null;
    target.chnExampleTextView = null;
    target.reExample = null;
    target.optionsLayout = null;
    target.nextButton2 = null;
    target.reListenPronunciation2 = null;
    target.wordMeaningTextViewListen = null;
    target.wordMeaningTextView = null;

    // Listeners are removed through the binding's own View fields because the activity's fields
    // were nulled just above. Each anonymous listener holds the activity, so a listener left
    // attached would keep the activity reachable from its view.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    reListenPronunciationView.setOnClickListener(null);
    reListenPronunciationView = null;
    syllableImageView.setOnClickListener(null);
    syllableImageView = null;
    optionAView.setOnClickListener(null);
    optionAView = null;
    optionBView.setOnClickListener(null);
    optionBView = null;
    optionCView.setOnClickListener(null);
    optionCView = null;
    optionDView.setOnClickListener(null);
    optionDView = null;
    nextButton2View.setOnClickListener(null);
    nextButton2View = null;
    reListenPronunciation2View.setOnClickListener(null);
    reListenPronunciation2View = null;
  }
}
