/*
 * Binds each DurBean to a row showing its name, its effective time and its online time, each
 * parsed to an integer and formatted by DateUtil.formatTime behind its label.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.DurBean;
import com.pridalia.app.util.DateUtil;

import java.util.List;

public class DurationAdapter extends BaseQuickAdapter<DurBean, BaseViewHolder> {

    public DurationAdapter(@Nullable List<DurBean> data) {
        super(R.layout.item_data_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DurBean item) {
        // Both times must be integer strings; anything else, including an empty or null value,
        // makes Integer.parseInt throw NumberFormatException.
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_eff,"有效："+ DateUtil.formatTime(Integer.parseInt(item.getEffectTime())))
                .setText(R.id.tv_online,"在线："+ DateUtil.formatTime(Integer.parseInt(item.getOnlineTime())));
    }
}
