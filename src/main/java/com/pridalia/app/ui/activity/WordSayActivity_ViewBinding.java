/*
 * Looks up the views of a WordSayActivity screen by resource id, stores them in the activity's
 * fields, and routes clicks on six of them to the activity's single onViewClicked handler. The
 * constructor does all the binding at once. It also keeps its own references to the six clickable
 * views so that unbind can detach their listeners later. Build it only after the activity's layout
 * is in place, and call unbind once, because a second call throws.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ButterKnife's Unbinder so its owner can release every binding through one unbind
 * call.
 */
public class WordSayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private WordSayActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener even after
   * the activity's own field has been nulled.
   */
  private View viewNext;

  private View viewStopRecording;

  private View viewPlay;

  private View viewRecording;

  private View viewSyllableImage;

  private View viewUnknow;

  @UiThread
  public WordSayActivity_ViewBinding(WordSayActivity target) {
    // Uses the window's decor view as the search root, so each id must be reachable from the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordSayActivity_ViewBinding(final WordSayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception instead of returning null when the id is
    // missing or the view has another type; the quoted text names the field in that error.
    target.spellingTextView = Utils.findRequiredViewAsType(source, R.id.spellingTextView, "field 'spellingTextView'", TextView.class);
    // Views that are both fields and click targets are first found as plain View, then cast, so
    // the same reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.btn_next, "field 'nextButton'", Button.class);
    viewNext = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has finished
    // being handled, so rapid taps do not call onViewClicked twice. The handler receives the view,
    // which lets it tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    target.syllableTextView = Utils.findRequiredViewAsType(source, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    target.syllableLayout = Utils.findRequiredViewAsType(source, R.id.syllableLayout, "field 'syllableLayout'", RelativeLayout.class);
    target.tvInterpretation = Utils.findRequiredViewAsType(source, R.id.tv_interpretation, "field 'tvInterpretation'", TextView.class);
    target.linWordDetails = Utils.findRequiredViewAsType(source, R.id.lin_word_details, "field 'linWordDetails'", LinearLayout.class);
    target.tvWordMeaning = Utils.findRequiredViewAsType(source, R.id.tv_word_meaning, "field 'tvWordMeaning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_stop_recording, "field 'imgStopRecording' and method 'onViewClicked'");
    target.imgStopRecording = Utils.castView(view, R.id.img_stop_recording, "field 'imgStopRecording'", ImageView.class);
    viewStopRecording = view;
    // Same pattern as the next button: stop recording, play, recording, syllable image and the
    // unknown button all share onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recording, "field 'imgRecording' and method 'onViewClicked'");
    target.imgRecording = Utils.castView(view, R.id.img_recording, "field 'imgRecording'", ImageView.class);
    viewRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.syllableImageView, "field 'syllableImageView' and method 'onViewClicked'");
    target.syllableImageView = Utils.castView(view, R.id.syllableImageView, "field 'syllableImageView'", ImageView.class);
    viewSyllableImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unknow, "field 'btnUnknow' and method 'onViewClicked'");
    target.btnUnknow = Utils.castView(view, R.id.btn_unknow, "field 'btnUnknow'", Button.class);
    viewUnknow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only read or updated by the activity and get no listener.
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.tv_click_stop = Utils.findRequiredViewAsType(source, R.id.tv_click_stop, "field 'tv_click_stop'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    // LoadingLayout is an app view class, so the lookup checks against that type rather than a
    // framework widget.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    target.sbLeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sbLeaderDesignTextView, "field 'sbLeaderDesignTextView'", TextView.class);
    target.sb2LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb2LeaderDesignTextView, "field 'sb2LeaderDesignTextView'", TextView.class);
    target.sb3LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb3LeaderDesignTextView, "field 'sb3LeaderDesignTextView'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordSayActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the fields so any later call hits the guard above.
    this.target = null;

    // Nulls every bound field so the activity no longer points at views of a destroyed layout. A
    // field used after this point is null.
    target.spellingTextView = null;
    target.nextButton = null;
    target.tvPlanProgress = null;
    target.syllableTextView = null;
    target.syllableLayout = null;
    target.tvInterpretation = null;
    target.linWordDetails = null;
    target.tvWordMeaning = null;
    target.imgStopRecording = null;
    target.imgPlay = null;
    target.imgRecording = null;
    target.syllableImageView = null;
    target.btnUnknow = null;
    target.learnedTextView = null;
    target.tv_click_stop = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.loadingLayout = null;
    target.tvScore = null;
    target.tvCurrentReview = null;
    target.tvNeedReview = null;
    target.sbLeaderDesignTextView = null;
    target.sb2LeaderDesignTextView = null;
    target.sb3LeaderDesignTextView = null;
    target.tvRe = null;

    // Listeners are removed from the stored views because each anonymous listener captures the
    // activity. Clearing them drops the views' hold on it.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewStopRecording.setOnClickListener(null);
    viewStopRecording = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewRecording.setOnClickListener(null);
    viewRecording = null;
    viewSyllableImage.setOnClickListener(null);
    viewSyllableImage = null;
    viewUnknow.setOnClickListener(null);
    viewUnknow = null;
  }
}
