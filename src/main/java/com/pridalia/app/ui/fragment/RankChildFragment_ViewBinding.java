/*
 * Connects RankChildFragment to its layout by finding the avatar, name, ranking, points and list
 * views and storing them in the fragment's fields. unbind clears them again and can run only once.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

public class RankChildFragment_ViewBinding implements Unbinder {
  private RankChildFragment target;

  @UiThread
  public RankChildFragment_ViewBinding(RankChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view has a different type.
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgCircle'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    target.recyRank = Utils.findRequiredViewAsType(source, R.id.recy_rank, "field 'recyRank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankChildFragment target = this.target;
    // Calling unbind a second time fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCircle = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvGoldNum = null;
    target.recyRank = null;
  }
}
