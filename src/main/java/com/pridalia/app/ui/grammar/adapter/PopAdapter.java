/*
 * Shows a list of plain strings, each as the title of one item_poplist row.
 */
package com.pridalia.app.ui.grammar.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

public class PopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopAdapter(@Nullable List<String> data) {
        super(R.layout.item_poplist, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,item);

    }
}
