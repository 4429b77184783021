/*
 * Binds the five view fields of MsgCenterActivity by id and clears them on unbind: empty-state
 * text, message list, loading layout, input box and send button. Each lookup fails at bind time if
 * its view is missing or of another type, so an id change in the layout needs the same change
 * here.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  /**
   * Without an explicit root, the lookups search the activity window's decor view.
   */
  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    target.noMessageAlertTextView = Utils.findRequiredViewAsType(source, R.id.noMessageAlertTextView, "field 'noMessageAlertTextView'", TextView.class);
    target.msgListView = Utils.findRequiredViewAsType(source, R.id.msgListView, "field 'msgListView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'editMsg'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
  }

  /**
   * Clearing target first makes a repeated call throw instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noMessageAlertTextView = null;
    target.msgListView = null;
    target.loadingLayout = null;
    target.editMsg = null;
    target.btnSend = null;
  }
}
