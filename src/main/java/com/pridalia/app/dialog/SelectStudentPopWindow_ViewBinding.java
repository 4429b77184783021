/*
 * Binds and clears the two view fields of SelectStudentPopWindow in ButterKnife's binding form:
 * the constructor finds each view by id in source, and unbind sets the fields back to null.
 */
package com.pridalia.app.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class SelectStudentPopWindow_ViewBinding implements Unbinder {
  private SelectStudentPopWindow mTarget;

  @UiThread
  public SelectStudentPopWindow_ViewBinding(SelectStudentPopWindow target, View source) {
    this.mTarget = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type.
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", Button.class);
    target.recipientExpandListView = Utils.findRequiredViewAsType(source, R.id.recipientExpandListView, "field 'recipientExpandListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStudentPopWindow target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing mTarget before the fields makes a second unbind call throw instead of running
    // twice.
    mTarget = null;

    target.confirmButton = null;
    target.recipientExpandListView = null;
  }
}
