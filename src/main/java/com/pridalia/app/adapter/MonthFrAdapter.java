/*
 * Shows an expandable two-level list. Type 1 rows are headers built from WeekAllBean with a coin
 * total and an open or closed icon. Type 2 rows are MonthFrBean detail rows with three lines of
 * counts plus total effective time. Tapping a header expands or collapses its children through the
 * base adapter.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.entity.WeekAllBean;
import com.pridalia.app.entity.MonthFrBean;

import java.util.List;

public class MonthFrAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {



    public MonthFrAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_week);
        addItemType(2, R.layout.item_week2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                WeekAllBean lv0 = (WeekAllBean)item;
                String s = lv0.getWeek();
                // Keeps characters 0-3 and 5-6, dropping the one at index 4, and puts 年 and 月
                // after them; a week string shorter than seven characters makes substring throw.
                s = s.substring(0,4)+"年"+s.substring(5,7)+"月";
                helper.setText(R.id.tv_week,s).setText(R.id.tv_gold,"金币："+lv0.getGola());
                if(lv0.isExpanded()){
                    helper.setImageResource(R.id.img_switch,R.mipmap.open22222);
                }else{
                    helper.setImageResource(R.id.img_switch,R.mipmap.stop33333);
                }

                helper.setOnClickListener(R.id.relative, view -> {
                    // The position is read at click time, not bind time, because expanding or
                    // collapsing an earlier header shifts the rows after it.
                    int pos = helper.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case 2:
                MonthFrBean lv1 = (MonthFrBean) item;
                // Each line lists eight counts separated by slashes, and the fourth is always the
                // literal 0.
                helper.setText(R.id.tv_ler,"("+lv1.getMemoryLearned()+"/"+lv1.getSpellLearned()+"/"+lv1.getDictateLearned()+"/0/"
                +lv1.getListenLearned()+"/"+lv1.getSentenceListenLearned()+"/"+lv1.getTranslateLearned()+"/"+lv1.getWriteLearned()+")").
                setText(R.id.tv_xuexi,"("+lv1.getMemoryNum()+"/"+lv1.getSpellNum()+"/"+lv1.getDictateNum()+"/0/"
                        +lv1.getListenNum()+"/"+lv1.getSentenceListenNum()+"/"+lv1.getTranslateNum()+"/"+lv1.getWriteNum()+")")
                .setText(R.id.tv_dro,"("+lv1.getMemoryReviewed()+"/"+lv1.getSpellReviewed()+"/"+lv1.getDictateReviewed()+
                        "/0/"+lv1.getListenReviewed()+"/"+lv1.getSentenceListenReviewed()+"/"+lv1.getTranslateReviewed()+
                        "/"+lv1.getWriteReviewed()+")");
                int time = lv1.getTotalEffectTime();
                // Example: 45 shows 00时00分45秒; 3725 shows 1时2分5秒 and 125 shows 0时2分5秒, because
                // from 60 on hours and minutes are printed without zero padding.
                if(time<60){
                    helper.setText(R.id.tv_time,"00时00分"+time+"秒");
                }else{
                    helper.setText(R.id.tv_time,time/3600+"时"+time%3600/60+"分"+time%60+"秒");
                }

                break;
        }
    }
}
