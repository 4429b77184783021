/*
 * Shows each query result with the value of getG in the word field and the value of getE in the
 * translation field.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.QueryBeans;

import java.util.List;

public class QueryWordAdapter extends BaseQuickAdapter<QueryBeans.QueryBean, BaseViewHolder> {
    public QueryWordAdapter(@Nullable List<QueryBeans.QueryBean> data) {
        super(R.layout.item_query_word_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QueryBeans.QueryBean item) {
        helper.setText(R.id.tv_word, item.getG())
                .setText(R.id.tv_translate, item.getE());
    }
}
