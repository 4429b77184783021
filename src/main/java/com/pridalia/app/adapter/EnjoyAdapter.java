/*
 * Binds a two-level expandable list of course study reports. Type-1 rows are EnjoyBean.DataBean
 * course headers. Each shows grade and course name, progress and efficiency percentages, and an
 * open or closed icon. Type-2 rows are EnjoyBean.DataBean.UnitReportListBean children. They mark
 * up to four articles with a pass, fail or untested icon in two rows of image slots. Tapping a
 * header calls the base adapter's expand or collapse for its current position, which is how child
 * rows appear and disappear. The caller supplies the flat item list, and each item's getItemType
 * picks the layout registered in the constructor.
 */
package com.pridalia.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.entity.EnjoyBean;
import com.pridalia.app.util.DateUtil;

import java.util.List;

public class EnjoyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Registers the view types that convert handles: 1 inflates item_enjoy1 for course headers and
     * 2 inflates item_enjoy2 for unit rows; no layout is registered here for any other type.
     */
    public EnjoyAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_enjoy1);
        addItemType(2, R.layout.item_enjoy2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The item's own getItemType decides the cast below, so a type-1 item has to be an
        // EnjoyBean.DataBean and a type-2 item a UnitReportListBean, otherwise the cast throws.
        switch (item.getItemType()) {
            case 1:
                EnjoyBean.DataBean datasBean = (EnjoyBean.DataBean) item;
                helper.setText(R.id.tv_title, datasBean.getGradeName() + "——" + datasBean.getCourseName());
                // The icon is picked from the bean's expanded flag at bind time, so it reflects
                // whatever state the bean holds when this row is drawn.
                if (datasBean.isExpanded()) {
                    helper.setImageResource(R.id.img_switch, R.mipmap.open11111);
                } else {
                    helper.setImageResource(R.id.img_switch, R.mipmap.stop222222);
                }

                int study_effect_time = datasBean.getStudy_effect_time();//有效时间
                int study_online_time = datasBean.getStudy_online_time();//在线时间

                int learn_articles_number = datasBean.getLearn_articles_number();//完成度
                int article_total_quantity = datasBean.getArticle_total_quantity();//课文总数

                // Each denominator is checked on its own so neither division runs on zero; a zero
                // denominator shows 0.0% for that line, and both lines are always set.
                double progress = article_total_quantity != 0 ? (double) learn_articles_number / article_total_quantity * 100.0 : 0.0;
                double efficiency = study_online_time != 0 ? (double) study_effect_time / study_online_time * 100.0 : 0.0;
                // The percentages are concatenated as raw doubles with no rounding: 1 of 4
                // articles gives 25.0 and 2 of 3 gives 66.66666666666667; both time values go
                // through DateUtil.formatTime.
                helper.setText(R.id.tv_progress, "进度：" + progress + "% (" + learn_articles_number + "/" + article_total_quantity + ")")
                        .setText(R.id.tv_eff, "效率：" + efficiency + "% (" + DateUtil.formatTime(study_effect_time) + "/" + DateUtil.formatTime(study_online_time) + ")");

                // The listener reads the adapter position when tapped rather than capturing it at
                // bind time, because expanding or collapsing earlier headers shifts the rows below
                // them; the expanded flag it tests belongs to the bean bound here.
                helper.setOnClickListener(R.id.relative, v -> {
                    int pos = helper.getAdapterPosition();
                    if (datasBean.isExpanded()) {
                        // 隐藏
                        collapse(pos);

                    } else {
                        // 展开
                        expand(pos);
                    }
                });

                break;
            case 2:
                EnjoyBean.DataBean.UnitReportListBean unitReport = (EnjoyBean.DataBean.UnitReportListBean) item;
                List<EnjoyBean.DataBean.UnitReportListBean.ArticleNameListBean> list = unitReport.getArticleNameList();
                helper.setText(R.id.tv_unit, unitReport.getUnitName());
                // Recycled holders still carry icons from the row they showed before, so all eight
                // slots are cleared first; a unit with two articles then leaves slots three and
                // four empty rather than showing earlier marks.
                for (int id : new int[]{R.id.img_y1, R.id.img_y2, R.id.img_y3, R.id.img_y4, R.id.img_x1, R.id.img_x2, R.id.img_x3, R.id.img_x4}) {
                    ImageView slot = helper.getView(id);
                    slot.setImageDrawable(null);
                }
                // Article index i maps to column i + 1 of both icon rows; only indices 0 to 3
                // match a case, so a fifth or later article is read but draws nothing.
                for (int i = 0; i < list.size(); i++) {
                    EnjoyBean.DataBean.UnitReportListBean.ArticleNameListBean article = list.get(i);
                    Object listenAccuracy = article.getAccuracy();//听读
                    ImageView y1 = helper.getView(R.id.img_y1);
                    ImageView y2 = helper.getView(R.id.img_y2);
                    ImageView y3 = helper.getView(R.id.img_y3);
                    ImageView y4 = helper.getView(R.id.img_y4);
                    ImageView x1 = helper.getView(R.id.img_x1);
                    ImageView x2 = helper.getView(R.id.img_x2);
                    ImageView x3 = helper.getView(R.id.img_x3);
                    ImageView x4 = helper.getView(R.id.img_x4);
                    if (listenAccuracy != null) {
                        // getAccuracy returns an Object that is unboxed as a Double here; null
                        // means the listening test was not taken and shows icon_not, and a value
                        // under 90 shows fail, so 89.9 fails and 90.0 passes.
                        if ((Double) listenAccuracy < 90) {
                            switch (i) {
                                case 0:
                                    y1.setImageResource(R.mipmap.fail);
                                    break;
                                case 1:
                                    y2.setImageResource(R.mipmap.fail);
                                    break;
                                case 2:
                                    y3.setImageResource(R.mipmap.fail);
                                    break;
                                case 3:
                                    y4.setImageResource(R.mipmap.fail);
                                    break;
                            }
                        } else {
                            switch (i) {
                                case 0:
                                    y1.setImageResource(R.mipmap.success);
                                    break;
                                case 1:
                                    y2.setImageResource(R.mipmap.success);
                                    break;
                                case 2:
                                    y3.setImageResource(R.mipmap.success);
                                    break;
                                case 3:
                                    y4.setImageResource(R.mipmap.success);
                                    break;
                            }

                        }
                    } else {
                        // 未测
                        switch (i) {
                            case 0:
                                y1.setImageResource(R.mipmap.icon_not);
                                break;
                            case 1:
                                y2.setImageResource(R.mipmap.icon_not);
                                break;
                            case 2:
                                y3.setImageResource(R.mipmap.icon_not);
                                break;
                            case 3:
                                y4.setImageResource(R.mipmap.icon_not);
                                break;
                        }
                    }

                    // The second icon row uses the highest fill-read accuracy with the same rule,
                    // null giving icon_not, under 90 fail and 90 or more success, written into x1
                    // to x4 instead of y1 to y4.
                    Object fillReadAccuracy = article.getFill_read_accuracy_highest();
                    if (fillReadAccuracy != null) {
                        if ((Double) fillReadAccuracy < 90) {
                            switch (i) {
                                case 0:
                                    x1.setImageResource(R.mipmap.fail);
                                    break;
                                case 1:
                                    x2.setImageResource(R.mipmap.fail);
                                    break;
                                case 2:
                                    x3.setImageResource(R.mipmap.fail);
                                    break;
                                case 3:
                                    x4.setImageResource(R.mipmap.fail);
                                    break;
                            }
                        } else {
                            switch (i) {
                                case 0:
                                    x1.setImageResource(R.mipmap.success);
                                    break;
                                case 1:
                                    x2.setImageResource(R.mipmap.success);
                                    break;
                                case 2:
                                    x3.setImageResource(R.mipmap.success);
                                    break;
                                case 3:
                                    x4.setImageResource(R.mipmap.success);
                                    break;
                            }

                        }
                    } else {
                        // 未测
                        switch (i) {
                            case 0:
                                x1.setImageResource(R.mipmap.icon_not);
                                break;
                            case 1:
                                x2.setImageResource(R.mipmap.icon_not);
                                break;
                            case 2:
                                x3.setImageResource(R.mipmap.icon_not);
                                break;
                            case 3:
                                x4.setImageResource(R.mipmap.icon_not);
                                break;
                        }
                    }
                }
                break;
        }
    }
}
