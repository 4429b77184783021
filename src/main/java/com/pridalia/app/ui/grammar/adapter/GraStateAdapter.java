/*
 * Shows one status icon per knowledge point based on its learnStatus, with values 0 to 3 each
 * selecting a different study_* image. Any other value leaves the image view unchanged, so a
 * recycled row keeps its previous icon.
 */
package com.pridalia.app.ui.grammar.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.ui.grammar.bean.GrammarBean;

import java.util.List;

public class GraStateAdapter extends BaseQuickAdapter<GrammarBean.UnitListBean.KnowledgeListBean, BaseViewHolder> {

    public GraStateAdapter(@Nullable List<GrammarBean.UnitListBean.KnowledgeListBean> data) {
        super(R.layout.item_gra_state, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GrammarBean.UnitListBean.KnowledgeListBean item) {
        // Only the icon is bound; the row's other views in item_gra_state are not touched by this
        // adapter.
        int learnStatus = item.getLearnStatus();
        ImageView imgState = (ImageView) helper.getView(R.id.img_state);
        switch (learnStatus){
            case 0:
                imgState.setImageResource(R.mipmap.study_nothing_20);
                break;
            case 1:
                imgState.setImageResource(R.mipmap.study_fail_20);
                break;
            case 2:
                imgState.setImageResource(R.mipmap.study_weaknees_20);
                break;
            case 3:
                imgState.setImageResource(R.mipmap.study_success_20);
                break;
        }

    }

}
