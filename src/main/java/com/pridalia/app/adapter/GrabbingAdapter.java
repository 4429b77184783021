/*
 * Binds an expandable practice report list. Type-1 rows are GrabbingBean unit headers showing the
 * unit and its first-test accuracy in red, with an open or closed icon, and a tap expands or
 * collapses the unit. Type-2 rows are Tet children showing question count, efficiency, and first
 * and last test accuracy. The coloured values are built as HTML font tags and parsed with
 * Html.fromHtml.
 */
package com.pridalia.app.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.entity.GrabbingBean;
import com.pridalia.app.entity.Tet;

import java.util.List;

public class GrabbingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public GrabbingAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_grabbing);
        addItemType(2, R.layout.item_grabbing2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The holder's view type, registered in the constructor, decides the cast, so a type-1
        // item must be a GrabbingBean and a type-2 item a Tet.
        switch (helper.getItemViewType()) {
            case 1:
                GrabbingBean bean = (GrabbingBean) item;
                helper.setText(R.id.tv_title, bean.getUnit()).setText(R.id.tv_pj, Html.fromHtml("首次测试正确率：<font color = #F33C3C>" + bean.getAverage() + "</font>"));
                if (bean.isExpanded()) {
                    helper.setImageResource(R.id.img_switch, R.mipmap.open11111);
                } else {
                    helper.setImageResource(R.id.img_switch, R.mipmap.stop222222);
                }
                helper.setOnClickListener(R.id.relative, v -> {
                    // Position is read at tap time, because expanding or collapsing other units
                    // moves this row.
                    int pos = helper.getAdapterPosition();
                    if (bean.isExpanded()) {
                        // 隐藏
                        collapse(pos);

                    } else {
                        // 展开
                        expand(pos);
                    }
                });
                break;
            case 2:
                Tet tet = (Tet) item;
                // Last-test accuracy is wrapped in a green font tag, the other values in red.
                helper.setText(R.id.tv_count, "练习题量：" + tet.getTi())
                        .setText(R.id.tv_eff, Html.fromHtml("效率：<font color = #F33C3C>" + tet.getXl() + "</font>") + tet.getEff())
                        .setText(R.id.tv_correct, Html.fromHtml("首次测试正确率：<font color = #F33C3C>" + tet.getZql() + "</font>"))
                        .setText(R.id.tv_z_correct, Html.fromHtml("最后一次测试正确率：<font color = #06BD7E>" + tet.getZzql() + "</font>"));
                break;
        }
    }
}
