/*
 * Binds each smart-home item into the item_smart_home layout through BaseQuickAdapter, which
 * inflates one row per list entry and calls convert to fill the title and progress text views from
 * that item.
 */
package com.pridalia.app.adapter;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.smarthome.model.SmartHomeItem;

import java.util.List;

/**
 * 智能主页的adapter
 */
public class SmartHomeAdapter extends BaseQuickAdapter<SmartHomeItem, BaseViewHolder> {
    public SmartHomeAdapter(@Nullable List<SmartHomeItem> data) {
        super(R.layout.item_smart_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeItem item) {
        ProgressBar progressBar = helper.getView(R.id.progress_horizontal);

        helper.setText(R.id.tv_intelligence_title, item.getTitle())
                .setText(R.id.tv_speed_of_progress, item.getProgress());

    }
}
