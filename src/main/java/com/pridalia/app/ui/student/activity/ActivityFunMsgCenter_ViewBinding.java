/*
 * Connects the message-center activity's three view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument form searches any root it is given. Each lookup throws if the id is missing or the
 * view has the wrong type. unbind may run only once: target is nulled on the first call, so a
 * second call throws.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class ActivityFunMsgCenter_ViewBinding implements Unbinder {
  private ActivityFunMsgCenter target;

  @UiThread
  public ActivityFunMsgCenter_ViewBinding(ActivityFunMsgCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunMsgCenter_ViewBinding(ActivityFunMsgCenter target, View source) {
    this.target = target;

    target.noMessageAlertTextView = Utils.findRequiredViewAsType(source, R.id.noMessageAlertTextView, "field 'noMessageAlertTextView'", TextView.class);
    target.msgListView = Utils.findRequiredViewAsType(source, R.id.msgListView, "field 'msgListView'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunMsgCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noMessageAlertTextView = null;
    target.msgListView = null;
    target.loadingLayout = null;
  }
}
