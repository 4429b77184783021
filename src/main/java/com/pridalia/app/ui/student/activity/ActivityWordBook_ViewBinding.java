/*
 * Binds the word book activity's three view fields by id. It attaches debounced click listeners to
 * the unit selector and the player button, both routed to the activity's onClick, which switches
 * on the view id. unbind nulls the fields, detaches both listeners and throws if called twice.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class ActivityWordBook_ViewBinding implements Unbinder {
  private ActivityWordBook target;

  /**
   * Click-only views have no field in the activity, so their references are kept here for unbind.
   */
  private View unitLayoutView;

  private View playerButtonView;

  @UiThread
  public ActivityWordBook_ViewBinding(ActivityWordBook target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWordBook_ViewBinding(final ActivityWordBook target, View source) {
    this.target = target;

    View view;
    target.unitNameTextView = Utils.findRequiredViewAsType(source, R.id.selectUnitTextView, "field 'unitNameTextView'", TextView.class);
    target.bookListView = Utils.findRequiredViewAsType(source, R.id.bookListView, "field 'bookListView'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The description names only the method, because this id is bound just for its click; a
    // missing view throws with this text.
    view = Utils.findRequiredView(source, R.id.unitLayout, "method 'onClick'");
    unitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerImageButton, "method 'onClick'");
    playerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first; a repeated unbind therefore throws before touching any
    // view.
    ActivityWordBook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitNameTextView = null;
    target.bookListView = null;
    target.loadingLayout = null;

    // Both listeners are removed through the views saved at bind time.
    unitLayoutView.setOnClickListener(null);
    unitLayoutView = null;
    playerButtonView.setOnClickListener(null);
    playerButtonView = null;
  }
}
