/*
 * Shows weekly study reports as a two-level expandable list: items of type 1 are week headers and
 * items of type 2 are the detail rows beneath them. Tapping a header collapses or expands its
 * children within the adapter. The header's arrow image follows the entity's expanded state on
 * each bind, and each detail row shows per-mode counts and a formatted total time.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.entity.WeekAllBean;
import com.pridalia.app.entity.WeekFrBean;

import java.util.List;

public class WeekFrAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public WeekFrAdapter(List<MultiItemEntity> data) {
        super(data);
        // convert casts by view type, so type 1 items must be WeekAllBean and type 2 items
        // WeekFrBean.
        addItemType(1, R.layout.item_week);
        addItemType(2, R.layout.item_week2);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                final WeekAllBean entity = (WeekAllBean) item;
                helper.setText(R.id.tv_week, "第" + entity.getWeek() + "周 ")
                        .setText(R.id.tv_tiem, entity.getTime()).setText(R.id.tv_gold, "金币：" + entity.getGola());
                if (entity.isExpanded()) {
                    helper.setImageResource(R.id.img_switch, R.mipmap.open22222);
                } else {
                    helper.setImageResource(R.id.img_switch, R.mipmap.stop33333);
                }
                helper.setOnClickListener(R.id.relative, view -> {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // correct after earlier headers have expanded or collapsed.
                    int pos = helper.getAdapterPosition();
                    if (entity.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case 2:
                WeekFrBean subItem = (WeekFrBean) item;
                // Each of the three lines lists eight counts, with the modes in the same order on
                // every line and the fourth slot always a fixed 0.
                helper.setText(R.id.tv_ler,
                        "(" + subItem.getMemoryLearned() + "/" + subItem.getSpellLearned() + "/" + subItem.getDictateLearned() + "/" + "0" + "/" + subItem.getListenLearned() + "/" + subItem.getSentenceListenLearned() + "/" + subItem.getTranslateLearned() + "/" + subItem.getWriteLearned() + ")");
                helper.setText(R.id.tv_xuexi, "(" + subItem.getMemoryNum() + "/" + subItem.getSpellNum() + "/" + subItem.getDictateNum() + "/" + "0" + "/" + subItem.getListenNum() + "/" + subItem.getSentenceListenNum() + "/" + subItem.getTranslateNum() + "/" + subItem.getWriteNum() + ")");
                helper.setText(R.id.tv_dro, "(" + subItem.getMemoryReviewed() + "/" + subItem.getSpellReviewed() + "/" + subItem.getDictateReviewed() + "/" + "0" + "/" + subItem.getListenReviewed() + "/" + subItem.getSentenceListenReviewed() + "/" + subItem.getTranslateReviewed() + "/" + subItem.getWriteReviewed() + ")");

                int effectTime = subItem.getTotalEffectTime();  //学习时间一周学习总时间.

                    // Seconds become hours, minutes and seconds, e.g. 3725 gives 1时2分5秒. Only
                    // values under 60 get the zero-padded hour and minute parts, so 59 gives
                    // 00时00分59秒 while 60 gives 0时1分0秒.
                    if (effectTime < 60)
                        helper.setText(R.id.tv_time, "00时00分"+effectTime+"秒");
                    else
                        helper.setText(R.id.tv_time, effectTime / 3600+"时"+
                                effectTime % 3600 / 60+"分"+effectTime % 60+"秒");


                break;
        }
    }
}
