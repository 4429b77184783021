/*
 * Renders a leaderboard in a ListView-style adapter. Each row shows the 1-based rank, the user's
 * name, points, agent name and an avatar loaded from a remote path built from the entry's head
 * URL. Rows are reused through the convertView tag, which holds the ViewHolder, and the context
 * and data list come from MyBaseAdapter.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.entity.RankEntity;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.view.CircleImageView;

import java.util.ArrayList;

/**
 * 排行榜适配器
 */
public class RankListAdapter extends MyBaseAdapter<RankEntity> {

    public RankListAdapter(Context mContext, ArrayList<RankEntity> mData) {
        super(mContext, mData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when there is no view to recycle; the holder is stored as its
            // tag so later calls skip the view lookups.
            holder = new ViewHolder(convertView = View.inflate(mContext, R.layout.list_item_ranklist, null));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 前三名排名颜色为黄色、其余为灰色
        if (position <= 2) {
            // Positions 0 to 2 are the top three. Both branches set both colors, so a recycled row
            // never keeps the colors of its previous position.
            holder.rank.setTextColor(Color.parseColor("#ff9900"));
            holder.coinsNum.setTextColor(Color.parseColor("#30c4a0"));
        } else {
            holder.rank.setTextColor(Color.parseColor("#666666"));
            holder.coinsNum.setTextColor(Color.parseColor("#999999"));
        }
        // 设置每个item的内容
        holder.rank.setText(String.valueOf(position+1));
        // The rank shown above is position + 1, so position 0 shows "1"; dataList must already be
        // in ranking order.
        holder.account.setText(dataList.get(position).getName());
        holder.coinsNum.setText(String.valueOf(dataList.get(position).getIntegral()));
        holder.area.setText(dataList.get(position).getAgentName());
        // 设置排行榜条目用户头像
        ImageLoader2.load(mContext,holder.userAvatar,"http://sound.app.example/head_portrait/4040/" + dataList.get(position).getHeadUrl());
        return convertView;
    }

    /**
     * Kept in the row's tag. ButterKnife fills its fields from the row view when the holder is
     * constructed.
     */
    class ViewHolder {
        @BindView(R.id.rankingTextView)
        TextView rank;
        @BindView(R.id.userAvatar)
        CircleImageView userAvatar;
        @BindView(R.id.accountTextView)
        TextView account;
        @BindView(R.id.areaTextView)
        TextView area;
        @BindView(R.id.coinsNumTextView)
        TextView coinsNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
