/*
 * ButterKnife-style binding for the test-question fragment: it finds the question text, the four
 * option texts and the state image, and writes them into the fragment. Each of the five clickable
 * views gets a DebouncingOnClickListener that forwards the click to widgetClick, and the view is
 * kept in its own field so unbind can detach the listener later. findRequiredView throws when an
 * id is absent, and castView throws when the view is not the expected type, naming the field in
 * the message. unbind nulls the fragment fields first, then removes and drops each listener.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TeTestInterfaceFragment_ViewBinding implements Unbinder {
  private TeTestInterfaceFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view that got it.
   */
  private View optionAView;
  private View optionBView;
  private View optionCView;
  private View optionDView;
  private View imgStateView;

  @UiThread
  public TeTestInterfaceFragment_ViewBinding(final TeTestInterfaceFragment target, View source) {
    this.target = target;

    View view;
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'questionTextView'", TextView.class);
    // The description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.optionATextView, "field 'optionATextView' and method 'widgetClick'");
    target.optionATextView = Utils.castView(view, R.id.optionATextView, "field 'optionATextView'", TextView.class);
    optionAView = view;
    // Debouncing drops a click that arrives before the previous one has been re-enabled on the
    // main thread, so a quick double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionBTextView, "field 'optionBTextView' and method 'widgetClick'");
    target.optionBTextView = Utils.castView(view, R.id.optionBTextView, "field 'optionBTextView'", TextView.class);
    optionBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionCTextView, "field 'optionCTextView' and method 'widgetClick'");
    target.optionCTextView = Utils.castView(view, R.id.optionCTextView, "field 'optionCTextView'", TextView.class);
    optionCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionDTextView, "field 'optionDTextView' and method 'widgetClick'");
    target.optionDTextView = Utils.castView(view, R.id.optionDTextView, "field 'optionDTextView'", TextView.class);
    optionDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Same pattern for the state image, which takes clicks just like the options.
    view = Utils.findRequiredView(source, R.id.img_state, "field 'imgState' and method 'widgetClick'");
    target.imgState = Utils.castView(view, R.id.img_state, "field 'imgState'", ImageView.class);
    imgStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeTestInterfaceFragment target = this.target;
    // target doubles as the bound flag; a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.optionATextView = null;
    target.optionBTextView = null;
    target.optionCTextView = null;
    target.optionDTextView = null;
    target.imgState = null;

    // Detaching the listeners stops them from calling widgetClick on a fragment whose view fields
    // are now null.
    optionAView.setOnClickListener(null);
    optionAView = null;
    optionBView.setOnClickListener(null);
    optionBView = null;
    optionCView.setOnClickListener(null);
    optionCView = null;
    optionDView.setOnClickListener(null);
    optionDView = null;
    imgStateView.setOnClickListener(null);
    imgStateView = null;
  }
}
