/*
 * Binds AnswersDetailActivity's answer list to the recyclerView id. It also fills the
 * quizTypeNames field from the quizTypeNames string-array resource, using the root view's context.
 * The one-argument constructor uses the window's decor view as the root.
 */
package com.pridalia.app.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class AnswersDetailActivity_ViewBinding implements Unbinder {
  private AnswersDetailActivity target;

  @UiThread
  public AnswersDetailActivity_ViewBinding(AnswersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswersDetailActivity_ViewBinding(AnswersDetailActivity target, View source) {
    this.target = target;

    target.answerListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'answerListView'", RecyclerView.class);
    Context context = source.getContext();
    target.quizTypeNames = context.getResources().getStringArray(R.array.quizTypeNames);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswersDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list view reference is dropped; quizTypeNames stays assigned after unbind.
    target.answerListView = null;
  }
}
