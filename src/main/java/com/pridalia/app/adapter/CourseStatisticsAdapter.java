/*
 * Shows course statistics as a two-level expandable list. Outer rows, of type 1, carry a title, a
 * word count and an efficiency value, and they expand or collapse their children. Inner rows, of
 * type 2, show a module with its pass number, its progress percent and a horizontal strip of unit
 * cells. The constructor maps each type to its layout. convert casts each item by its view type,
 * so type 1 entries must be CourseStatisticsOuterLayerBean and type 2 entries
 * InnerLayerCurriculumStatisticsBean.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.entity.CourseStatisticsBean;
import com.pridalia.app.entity.CourseStatisticsOuterLayerBean;
import com.pridalia.app.entity.InnerLayerCurriculumStatisticsBean;

import java.util.List;

/**
 * 课程统计的adapter
 */

public class CourseStatisticsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public CourseStatisticsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_outer_layer_layout);
        addItemType(2, R.layout.item_sublayer_layout);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                CourseStatisticsOuterLayerBean outerLayerBean = (CourseStatisticsOuterLayerBean) item;
                /**
                 * 外层数据
                 */
                helper.setText(R.id.tv_name, outerLayerBean.getTitle());
                helper.setText(R.id.tv_word_count,"单词数："+outerLayerBean.getWordsCount());
                helper.setText(R.id.tv_eff,"效率："+outerLayerBean.getEfficiency());
                // The arrow icon follows the bean's expanded flag, so it shows the new state when
                // expand or collapse rebinds the row.
                if (outerLayerBean.isExpanded()) {
                    helper.setImageResource(R.id.img_switch, R.mipmap.open22222);
                } else {
                    helper.setImageResource(R.id.img_switch, R.mipmap.stop33333);
                }
                helper.setOnClickListener(R.id.relative, v -> {
                    // The position is read at click time, not bind time, because expanding or
                    // collapsing an earlier group shifts this row's index.
                    int pos = helper.getAdapterPosition();
                    if (outerLayerBean.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case 2:
                InnerLayerCurriculumStatisticsBean moduleBean = (InnerLayerCurriculumStatisticsBean) item;
                List<CourseStatisticsBean.UnitBeanX> unitBeanXES = moduleBean.getUnitBeanXES();
                // The module label is the course title followed by its pass number in brackets,
                // e.g. a second pass reads （第2遍）, and progress gets a percent sign.
                helper.setText(R.id.tv_module_name,moduleBean.getCourseTitle()+"（第" + moduleBean.getStudyAgain() + "遍）")
                        .setText(R.id.tv_speed_progress,moduleBean.getSpeedProgress()+"%");
                RecyclerView recyclerView = helper.getView(R.id.recy);
                // Every bind builds a fresh horizontal layout manager and unit adapter, so a
                // recycled row never keeps the previous module's units.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(new UnitStatisAdapter(unitBeanXES));
                break;
        }
    }
}
