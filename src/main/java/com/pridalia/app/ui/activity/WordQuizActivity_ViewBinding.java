/*
 * Binds WordQuizActivity's timer, rate, title, background and button widgets from a view tree into
 * its fields and sends clicks on the back image and the submit button to the activity's
 * widgetClick method. Every lookup is required, so a missing id or a wrong widget type makes
 * construction throw. The two View fields exist only so unbind can remove those listeners; unbind
 * also nulls the bound fields and throws if it runs a second time.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WordQuizActivity_ViewBinding implements Unbinder {
  private WordQuizActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public WordQuizActivity_ViewBinding(WordQuizActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordQuizActivity_ViewBinding(final WordQuizActivity target, View source) {
    this.target = target;

    View view;
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    // The field titleBarLayout is looked up by the id rererer; the error text names the field, not
    // the id.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.rererer, "field 'titleBarLayout'", LinearLayout.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    // back is both a field and a click source, so the view is fetched once, then cast, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'back' and method 'widgetClick'");
    target.back = Utils.castView(view, R.id.img_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back and submit both reach widgetClick, which must tell them apart by the id of v.
        target.widgetClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'submitTextView' and method 'widgetClick'");
    target.submitTextView = Utils.castView(view, R.id.submitTextView, "field 'submitTextView'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordQuizActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerTextView = null;
    target.titleBarLayout = null;
    target.rateTextView = null;
    target.imgBackground = null;
    target.back = null;
    target.tvTitle = null;
    target.submitTextView = null;

    // Detaching the listeners drops the views' references to the captured activity before the View
    // fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
