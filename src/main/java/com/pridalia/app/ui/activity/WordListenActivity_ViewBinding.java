/*
 * Connects the views of a WordListenActivity layout to fields on that activity and sends clicks on
 * nine of those views to the activity's onViewClicked method. The constructor looks up each view
 * by id in a source view, stores it in the matching field on the target, and attaches a debouncing
 * click listener where a click handler is needed. The nine click views are also kept in fields
 * here, so unbind can later remove their listeners. Binding must run on the UI thread once the
 * layout is attached. After that, unbind may be called exactly once, and it returns the activity's
 * fields to null.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Holds the bound activity, and the click views it needs to undo in unbind. Once unbind has run,
 * target is null, and that null marks the binding as cleared.
 */
public class WordListenActivity_ViewBinding implements Unbinder {
  private WordListenActivity target;

  /**
   * The nine View fields exist only so unbind can detach listeners; they are set in the
   * constructor and nulled in unbind.
   */
  private View viewKnowButton;

  private View viewUnknowButton;

  private View viewNextButton;

  private View viewExampleImageView;

  private View viewReListenPronunciation;

  private View viewReListenPronunciation2;

  private View viewSyllableImageView;

  private View viewRightButton;

  private View viewWrongButton;

  @UiThread
  public WordListenActivity_ViewBinding(WordListenActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; if it
    // is not, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordListenActivity_ViewBinding(final WordListenActivity target, View source) {
    // Kept so unbind can find the activity again and tell a first call from a repeat.
    this.target = target;

    // Reused for each view that needs both a lookup and a listener, so the same view can be cast
    // into a field and also stored in this class.
    View view;
    // Looks up the id under source and casts the result to the given class, throwing if the id is
    // missing or the view has another type; the quoted text names the field in that error.
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.tv_sentence_tra = Utils.findRequiredViewAsType(source, R.id.tv_sentence_tra, "field 'tv_sentence_tra'", TextView.class);
    target.re_listen = Utils.findRequiredViewAsType(source, R.id.re_listen, "field 're_listen'", RelativeLayout.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    // The description names both the field and the click method, so an error for a missing
    // knowButton id points at both.
    view = Utils.findRequiredView(source, R.id.knowButton, "field 'knowButton' and method 'onViewClicked'");
    // Casts the view that was already found instead of searching again; a view that is not a
    // Button throws here.
    target.knowButton = Utils.castView(view, R.id.knowButton, "field 'knowButton'", Button.class);
    viewKnowButton = view;
    // Every click listener below calls the same onViewClicked with the clicked view, so the
    // activity has to tell the buttons apart by the view it receives. The debouncing wrapper drops
    // taps that come too fast after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups are mixed in with click bindings; their order matters only in that one that
    // fails stops all the bindings after it.
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unknowButton, "field 'unknowButton' and method 'onViewClicked'");
    target.unknowButton = Utils.castView(view, R.id.unknowButton, "field 'unknowButton'", Button.class);
    viewUnknowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.knowLayout = Utils.findRequiredViewAsType(source, R.id.knowLayout, "field 'knowLayout'", RelativeLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
    target.re_example = Utils.findRequiredViewAsType(source, R.id.re_example, "field 're_example'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.intensityProgressBar = Utils.findRequiredViewAsType(source, R.id.intensityProgressBar, "field 'intensityProgressBar'", ProgressBar.class);
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    // The example image is clickable as well as bound to a field, so both a cast and a listener
    // are set up.
    view = Utils.findRequiredView(source, R.id.exampleImageView, "field 'exampleImageView' and method 'onViewClicked'");
    target.exampleImageView = Utils.castView(view, R.id.exampleImageView, "field 'exampleImageView'", ImageView.class);
    viewExampleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chnExampleTextView = Utils.findRequiredViewAsType(source, R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
    // Here the id and the field name differ, and the description string uses the field name, so
    // errors point to the Java field.
    view = Utils.findRequiredView(source, R.id.re_listen_pronunciation, "field 'reListenPronunciation' and method 'onViewClicked'");
    target.reListenPronunciation = Utils.castView(view, R.id.re_listen_pronunciation, "field 'reListenPronunciation'", RelativeLayout.class);
    viewReListenPronunciation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second pronunciation area has its own id and field, yet reaches the same click handler as
    // the first.
    view = Utils.findRequiredView(source, R.id.re_listen_pronunciation2, "field 'reListenPronunciation2' and method 'onViewClicked'");
    target.reListenPronunciation2 = Utils.castView(view, R.id.re_listen_pronunciation2, "field 'reListenPronunciation2'", RelativeLayout.class);
    viewReListenPronunciation2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spellingTextView = Utils.findRequiredViewAsType(source, R.id.spellingTextView, "field 'spellingTextView'", TextView.class);
    target.syllableTextView = Utils.findRequiredViewAsType(source, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    target.linWordDetails = Utils.findRequiredViewAsType(source, R.id.lin_word_details, "field 'linWordDetails'", LinearLayout.class);
    // The syllable image gets a field and a click listener, like the example image.
    view = Utils.findRequiredView(source, R.id.syllableImageView, "field 'syllableImageView' and method 'onViewClicked'");
    target.syllableImageView = Utils.castView(view, R.id.syllableImageView, "field 'syllableImageView'", ImageView.class);
    viewSyllableImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    // The three sb TextViews are separate ids bound to separate fields; nothing here sets their
    // content.
    target.sbLeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sbLeaderDesignTextView, "field 'sbLeaderDesignTextView'", TextView.class);
    target.sb2LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb2LeaderDesignTextView, "field 'sb2LeaderDesignTextView'", TextView.class);
    target.sb3LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb3LeaderDesignTextView, "field 'sb3LeaderDesignTextView'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_n = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tv_n'", TextView.class);
    target.tv_v = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tv_v'", TextView.class);
    target.wordMeaningTextView = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextView, "field 'wordMeaningTextView'", TextView.class);
    target.wordMeaningTextViewv = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextViewv, "field 'wordMeaningTextViewv'", TextView.class);
    target.wordMeaningTextView_listen = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextView_listen, "field 'wordMeaningTextView_listen'", TextView.class);
    target.re_v = Utils.findRequiredViewAsType(source, R.id.re_v, "field 're_v'", RelativeLayout.class);
    // rightButton has no field on the activity; it is bound only for its click, so this class
    // keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.rightButton, "method 'onViewClicked'");
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // wrongButton, like rightButton, is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.wrongButton, "method 'onViewClicked'");
    viewWrongButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListenActivity target = this.target;
    // A second call finds target already null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeat call is caught even if this one fails partway.
    this.target = null;

    // Clears every field set in the constructor, so the activity holds no views after unbinding;
    // code that reads these fields later will see null.
    target.learnedTextView = null;
    target.tv_sentence_tra = null;
    target.re_listen = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.knowButton = null;
    target.tvPlanProgress = null;
    target.unknowButton = null;
    target.nextButton = null;
    target.knowLayout = null;
    target.rightLayout = null;
    target.re_example = null;
    target.loadingLayout = null;
    target.intensityProgressBar = null;
    target.engExampleTextView = null;
    target.exampleImageView = null;
    target.chnExampleTextView = null;
    target.reListenPronunciation = null;
    target.reListenPronunciation2 = null;
    target.spellingTextView = null;
    target.syllableTextView = null;
    target.linWordDetails = null;
    target.syllableImageView = null;
    target.tvCurrentReview = null;
    target.tvNeedReview = null;
    target.sbLeaderDesignTextView = null;
    target.sb2LeaderDesignTextView = null;
    target.sb3LeaderDesignTextView = null;
    target.tvRe = null;
    target.tvTime = null;
    target.tv_n = null;
    target.tv_v = null;
    target.wordMeaningTextView = null;
    target.wordMeaningTextViewv = null;
    target.wordMeaningTextView_listen = null;
    target.re_v = null;

    // Each listener is an anonymous class that holds the final target, so removing it cuts the
    // link from the view back to the activity. These fields cannot be null here, because the
    // constructor sets all nine before it returns.
    viewKnowButton.setOnClickListener(null);
    viewKnowButton = null;
    viewUnknowButton.setOnClickListener(null);
    viewUnknowButton = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewExampleImageView.setOnClickListener(null);
    viewExampleImageView = null;
    viewReListenPronunciation.setOnClickListener(null);
    viewReListenPronunciation = null;
    viewReListenPronunciation2.setOnClickListener(null);
    viewReListenPronunciation2 = null;
    viewSyllableImageView.setOnClickListener(null);
    viewSyllableImageView = null;
    // The right and wrong buttons exist only in these fields, so this is the one place their
    // listeners can be removed.
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
    // The last listener removed; after this, the binding holds no views and no activity.
    viewWrongButton.setOnClickListener(null);
    viewWrongButton = null;
  }
}
