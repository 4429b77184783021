/*
 * Connects the switch button, title and plan list fields of StageTeamActivity to the views with
 * ids btn_switch, tv_title and recy_stage, and clears them in unbind. The one-argument constructor
 * searches the window's decor view. Every lookup is required, so a missing id fails when binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class StageTeamActivity_ViewBinding implements Unbinder {
    private StageTeamActivity target;

    @UiThread
    public StageTeamActivity_ViewBinding(StageTeamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StageTeamActivity_ViewBinding(StageTeamActivity target, View source) {
        this.target = target;
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyStage = Utils.findRequiredViewAsType(source, R.id.recy_stage, "field 'recyStage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StageTeamActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSwitch = null;
        target.tvTitle = null;
        target.recyStage = null;
    }
}
