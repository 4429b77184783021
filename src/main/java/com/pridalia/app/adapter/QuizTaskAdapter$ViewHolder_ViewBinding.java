/*
 * Binds a QuizTaskAdapter row holder to its five text views: paper name, program name, question
 * count, quiz time and create time. The constructor looks each one up by id in the row view and
 * stores it in the holder. unbind nulls every field, and it may run only once for each binding.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class QuizTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuizTaskAdapter.ViewHolder target;

  @UiThread
  public QuizTaskAdapter$ViewHolder_ViewBinding(QuizTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised if the id is missing or the view has
    // another type. A layout change therefore fails when the holder is created, not later at bind
    // time.
    target.paperNameTextView = Utils.findRequiredViewAsType(source, R.id.paperNameTextView, "field 'paperNameTextView'", TextView.class);
    target.programCNNameTextView = Utils.findRequiredViewAsType(source, R.id.programCNNameTextView, "field 'programCNNameTextView'", TextView.class);
    target.quizCountTextView = Utils.findRequiredViewAsType(source, R.id.quizCountTextView, "field 'quizCountTextView'", TextView.class);
    target.quizTimeTextView = Utils.findRequiredViewAsType(source, R.id.quizTimeTextView, "field 'quizTimeTextView'", TextView.class);
    target.createTimeTextView = Utils.findRequiredViewAsType(source, R.id.createTimeTextView, "field 'createTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizTaskAdapter.ViewHolder target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paperNameTextView = null;
    target.programCNNameTextView = null;
    target.quizCountTextView = null;
    target.quizTimeTextView = null;
    target.createTimeTextView = null;
  }
}
