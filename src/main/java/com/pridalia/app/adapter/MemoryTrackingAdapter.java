/*
 * Lists tracked words with their meaning and syllable text, and colors a marker view by each
 * word's countdown value.
 */
package com.pridalia.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.MemoryTrackBean;

import java.util.List;

public class MemoryTrackingAdapter extends BaseQuickAdapter<MemoryTrackBean.ContentBean,BaseViewHolder> {
    public MemoryTrackingAdapter(@Nullable List<MemoryTrackBean.ContentBean> data) {
        super(R.layout.item_mrmory_track_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemoryTrackBean.ContentBean item) {
        helper.setText(R.id.tv_word,item.getSpelling()).setText(R.id.tv_translate,item.getMeaning())
                .setText(R.id.tv_phonetic_symbol,item.getSyllable());
        // The marker background is set in every branch, so a recycled row never keeps an old
        // color.
        View view = helper.getView(R.id.view);
        // Three bands: 0 or less uses momrory_track_view, 1 to 600 momrory_track_view2, above 600
        // momrory_track_view3; for example 300 falls in the middle band and 601 in the last.
        if(item.getCountDown()<=0){
            view.setBackground(mContext.getDrawable(R.color.momrory_track_view));
        }else if(item.getCountDown()>0&&item.getCountDown()<=600){
            view.setBackground(mContext.getDrawable(R.color.momrory_track_view2));
        }else{
            view.setBackground(mContext.getDrawable(R.color.momrory_track_view3));
        }

    }
}
