/*
 * Binds StageTeamFragment's switch button, title and plan list from its inflated layout; the
 * fragment sets the button's click handler itself. unbind nulls the three fields.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class StageTeamFragment_ViewBinding implements Unbinder {
  private StageTeamFragment target;

  @UiThread
  public StageTeamFragment_ViewBinding(StageTeamFragment target, View source) {
    this.target = target;

    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyStage = Utils.findRequiredViewAsType(source, R.id.recy_stage, "field 'recyStage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageTeamFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitch = null;
    target.tvTitle = null;
    target.recyStage = null;
  }
}
