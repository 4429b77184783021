/*
 * Lists ranking entries, showing each entry's nickname and energy value. The rank shown is the
 * adapter position plus one, and the tier icon is chosen from the entry's rank level.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.PkRankBean;

import java.util.List;

public class PkRankAdapter extends BaseQuickAdapter<PkRankBean.DataBean.RankingListBean, BaseViewHolder> {

    public PkRankAdapter(@Nullable List<PkRankBean.DataBean.RankingListBean> data) {
        super(R.layout.item_pk_rank_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PkRankBean.DataBean.RankingListBean item) {
        int rankRl = item.getRankLevel();
        int score = item.getEnergy(); //pk值
        helper.setText(R.id.tv_name, item.getNickName()) // 昵称
                .setText(R.id.tv_en, score + "") //段位见能量值
                .setText(R.id.tv_paiming, (helper.getAdapterPosition() + 1) + "")//排名
                .setImageDrawable(R.id.img_rank_i, mContext.getResources().getDrawable(getRankIconRes(rankRl)));
    }

    /**
     * Maps rank levels 1 to 7 to their small tier icons. Any other value, including 0 or
     * negatives, falls back to the level-1 icon.
     */
    private int getRankIconRes(int num) {
        int defIcon;
        switch (num) {
            case 1:
                defIcon = R.mipmap.icon_wood_small;
                break;
            case 2:
                defIcon = R.mipmap.icon_bronze_small;
                break;
            case 3:
                defIcon = R.mipmap.icon_iron_small;
                break;
            case 4:
                defIcon = R.mipmap.icon_sliver_small;
                break;
            case 5:
                defIcon = R.mipmap.icon_amber_small; //琥珀
                break;
            case 6:
                defIcon = R.mipmap.icon_star_small;
                break;
            case 7:
                defIcon = R.mipmap.icon_king_small; //王者
                break;
            default:
                defIcon = R.mipmap.icon_wood_small;
        }
        return defIcon;
    }
}
