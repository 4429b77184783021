/*
 * Wires each view field of StudyTaskAdapter.ViewHolder to its view in a row layout, and later
 * releases those views. The constructor looks up thirteen views by id under the given source view,
 * checks each against the field's declared class, and stores them on the holder it keeps. unbind
 * sets the same fields back to null. It may run only once per binding, because it clears the kept
 * holder before anything else, so a second call finds null and throws.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class StudyTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private StudyTaskAdapter.ViewHolder holder;

  @UiThread
  public StudyTaskAdapter$ViewHolder_ViewBinding(StudyTaskAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an exception if the id is absent under source or the view is not of
    // the given class. The quoted field name is used only in that error message.
    holder.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    holder.totalTask = Utils.findRequiredViewAsType(source, R.id.total_task, "field 'totalTask'", AppCompatTextView.class);
    holder.totalWord = Utils.findRequiredViewAsType(source, R.id.totalWord, "field 'totalWord'", AppCompatTextView.class);
    holder.learnCount = Utils.findRequiredViewAsType(source, R.id.learnCount, "field 'learnCount'", AppCompatTextView.class);
    holder.listenCount = Utils.findRequiredViewAsType(source, R.id.listenCount, "field 'listenCount'", AppCompatTextView.class);
    holder.writeCount = Utils.findRequiredViewAsType(source, R.id.writeCount, "field 'writeCount'", AppCompatTextView.class);
    holder.totalSentence = Utils.findRequiredViewAsType(source, R.id.totalSentence, "field 'totalSentence'", AppCompatTextView.class);
    holder.sentenceLearn = Utils.findRequiredViewAsType(source, R.id.sentenceLearn, "field 'sentenceLearn'", AppCompatTextView.class);
    holder.sentenceTranslate = Utils.findRequiredViewAsType(source, R.id.sentenceTranslate, "field 'sentenceTranslate'", AppCompatTextView.class);
    holder.sentenceWrite = Utils.findRequiredViewAsType(source, R.id.sentenceWrite, "field 'sentenceWrite'", AppCompatTextView.class);
    holder.finishPercent = Utils.findRequiredViewAsType(source, R.id.finish_percent, "field 'finishPercent'", AppCompatTextView.class);
    holder.finishValue = Utils.findRequiredViewAsType(source, R.id.finish_value, "field 'finishValue'", AppCompatTextView.class);
    holder.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the field can be cleared before the views are released.
    StudyTaskAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views are nulled, so any later unbind call reaches the throw above.
    this.holder = null;

    // Dropping every reference keeps the holder from holding the row's views after unbinding.
    holder.courseName = null;
    holder.totalTask = null;
    holder.totalWord = null;
    holder.learnCount = null;
    holder.listenCount = null;
    holder.writeCount = null;
    holder.totalSentence = null;
    holder.sentenceLearn = null;
    holder.sentenceTranslate = null;
    holder.sentenceWrite = null;
    holder.finishPercent = null;
    holder.finishValue = null;
    holder.action = null;
  }
}
