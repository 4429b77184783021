/*
 * Binds AnswersDetailActivity's list view from the source view and loads the quizTypeNames string
 * array from the source's resources into the target. unbind releases only the list view reference
 * and may be called only once.
 */
package com.pridalia.app.ui.student.activity;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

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

    target.answerListView = Utils.findRequiredViewAsType(source, R.id.answerListView, "field 'answerListView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array comes from resources, not from a view, so unbind leaves it on the target.
    target.quizTypeNames = res.getStringArray(R.array.quizTypeNames);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswersDetailActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerListView = null;
  }
}
