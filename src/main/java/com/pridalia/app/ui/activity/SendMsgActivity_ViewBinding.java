/*
 * Looks up the five views of SendMsgActivity by id under a root view, checks each against its
 * expected type and stores it in the matching activity field. unbind sets those fields back to
 * null and may run only once, since a second call throws.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class SendMsgActivity_ViewBinding implements Unbinder {
  private SendMsgActivity target;

  @UiThread
  public SendMsgActivity_ViewBinding(SendMsgActivity target) {
    // The decor view serves as the root, so every id below must exist in the activity's current
    // layout, or construction fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMsgActivity_ViewBinding(SendMsgActivity target, View source) {
    this.target = target;

    target.teachIdTextView = Utils.findRequiredViewAsType(source, R.id.teachIdTextView, "field 'teachIdTextView'", TextView.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.titleIndicator, "field 'titleIndicator'", TextView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    target.indicatorTextView = Utils.findRequiredViewAsType(source, R.id.indicatorTextView, "field 'indicatorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMsgActivity target = this.target;
    // target is cleared just below, so it being null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teachIdTextView = null;
    target.titleEditText = null;
    target.titleIndicator = null;
    target.contentEditText = null;
    target.indicatorTextView = null;
  }
}
