/*
 * Binds the WordPlayerActivity's widgets from a view tree into its fields, using ButterKnife's
 * lookup helpers, and routes clicks on seven controls to the activity's single onClick method.
 * Every lookup is required, so the binder must be built after the layout is in place, or
 * construction fails. The private View fields hold the click-bound widgets only so that unbind can
 * detach their listeners later. unbind nulls the activity's widget fields, removes every listener
 * and may run only once.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WordPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private WordPlayerActivity target;

  /**
   * Kept only for unbind, so listeners can be removed even from views like more, last, next and
   * back that have no matching field on the activity.
   */
  private View startPlayView;

  private View orderView;

  private View playView;

  private View moreView;

  private View lastView;

  private View nextView;

  private View backView;

  @UiThread
  public WordPlayerActivity_ViewBinding(WordPlayerActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found;
    // calling this before the content view is set makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordPlayerActivity_ViewBinding(final WordPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has the
    // wrong type, and the quoted text names the field in that message.
    target.answerListView = Utils.findRequiredViewAsType(source, R.id.answerListView, "field 'answerListView'", ListView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'answerLayout'", LinearLayout.class);
    target.syllable = Utils.findRequiredViewAsType(source, R.id.syllable, "field 'syllable'", TextView.class);
    target.listeningMode = Utils.findRequiredViewAsType(source, R.id.listeningMode, "field 'listeningMode'", ImageView.class);
    target.spelling = Utils.findRequiredViewAsType(source, R.id.spelling, "field 'spelling'", TextView.class);
    target.meaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'meaning'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.followLayout, "field 'followLayout'", RelativeLayout.class);
    target.modeNameTextView = Utils.findRequiredViewAsType(source, R.id.modeNameTextView, "field 'modeNameTextView'", TextView.class);
    // Clickable fields are found and then cast in two steps, so the same View can be assigned to
    // the field, kept for unbind and given a listener; the description names both field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.startPlayButton, "field 'startPlayButton' and method 'onClick'");
    target.startPlayButton = Utils.castView(view, R.id.startPlayButton, "field 'startPlayButton'", Button.class);
    startPlayView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it; the debouncing listener ignores clicks that arrive before its posted
    // re-enable runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven controls share this one handler, so onClick must tell them apart by the id of
        // v.
        target.onClick(v);
      }
    });
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.startLayout, "field 'startLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.learnWord = Utils.findRequiredViewAsType(source, R.id.learnWord, "field 'learnWord'", TextView.class);
    target.totalWord = Utils.findRequiredViewAsType(source, R.id.totalWord, "field 'totalWord'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.playLayout, "field 'playLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onClick'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", AppCompatImageButton.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", AppCompatImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    // No activity field is bound for more, last, next and back; only a listener is attached, so
    // moreView and its siblings are the only references kept to these views.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "method 'onClick'");
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    WordPlayerActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the widget fields releases the activity's view references; any activity code that
    // reads these fields after unbind sees null.
    target.answerListView = null;
    target.answerLayout = null;
    target.syllable = null;
    target.listeningMode = null;
    target.spelling = null;
    target.meaning = null;
    target.followLayout = null;
    target.modeNameTextView = null;
    target.startPlayButton = null;
    target.startLayout = null;
    target.progressBar = null;
    target.learnWord = null;
    target.totalWord = null;
    target.progressLayout = null;
    target.playLayout = null;
    target.order = null;
    target.play = null;
    target.toolbar = null;
    target.title = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target, and the View field is then cleared as well.
    startPlayView.setOnClickListener(null);
    startPlayView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    playView.setOnClickListener(null);
    playView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
