/*
 * Shows each saved query string as the text of one history row.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

/**
 * Rows use item_query_history_layout, and each string goes into tv_history_word unchanged.
 */
public class QueryHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QueryHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_query_history_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history_word, item);
    }
}
