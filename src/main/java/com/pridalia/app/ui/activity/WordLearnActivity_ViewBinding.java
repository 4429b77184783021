/*
 * Connects WordLearnActivity's view fields and click handling to the layout under a root view, and
 * later undoes that link. The constructor looks up each required id, casts it to the field's
 * widget type, stores it on the activity and, for clickable ids, installs a ButterKnife
 * DebouncingOnClickListener that forwards to activity.onClick(v). The clickable views are also
 * kept in private fields here so unbind() can detach their listeners. unbind() must run at most
 * once, after the constructor has finished, and leaves every bound activity field and listener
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
import com.pridalia.app.view.LoadingLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release all view
 * references through one unbind() call.
 */
public class WordLearnActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(); its being null is how a second unbind()
   * is detected.
   */
  private WordLearnActivity activity;

  /**
   * Each of the View fields from here on keeps a clickable view so unbind() can remove the
   * listener it got in the constructor; they are not the activity's own fields.
   */
  private View spellingView;

  private View syllableTextView;

  private View syllableImageView;

  private View engExampleLayoutView;

  private View relistenPronunciationView;

  private View nextButtonView;

  private View knowButtonView;

  private View unknowButtonView;

  /**
   * rightButton and wrongButton have no activity field, so this field and wrongButtonView are the
   * only references to them here.
   */
  private View rightButtonView;

  private View wrongButtonView;

  @UiThread
  public WordLearnActivity_ViewBinding(WordLearnActivity activity) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole content hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * CallSuper means a subclass overriding unbind() must still call this version, or the activity
   * fields and listeners below stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    WordLearnActivity bindTarget = this.activity;
    // Throws on a second call instead of returning quietly, because this.activity was nulled by
    // the first call.
    if (bindTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field loop; the local bindTarget keeps the activity reachable for the
    // rest of this method.
    activity = null;

    // Nulls every activity field the constructor assigned; a field added to the constructor needs
    // a matching line here, or the activity keeps holding that view after unbind.
    bindTarget.spellingTextView = null;
    bindTarget.tvRe = null;
    bindTarget.syllableTextView = null;
    bindTarget.syllableImageView = null;
    bindTarget.intensityProgressBar = null;
    bindTarget.engExampleTextView = null;
    bindTarget.exampleImageView = null;
    bindTarget.engExampleLayout = null;
    bindTarget.re_v = null;
    bindTarget.tv_n = null;
    bindTarget.tv_v = null;
    bindTarget.wordMeaningTextViewv = null;
    bindTarget.wordMeaningTextView = null;
    bindTarget.knowLayout = null;
    bindTarget.rightLayout = null;
    bindTarget.re_listen_pronunciation2 = null;
    bindTarget.nextButton = null;
    bindTarget.learnedTextView = null;
    bindTarget.droppedTextView = null;
    bindTarget.reviewedTextView = null;
    bindTarget.rateTextView = null;
    bindTarget.loadingLayout = null;
    bindTarget.knowButton = null;
    bindTarget.unknowButton = null;
    bindTarget.sbLeaderDesignTextView = null;
    bindTarget.sb2LeaderDesignTextView = null;
    bindTarget.sb3LeaderDesignTextView = null;
    bindTarget.tvCurrentReview = null;
    bindTarget.tvNeedReview = null;
    bindTarget.tvTime = null;
    bindTarget.tvPlanProgress = null;
    bindTarget.tvLi = null;
    bindTarget.chnExamepleTextView = null;

    // Removing each listener matters because every anonymous listener captures the activity;
    // without this a view that outlives the activity would still reach it.
    spellingView.setOnClickListener(null);
    spellingView = null;
    syllableTextView.setOnClickListener(null);
    syllableTextView = null;
    syllableImageView.setOnClickListener(null);
    syllableImageView = null;
    engExampleLayoutView.setOnClickListener(null);
    engExampleLayoutView = null;
    relistenPronunciationView.setOnClickListener(null);
    relistenPronunciationView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    knowButtonView.setOnClickListener(null);
    knowButtonView = null;
    unknowButtonView.setOnClickListener(null);
    unknowButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    wrongButtonView.setOnClickListener(null);
    wrongButtonView = null;
  }

  /**
   * Binds in the order the ids appear; if any id is missing or has the wrong type, ButterKnife's
   * Utils throws and the activity is left partly bound.
   */
  @UiThread
  public WordLearnActivity_ViewBinding(final WordLearnActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string goes
    // into that error message; castView then checks that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.spellingTextView, "field 'spellingTextView' and method 'onClick'");
    activity.spellingTextView = Utils.castView(view, R.id.spellingTextView, "field 'spellingTextView'", TextView.class);
    spellingView = view;
    // Every clickable view shares one handler, so activity.onClick(v) must tell the views apart by
    // v's id; the debouncing base class drops rapid repeated clicks so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that are
    // only displayed and get no listener.
    activity.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.syllableTextView, "field 'syllableTextView' and method 'onClick'");
    activity.syllableTextView = Utils.castView(view, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    syllableTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.syllableImageView, "field 'syllableImageView' and method 'onClick'");
    activity.syllableImageView = Utils.castView(view, R.id.syllableImageView, "field 'syllableImageView'", ImageView.class);
    syllableImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.intensityProgressBar = Utils.findRequiredViewAsType(source, R.id.intensityProgressBar, "field 'intensityProgressBar'", ProgressBar.class);
    activity.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    activity.exampleImageView = Utils.findRequiredViewAsType(source, R.id.exampleImageView, "field 'exampleImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.engExampleLayout, "field 'engExampleLayout' and method 'onClick'");
    activity.engExampleLayout = Utils.castView(view, R.id.engExampleLayout, "field 'engExampleLayout'", RelativeLayout.class);
    engExampleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.re_v = Utils.findRequiredViewAsType(source, R.id.re_v, "field 're_v'", RelativeLayout.class);
    activity.tv_n = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tv_n'", TextView.class);
    activity.tv_v = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tv_v'", TextView.class);
    activity.wordMeaningTextViewv = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextViewv, "field 'wordMeaningTextViewv'", TextView.class);
    activity.wordMeaningTextView = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextView, "field 'wordMeaningTextView'", TextView.class);
    activity.knowLayout = Utils.findRequiredViewAsType(source, R.id.knowLayout, "field 'knowLayout'", RelativeLayout.class);
    activity.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.re_listen_pronunciation2, "field 're_listen_pronunciation2' and method 'onClick'");
    activity.re_listen_pronunciation2 = Utils.castView(view, R.id.re_listen_pronunciation2, "field 're_listen_pronunciation2'", RelativeLayout.class);
    relistenPronunciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    activity.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    activity.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    activity.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    activity.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    activity.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.knowButton, "field 'knowButton' and method 'onClick'");
    activity.knowButton = Utils.castView(view, R.id.knowButton, "field 'knowButton'", Button.class);
    knowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unknowButton, "field 'unknowButton' and method 'onClick'");
    activity.unknowButton = Utils.castView(view, R.id.unknowButton, "field 'unknowButton'", Button.class);
    unknowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.sbLeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sbLeaderDesignTextView, "field 'sbLeaderDesignTextView'", TextView.class);
    activity.sb2LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb2LeaderDesignTextView, "field 'sb2LeaderDesignTextView'", TextView.class);
    activity.sb3LeaderDesignTextView = Utils.findRequiredViewAsType(source, R.id.sb3LeaderDesignTextView, "field 'sb3LeaderDesignTextView'", TextView.class);
    // From here the field names differ from the layout ids, for example tvCurrentReview reads
    // R.id.tv_current_review, so renaming an id means editing this call, not the field.
    activity.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    activity.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    activity.tvLi = Utils.findRequiredViewAsType(source, R.id.tv_li, "field 'tvLi'", TextView.class);
    activity.chnExamepleTextView = Utils.findRequiredViewAsType(source, R.id.chnExamepleTextView, "field 'chnExamepleTextView'", TextView.class);
    // Only the click handler is wanted for this id, so the view is kept solely in rightButtonView
    // and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.rightButton, "method 'onClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Same as rightButton: no activity field, only the listener, which unbind() later removes
    // through wrongButtonView.
    view = Utils.findRequiredView(source, R.id.wrongButton, "method 'onClick'");
    wrongButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }
}
