/*
 * Shows each integer as a one-based label, so item 0 reads "1" and item 9 reads "10".
 */
package com.pridalia.app.ui.grammar.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

public class IndexAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public IndexAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_index, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // The parentheses make the addition happen before string concatenation; without them item
        // 0 would read "01".
        helper.setText(R.id.tv_index,""+(item+1));
    }
}
