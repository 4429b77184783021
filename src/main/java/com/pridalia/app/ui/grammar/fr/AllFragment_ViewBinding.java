/*
 * Binds AllFragment's three radio buttons to its fields and routes their clicks to onViewClicked,
 * then undoes both on unbind. The rbHomeView, rbFindView and rbMyView fields keep the found views
 * so unbind can detach the listeners after the target's fields are cleared.
 */
package com.pridalia.app.ui.grammar.fr;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class AllFragment_ViewBinding implements Unbinder {
  private AllFragment target;

  private View rbHomeView;

  private View rbFindView;

  private View rbMyView;

  @UiThread
  public AllFragment_ViewBinding(final AllFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field cast and for the click listener. The
    // lookup throws if the id is missing, and the cast throws if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_find, "field 'rbFind' and method 'onViewClicked'");
    target.rbFind = Utils.castView(view, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    rbFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onViewClicked'");
    target.rbMy = Utils.castView(view, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    rbMyView = view;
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
    AllFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbFind = null;
    target.rbMy = null;

    // Removing the listeners stops the buttons from calling onViewClicked on a fragment whose
    // bindings are gone.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbFindView.setOnClickListener(null);
    rbFindView = null;
    rbMyView.setOnClickListener(null);
    rbMyView = null;
  }
}
