/*
 * Binds WordQuziNewActivity's view pager, background, back image, title, rate, timer and layout
 * widgets from a view tree into its fields, and sends clicks on the back image and the submit text
 * to the activity's widgetClick method. Every lookup is required, so a missing id or a wrong
 * widget type makes construction throw. unbind nulls the fields, removes the two listeners and may
 * run only once.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WordQuziNewActivity_ViewBinding implements Unbinder {
  private WordQuziNewActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public WordQuziNewActivity_ViewBinding(WordQuziNewActivity target) {
    // Uses the decor view as the root, so it must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordQuziNewActivity_ViewBinding(final WordQuziNewActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    // The view is fetched once so it can be cast into imgBack, kept in backView for unbind and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'widgetClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back and submit share widgetClick, which must tell them apart by the id of v.
        target.widgetClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'submitTextView' and method 'widgetClick'");
    // submitTextView is cast as a TextView, so any TextView subclass in the layout, including
    // Button, satisfies the cast.
    target.submitTextView = Utils.castView(view, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // These two layouts are bound after the click wiring; each lookup is independent, so their
    // order among the others does not matter.
    target.rateLayout = Utils.findRequiredViewAsType(source, R.id.rateLayout, "field 'rateLayout'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordQuziNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binder as cleared, so a repeat call throws at the check
    // above.
    this.target = null;

    target.viewpager = null;
    target.imgBackground = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.rateTextView = null;
    target.timerTextView = null;
    target.submitTextView = null;
    target.rateLayout = null;
    target.relative = null;

    // Removing both listeners ends the views' hold on the captured activity before the View fields
    // are cleared.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
