/*
 * Binds ranking entries to a row layout and styles each row by its position. The first three rows
 * show a medal image instead of a rank number. Every later row shows its 1-based number, makes the
 * view with id view visible, uses a white background and sets darker text colors. After that,
 * every row gets its name, agent name, points and avatar.
 */
package com.pridalia.app.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.RankingBean;
import com.pridalia.app.util.glide.ImageLoader2;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.RankListBean, BaseViewHolder> {

    // 构造函数
    public RankingAdapter(@Nullable List<RankingBean.RankListBean> data) {
        super(R.layout.item_ranking2_layout, data);
    }

    // 数据填充
    @Override
    protected void convert(@NonNull BaseViewHolder helper, RankingBean.RankListBean item) {
        // Ranks follow the holder's layout position, not any field of the item, so the data must
        // arrive sorted.
        int layoutPosition = helper.getLayoutPosition();
        switch (layoutPosition) {
            case 0:
                // Positions 0, 1 and 2 each get their own mipmap image and hide the number text.
                helper.setImageResource(R.id.img_rank, R.mipmap.one_ran);
                helper.setVisible(R.id.tv_ming, false).setVisible(R.id.img_rank, true);
                break;
            case 1:
                helper.setImageResource(R.id.img_rank, R.mipmap.two_ran);
                helper.setVisible(R.id.tv_ming, false).setVisible(R.id.img_rank, true);
                break;
            case 2:
                helper.setImageResource(R.id.img_rank, R.mipmap.three_ran);
                helper.setVisible(R.id.tv_ming, false).setVisible(R.id.img_rank, true);
                break;
            default:
                // The visibility, background and text-color settings in this branch are made only
                // for positions 3 and above.
                helper.setVisible(R.id.view, true);
                helper.setBackgroundRes(R.id.relative,R.color.white);
                helper.setVisible(R.id.img_rank, false).setVisible(R.id.tv_ming, true);
                // For example, position 3 shows "4".
                helper.setText(R.id.tv_ming, "" + (helper.getLayoutPosition() + 1));
                helper.setTextColor(R.id.tv_name, Color.parseColor("#333333")).setTextColor(R.id.tv_address, Color.parseColor("#7A7A7A")).setTextColor(R.id.tv_gole_num, Color.parseColor("#333333"));
                break;
        }
        // This runs after the switch, so every row gets its name, agent name and integral; the
        // integral is joined to an empty string so setText receives a String.
        helper.setText(R.id.tv_name, item.getName()).
                setText(R.id.tv_address, item.getAgentName()).
                setText(R.id.tv_gole_num, "" + item.getIntegral());
        ImageLoader2.load(mContext, (ImageView) helper.getView(R.id.img_head_portrait), "http://sound.app.example/head_portrait/4040/" + item.getHeadUrl());
    }

}
