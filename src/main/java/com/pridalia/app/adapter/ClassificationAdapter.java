/*
 * A BaseQuickAdapter that binds each classification string into its row's tv_classification text.
 */
package com.pridalia.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

/**
 * The classifications to choose from, one name a row.
 */
public class ClassificationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The adapter shows the list that is passed in; each row uses the item_classification layout.
     */
    public ClassificationAdapter(List<String> data) {
        super(R.layout.item_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_classification, item);
    }
}
