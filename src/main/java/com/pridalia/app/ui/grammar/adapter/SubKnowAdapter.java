/*
 * Shows each knowledge string as the title of one item_knowledge2 row; KnowAdapter creates one of
 * these per group for its nested list.
 */
package com.pridalia.app.ui.grammar.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

public class SubKnowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubKnowAdapter(@Nullable List<String> data) {
        super(R.layout.item_knowledge2, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String node) {
        helper.setText(R.id.tv_title,node);
    }
}
