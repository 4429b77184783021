/*
 * Wires the result icon, the fill-in-the-blank view, the question title and four option text views
 * of SyntaxTestResultAdapter.ViewHolder to views found by id under a row view. unbind sets those
 * fields back to null and may run only once, since it clears its kept holder first and throws when
 * it finds none.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.fillblank.FillBlankView;

public class SyntaxTestResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of this.
   */
  private SyntaxTestResultAdapter.ViewHolder holder;

  @UiThread
  public SyntaxTestResultAdapter$ViewHolder_ViewBinding(SyntaxTestResultAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Throws if the id is missing or the view has a different class; the quoted name appears only
    // in that error.
    holder.statusImageView = Utils.findRequiredViewAsType(source, R.id.statusImageView, "field 'statusImageView'", ImageView.class);
    holder.fillBlank = Utils.findRequiredViewAsType(source, R.id.fillBlank, "field 'fillBlank'", FillBlankView.class);
    holder.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    holder.option1 = Utils.findRequiredViewAsType(source, R.id.option1, "field 'option1'", TextView.class);
    holder.option2 = Utils.findRequiredViewAsType(source, R.id.option2, "field 'option2'", TextView.class);
    holder.option3 = Utils.findRequiredViewAsType(source, R.id.option3, "field 'option3'", TextView.class);
    holder.option4 = Utils.findRequiredViewAsType(source, R.id.option4, "field 'option4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyntaxTestResultAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are released, so repeating the call reaches the exception.
    this.holder = null;

    // Releases all seven views so the holder no longer holds the row's views.
    holder.statusImageView = null;
    holder.fillBlank = null;
    holder.questionTitle = null;
    holder.option1 = null;
    holder.option2 = null;
    holder.option3 = null;
    holder.option4 = null;
  }
}
