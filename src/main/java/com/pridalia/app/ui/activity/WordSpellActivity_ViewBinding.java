/*
 * Connects a WordSpellActivity to its layout. The two-argument constructor looks up each required
 * view under source by id, casts it and stores it in the activity's fields. Taps on six of those
 * views are routed to the activity's single onClick(View). The six clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after it has cleared the
 * activity's fields. Construction runs on the UI thread once the layout is set, and unbind may run
 * only once; a second call throws.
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

public class WordSpellActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private WordSpellActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewSyllable;

  private View viewNextStep;

  private View viewUnaware;

  private View viewCommit;

  private View viewReload;

  /**
   * re3 has no field on the activity, so this is the only reference through which its listener can
   * be removed.
   */
  private View viewRe3;

  @UiThread
  public WordSpellActivity_ViewBinding(WordSpellActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordSpellActivity_ViewBinding(final WordSpellActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in the message. castView then throws if the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.syllableTextView, "field 'syllableTextView' and method 'onClick'");
    target.syllableTextView = Utils.castView(view, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    viewSyllable = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap reaches onClick once. Every clickable view here
    // forwards to the same onClick, which has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are only assigned and get no listener. findRequiredViewAsType does the
    // lookup and the type check in one call.
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.engTrTextView = Utils.findRequiredViewAsType(source, R.id.engTrTextView, "field 'engTrTextView'", TextView.class);
    target.tv_n = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tv_n'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvCurrentReview = Utils.findRequiredViewAsType(source, R.id.tv_current_review, "field 'tvCurrentReview'", TextView.class);
    target.tvNeedReview = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tvNeedReview'", TextView.class);
    target.scTextView = Utils.findRequiredViewAsType(source, R.id.scTextView, "field 'scTextView'", TextView.class);
    target.sc2TextView = Utils.findRequiredViewAsType(source, R.id.sc2TextView, "field 'sc2TextView'", TextView.class);
    target.fxTextView = Utils.findRequiredViewAsType(source, R.id.fxTextView, "field 'fxTextView'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    // userInputEditText is bound as CustomKeyboard, so the view with this id must be that class or
    // a subclass, or binding throws.
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", CustomKeyboard.class);
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    target.imgIsright = Utils.findRequiredViewAsType(source, R.id.img_isright, "field 'imgIsright'", ImageView.class);
    target.intensityProgressBar = Utils.findRequiredViewAsType(source, R.id.intensityProgressBar, "field 'intensityProgressBar'", ProgressBar.class);
    target.syllableTextView2 = Utils.findRequiredViewAsType(source, R.id.syllableTextView2, "field 'syllableTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unawareButton, "field 'unawareButton' and method 'onClick'");
    // unawareButton, commitButton and re_load are RelativeLayouts acting as buttons, and the
    // layout must declare them with that type.
    target.unawareButton = Utils.castView(view, R.id.unawareButton, "field 'unawareButton'", RelativeLayout.class);
    viewUnaware = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onClick'");
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", RelativeLayout.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_load, "field 're_load' and method 'onClick'");
    target.re_load = Utils.castView(view, R.id.re_load, "field 're_load'", RelativeLayout.class);
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // re3 is looked up only to attach the click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.re3, "method 'onClick'");
    viewRe3 = view;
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
    WordSpellActivity target = this.target;
    // Copying target into a local and nulling the field first makes any later unbind throw here
    // instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be released along with it. re3 is absent
    // here because it was never assigned to the activity.
    target.syllableTextView = null;
    target.nextStepButton = null;
    target.learnedTextView = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.engTrTextView = null;
    target.tv_n = null;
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
    target.imgIsright = null;
    target.intensityProgressBar = null;
    target.syllableTextView2 = null;
    target.unawareButton = null;
    target.commitButton = null;
    target.re_load = null;

    // Listeners are detached through the views held locally, since the activity's fields are
    // already null. Each anonymous listener holds the activity, so removing it drops that
    // reference from the views.
    viewSyllable.setOnClickListener(null);
    viewSyllable = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewUnaware.setOnClickListener(null);
    viewUnaware = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewRe3.setOnClickListener(null);
    viewRe3 = null;
  }
}
