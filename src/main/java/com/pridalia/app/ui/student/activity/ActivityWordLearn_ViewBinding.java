/*
 * Connects the word-learning activity to its layout. The constructor looks up each view by id,
 * casts it to the field's type and assigns it into the activity, and it routes every clickable
 * view to the activity's single onClick switch. References to the clickable views are kept here
 * because unbind needs them to detach the listeners. Binding needs the layout already set and runs
 * on the UI thread, and unbind reverses it exactly once.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class ActivityWordLearn_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on this to reject a second call.
   */
  private ActivityWordLearn target;

  /**
   * Held only for views that carry a click listener, so unbind can remove each listener; views
   * bound solely as fields are not kept here.
   */
  private View spellingTextView;
  private View syllableTextView;
  private View syllableImageView;
  private View engExampleLayout;
  private View chnExampleTextView;
  private View nextButton;
  private View knowButton;
  private View unknowButton;
  private View rightButton;
  private View wrongButton;

  @UiThread
  public ActivityWordLearn_ViewBinding(ActivityWordLearn target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWordLearn_ViewBinding(final ActivityWordLearn target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the described field and method, when the id is absent, and
    // castView throws when the view has another type, so a layout mismatch shows up at bind time
    // rather than as a null later.
    view = Utils.findRequiredView(source, R.id.spellingTextView, "field 'spellingTextView' and method 'onClick'");
    target.spellingTextView = Utils.castView(view, R.id.spellingTextView, "field 'spellingTextView'", TextView.class);
    spellingTextView = view;
    // Each listener hands the view itself to target.onClick, which tells controls apart by id; the
    // debouncing wrapper drops further clicks on debounced views until a runnable it posts to the
    // view re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.syllableTextView, "field 'syllableTextView' and method 'onClick'");
    target.syllableTextView = Utils.castView(view, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    syllableTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.syllableImageView, "field 'syllableImageView' and method 'onClick'");
    target.syllableImageView = Utils.castView(view, R.id.syllableImageView, "field 'syllableImageView'", ImageView.class);
    syllableImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click binding are fetched and cast in one step and are not remembered in this
    // class.
    target.intensityProgressBar = Utils.findRequiredViewAsType(source, R.id.intensityProgressBar, "field 'intensityProgressBar'", ProgressBar.class);
    target.wordMeaningTextView = Utils.findRequiredViewAsType(source, R.id.wordMeaningTextView, "field 'wordMeaningTextView'", TextView.class);
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    target.exampleImageView = Utils.findRequiredViewAsType(source, R.id.exampleImageView, "field 'exampleImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.engExampleLayout, "field 'engExampleLayout' and method 'onClick'");
    target.engExampleLayout = Utils.castView(view, R.id.engExampleLayout, "field 'engExampleLayout'", RelativeLayout.class);
    engExampleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chnExampleTextView, "field 'chnExampleTextView' and method 'onClick'");
    target.chnExampleTextView = Utils.castView(view, R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
    chnExampleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.knowLayout = Utils.findRequiredViewAsType(source, R.id.knowLayout, "field 'knowLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButton = view;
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
    // The activity has no field for these four buttons; only their click is bound, so the view is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.knowButton, "method 'onClick'");
    knowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unknowButton, "method 'onClick'");
    unknowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "method 'onClick'");
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrongButton, "method 'onClick'");
    wrongButton = view;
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
    // Reading and nulling this.target first makes a second unbind throw instead of clearing
    // everything twice.
    ActivityWordLearn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // sees null.
    target.spellingTextView = null;
    target.syllableTextView = null;
    target.syllableImageView = null;
    target.intensityProgressBar = null;
    target.wordMeaningTextView = null;
    target.engExampleTextView = null;
    target.exampleImageView = null;
    target.engExampleLayout = null;
    target.chnExampleTextView = null;
    target.knowLayout = null;
    target.rightLayout = null;
    target.nextButton = null;
    target.learnedTextView = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.loadingLayout = null;

    // Removing each listener drops the listener's hold on the activity through target; the stored
    // view reference is then released too.
    spellingTextView.setOnClickListener(null);
    spellingTextView = null;
    syllableTextView.setOnClickListener(null);
    syllableTextView = null;
    syllableImageView.setOnClickListener(null);
    syllableImageView = null;
    engExampleLayout.setOnClickListener(null);
    engExampleLayout = null;
    chnExampleTextView.setOnClickListener(null);
    chnExampleTextView = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    knowButton.setOnClickListener(null);
    knowButton = null;
    unknowButton.setOnClickListener(null);
    unknowButton = null;
    rightButton.setOnClickListener(null);
    rightButton = null;
    wrongButton.setOnClickListener(null);
    wrongButton = null;
  }
}
