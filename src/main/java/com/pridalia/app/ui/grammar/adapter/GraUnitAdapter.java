/*
 * Lists grammar units by name, each with one progress icon chosen from learnProgress and
 * syncScore. A negative score gives the "nothing" icon when progress is zero and the in-progress
 * icon when progress is positive; otherwise a score of 90 or more gives success and anything lower
 * gives fail.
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

public class GraUnitAdapter extends BaseQuickAdapter<GrammarBean.UnitListBean, BaseViewHolder> {

    public GraUnitAdapter(@Nullable List<GrammarBean.UnitListBean> data) {
        super(R.layout.item_gr_unit_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GrammarBean.UnitListBean item) {
        helper.setText(R.id.tv_unit,item.getName());
        int learnProgress = item.getLearnProgress();
        ImageView img = helper.getView(R.id.img_intelligent);
        // The negative-score checks must come first, because a negative score is also below 90.
        // For example, progress 2 with score -1 gives in-progress, progress 0 with score 85 gives
        // fail, and progress -1 with score -1 also falls through to fail.
        if (learnProgress == 0 && item.getSyncScore() < 0) {
            img.setImageResource(R.mipmap.study_unit_progress_nothing_31);
        } else  if (learnProgress > 0 && item.getSyncScore() < 0) {
            img.setImageResource(R.mipmap.study_unit_progress_ing1);
        } else if(item.getSyncScore() >= 90){
            img.setImageResource(R.mipmap.study_unit_progress_success1);
        }else if (item.getSyncScore() < 90){
            img.setImageResource(R.mipmap.study_unit_progress_fail1);
        }
    }
}
