/*
 * Binds each score ranking entry to a row that shows the nickname, the score and a formatted
 * finish time.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.ScoreBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 成绩排行适配器
 */
public class ScoreRankingAdapter extends BaseQuickAdapter<ScoreBean.RankListBean, BaseViewHolder> {

    // 构造函数
    public ScoreRankingAdapter(@Nullable List<ScoreBean.RankListBean> data) {
        super(R.layout.item_score_ranking_layout, data);
    }

    // 数据填充
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScoreBean.RankListBean item) {
        // getFinishTime is treated by Date as epoch milliseconds and formatted as year-month-day
        // and 24-hour hour:minute in the device's default time zone and locale. A new formatter is
        // built for each row, so no formatter state is shared between rows.
        String strTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getFinishTime()));
        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_score, "" + item.getScore())
                .setText(R.id.tv_time, strTime);
    }
}
