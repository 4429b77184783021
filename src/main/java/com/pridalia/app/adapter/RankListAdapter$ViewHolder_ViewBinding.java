/*
 * Fills the rank, avatar, account, area and coin-count fields of RankListAdapter.ViewHolder from a
 * leaderboard row, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * does its lookups through this class.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

public class RankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankListAdapter.ViewHolder target;

  @UiThread
  public RankListAdapter$ViewHolder_ViewBinding(RankListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names and view ids differ here (rank comes from rankingTextView), so renaming either
    // side means changing this mapping too.
    target.rank = Utils.findRequiredViewAsType(source, R.id.rankingTextView, "field 'rank'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'account'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.areaTextView, "field 'area'", TextView.class);
    target.coinsNum = Utils.findRequiredViewAsType(source, R.id.coinsNumTextView, "field 'coinsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once unbound, the holder keeps no reference to the row views and cannot be used to show data
    // again.
    RankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank = null;
    target.userAvatar = null;
    target.account = null;
    target.area = null;
    target.coinsNum = null;
  }
}
