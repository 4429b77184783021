/*
 * Binds titled knowledge groups, each row holding a nested vertical RecyclerView that lists the
 * group's strings through SubKnowAdapter.
 */
package com.pridalia.app.ui.grammar.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.ui.grammar.bean.KnowledgeBean;

import java.util.List;

public class KnowAdapter extends BaseQuickAdapter<KnowledgeBean, BaseViewHolder> {

    public KnowAdapter(@Nullable List<KnowledgeBean> data) {
        super(R.layout.item_knowledge, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, KnowledgeBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        RecyclerView recyunit = helper.getView(R.id.recyunit);
        List<String> list = item.getKnowledgeList();
        // A new layout manager and a new SubKnowAdapter are attached on every bind, using the
        // context held by the base adapter. When the list is null, the nested view is left as it
        // was.
        if (list != null){
            recyunit.setLayoutManager(new LinearLayoutManager(mContext));
            recyunit.setAdapter(new SubKnowAdapter(list));
        }
    }
}
