/*
 * Binds an expandable course summary list. Type-1 rows are GeneralAllBean headers with a title,
 * content text and an open or closed icon, and a tap expands or collapses their children. Type-2
 * rows are GeneralBean.DataBean.CourseListBean course cards. Each card shows progress and
 * efficiency as two-decimal percentages, three scores coloured against 90, a rank button that
 * opens RankDialog, and a nested vertical list built by UnitScoreAdapter. Each unit row holds a
 * horizontal list from KnowledgeStatusAdapter that turns status codes 0 to 3 into icons.
 */
package com.pridalia.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.dialog.RankDialog;
import com.pridalia.app.entity.GeneralAllBean;
import com.pridalia.app.entity.GeneralBean;
import com.pridalia.app.util.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GeneralAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type 1 inflates item_general and type 2 item_general2; convert switches on the holder's
     * view type, which comes from this registration.
     */
    public GeneralAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_general);
        addItemType(2, R.layout.item_general2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                GeneralAllBean bean = (GeneralAllBean) item;
                helper.setText(R.id.tv_title, bean.getTitle()).
                        setText(R.id.tv_content, bean.getContent());
                if (bean.isExpanded()) {
                    helper.setImageResource(R.id.img_switch, R.mipmap.open11111);
                } else {
                    helper.setImageResource(R.id.img_switch, R.mipmap.stop222222);
                }
                helper.setOnClickListener(R.id.relative, v -> {
                    // Position is read at tap time, since expanding or collapsing other headers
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
                GeneralBean.DataBean.CourseListBean course = (GeneralBean.DataBean.CourseListBean) item;

                int learnKnowCount = course.getLearnKnowCount();//完成度
                int knowCount = course.getKnowCount();//知识点总数
                // This holds the value of getCourseFirstCompleteTime; it is the efficiency
                // numerator and is formatted as a time below.
                int first_complete_know_count = course.getCourseFirstCompleteTime();//有效时间
                int onlineTime = course.getOnlineTime();//在线时间

                // Either a zero knowledge count or a zero online time replaces both lines with
                // 无进度, even when the other ratio could be computed.
                if (knowCount == 0 || onlineTime == 0) {
                    helper.setText(R.id.tv_progress, "无进度").setText(R.id.tv_eff, "无进度");
                } else {
                    //一：进度（完成知识点数/总知识点数）
                    //二：效率（有效时间/在线时间）
                    BigDecimal progressPercent = new BigDecimal((float) learnKnowCount / knowCount * 100);
                    BigDecimal efficiencyPercent = new BigDecimal((float) first_complete_know_count / onlineTime * 100);
                    // The division runs in float and is widened into a BigDecimal before rounding
                    // to two places half-up: 1 of 3 gives 33.333332, shown as 33.33, and 2 of 3
                    // gives 66.666664, shown as 66.67.
                    String progress = progressPercent.setScale(2, RoundingMode.HALF_UP).toString();

                    String efficiencyText = efficiencyPercent.setScale(2, RoundingMode.HALF_UP).toString();

                    helper.setText(R.id.tv_progress, "进度：" + progress + "% (" + learnKnowCount + "/" + knowCount + ")")
                            .setText(R.id.tv_eff, "效率：" + efficiencyText + "% (" + DateUtil.formatTime(first_complete_know_count) + "/" + DateUtil.formatTime(onlineTime) + ")");
                }
                TextView rank = helper.getView(R.id.tv_rank);
                // Each tap builds a new RankDialog for the course bound to this holder at bind
                // time.
                rank.setOnClickListener(v -> {
                    RankDialog dialog = new RankDialog(mContext, R.style.recharge_pay_dialog);
                    dialog.setCourse(course);
                    dialog.show();
                });


                TextView sc1 = helper.getView(R.id.tv_sc1);
                TextView sc2 = helper.getView(R.id.tv_sc2);
                TextView sc3 = helper.getView(R.id.tv_sc3);

                helper.setText(R.id.tv_title, course.getCourseName());
                // -1 means untested; the other branches show the score and colour it, below 90 red
                // and 90 or more green.
                if (course.getScore1() == -1) {
                    sc1.setText("未测");
                } else {
                    sc1.setText(course.getScore1() + "");
                    if (course.getScore1() < 90) {
                        sc1.setTextColor(Color.parseColor("#F33C3C"));
                    } else {
                        sc1.setTextColor(Color.parseColor("#06BD7E"));
                    }
                }
                if (course.getScore2() == -1) {
                    sc2.setText("未测");
                } else {
                    sc2.setText(course.getScore2() + "");
                    if (course.getScore2() < 90) {
                        sc2.setTextColor(Color.parseColor("#F33C3C"));
                    } else {
                        sc2.setTextColor(Color.parseColor("#06BD7E"));
                    }
                }

                if (course.getScore3() == -1) {
                    sc3.setText("未测");
                } else {
                    sc3.setText(course.getScore3() + "");
                    if (course.getScore3() < 90) {
                        sc3.setTextColor(Color.parseColor("#F33C3C"));
                    } else {
                        sc3.setTextColor(Color.parseColor("#06BD7E"));
                    }
                }

                // The nested unit list gets a new layout manager and a new UnitScoreAdapter on
                // every bind of the card, and nested scrolling is disabled on it.
                RecyclerView recycler = helper.getView(R.id.recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setSmoothScrollbarEnabled(true);
                recycler.setHasFixedSize(true);
                recycler.setNestedScrollingEnabled(false);
                recycler.setLayoutManager(layoutManager);
                List<GeneralBean.DataBean.CourseListBean.UnitListBean> unitList = course.getUnitList();
                UnitScoreAdapter adapter = new UnitScoreAdapter(unitList);
                recycler.setAdapter(adapter);
                break;
        }
    }

    /**
     * Binds one item_general3 row per UnitListBean of a course; a new instance is created for each
     * course card bind.
     */
    class UnitScoreAdapter extends BaseQuickAdapter<GeneralBean.DataBean.CourseListBean.UnitListBean, BaseViewHolder> {
        public UnitScoreAdapter(@Nullable List<GeneralBean.DataBean.CourseListBean.UnitListBean> data) {
            super(R.layout.item_general3, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GeneralBean.DataBean.CourseListBean.UnitListBean item) {
            // A value of -1 is displayed as 0, but the colour tests below use the raw value, so an
            // untested -1 shows 0 in red, 89 shows red and 95 green.
            helper.setText(R.id.tv_title, item.getUnitName()).
                    setText(R.id.tv_jichusc, (item.getBasicScore() == -1 ? 0 : item.getBasicScore()) + "").
                    setText(R.id.tv_unitsc, (item.getUnitScore() == -1 ? 0 : item.getUnitScore()) + "");
            TextView jcsc = helper.getView(R.id.tv_jichusc);
            TextView dysc = helper.getView(R.id.tv_unitsc);
            if (item.getBasicScore() < 90) {
                jcsc.setTextColor(Color.parseColor("#F33C3C"));
            } else {
                jcsc.setTextColor(Color.parseColor("#06BD7E"));
            }
            if (item.getUnitScore() < 90) {
                dysc.setTextColor(Color.parseColor("#F33C3C"));
            } else {
                dysc.setTextColor(Color.parseColor("#06BD7E"));
            }

            // The unit's knowledge status codes feed a horizontal list, one icon per code, again
            // with a new layout manager and adapter on every bind.
            List<Integer> statusList = item.getKnowledgeStatusList();
            RecyclerView recycler = helper.getView(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(layoutManager);
            KnowledgeStatusAdapter adapter = new KnowledgeStatusAdapter(statusList);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Maps each Integer status code to an icon in item_general4.
     */
    class KnowledgeStatusAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public KnowledgeStatusAdapter(@Nullable List<Integer> data) {
            super(R.layout.item_general4, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Integer item) {

            // The switch unboxes the Integer; codes outside 0 to 3 match no case and set no image.
            switch (item) {
                case 0://null
                    helper.setImageResource(R.id.img_ig, R.mipmap.water_null);
                    break;
                case 1:
                    //不及格
                    helper.setImageResource(R.id.img_ig, R.mipmap.water_fail);
                    break;
                case 2:
                    //刚及格
                    helper.setImageResource(R.id.img_ig, R.mipmap.water_warning);
                    break;
                case 3:
                    //通过
                    helper.setImageResource(R.id.img_ig, R.mipmap.water_pass);
                    break;
            }
        }
    }
}
