/*
 * Connects a StudentListFragment to its layout. It finds the student RecyclerView and the
 * LoadingLayout by id in the root view and assigns them to the fragment's fields; unbind releases
 * them again.
 */
package com.pridalia.app.ui.teacher.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class StudentListFragment_ViewBinding implements Unbinder {
  private StudentListFragment target;

  @UiThread
  public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, so a layout
    // mismatch shows up here.
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentList = null;
    target.loadingLayout = null;
  }
}
