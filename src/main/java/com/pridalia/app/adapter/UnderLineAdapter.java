/*
 * Shows a list of strings as a numbered list, one item_under_layout row per string.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

public class UnderLineAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public UnderLineAdapter(@Nullable List<String> data) {
        super(R.layout.item_under_layout,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Addition runs left to right, so position 0 with "cat" yields "1.cat" rather than
        // "01.cat".
        helper.setText(R.id.tv_word, helper.getLayoutPosition()+1+"."+item);
    }
}
