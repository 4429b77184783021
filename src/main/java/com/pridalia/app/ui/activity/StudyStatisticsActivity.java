/*
 * Fetches the user's study statistics and writes them into three rows: today, this week and total.
 * Each row shows the viewed count followed by 个, the online time and the effective time formatted
 * by DateUtil.formatTime, and an efficiency percentage. The request is sent from initListener with
 * an empty parameter map. A failure or a null body leaves every view as it was.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.StudyStatisticsEntity;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.HashMap;

/**
 * 学习统计
 */
public class StudyStatisticsActivity extends BaseActivityWithTitle {

    /**
     * Each period uses four views: efficiency, learned count, online time and effective time, for
     * today, week and total in turn.
     */
    @BindView(R.id.todayEfficiencyTextView)
    TextView todayEfficiencyTextView;
    @BindView(R.id.todayLearnedTextView)
    TextView todayLearnedTextView;
    @BindView(R.id.todayOnlineTextView)
    TextView todayOnlineTextView;
    @BindView(R.id.todayEffTextView)
    TextView todayEffTextView;
    @BindView(R.id.weekEfficiencyTextView)
    TextView weekEfficiencyTextView;
    @BindView(R.id.weekLearnedTextView)
    TextView weekLearnedTextView;
    @BindView(R.id.weekOnlineTextView)
    TextView weekOnlineTextView;
    @BindView(R.id.weekEffTextView)
    TextView weekEffTextView;
    @BindView(R.id.totalEfficiencyTextView)
    TextView totalEfficiencyTextView;
    @BindView(R.id.totalLearnedTextView)
    TextView totalLearnedTextView;
    @BindView(R.id.totalOnlineTextView)
    TextView totalOnlineTextView;
    @BindView(R.id.totalEffTextView)
    TextView totalEffTextView;


    @Override
    protected void initData() {

    }

    @Override
    public void onBackClick() {
        // Back simply closes the screen.
        finish();
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isSuccess, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected void initListener() {
        // Sends the single statistics request; there is no other refresh on this screen.
        initWindow();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.study_statistics);
    }

    /**
     * 初始化
     */
    private void initWindow() {
        // A fresh empty map is sent here, not the shared extras map.
        HttpClient.post("https://school.example/app/studyStatus/loadUserStudy", new HashMap<>(), new ResponseTCallBack<StudyStatisticsEntity>() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(StudyStatisticsEntity studyStatisticsEntity) {
                // A null body leaves all views with their layout text.
                if (studyStatisticsEntity != null) {
                    String today, todayViewed, todayOn, todayEff;
                    String week, weekViewed, weekOn, weekEff;
                    String total, totalOn, totalViewed, totalEff;
                    // Efficiency is effective time times 100 divided by online time, so 1800
                    // effective over 3600 online shows 50 as the percentage. When online time is
                    // 0, the division is skipped and the efficiency view keeps its previous text.
                    if (studyStatisticsEntity.getTodayOnlineTime() != 0) {
                        today = "学习效率：" + ((studyStatisticsEntity.getTodayEffectTime() * 100) / studyStatisticsEntity.getTodayOnlineTime()) + "%";
                        todayEfficiencyTextView.setText(today);
                    }

                    // The count and both times are written even when the efficiency line above was
                    // skipped.
                    todayViewed = studyStatisticsEntity.getTodayViewedNum() + "个";
                    todayLearnedTextView.setText(todayViewed);
                    todayOn = DateUtil.formatTime(studyStatisticsEntity.getTodayOnlineTime());
                    todayOnlineTextView.setText(todayOn);
                    todayEff = DateUtil.formatTime(studyStatisticsEntity.getTodayEffectTime());
                    todayEffTextView.setText(todayEff);
                    if (studyStatisticsEntity.getWeekOnlineTime() != 0) {
                        // This line lacks the extra parentheses used for today, but * and / still
                        // bind before string +, so the number is computed before it is joined.
                        week = "学习效率：" + (studyStatisticsEntity.getWeekEffectTime() * 100) / studyStatisticsEntity.getWeekOnlineTime() + "%";
                        weekEfficiencyTextView.setText(week);
                    }
                    weekViewed = studyStatisticsEntity.getWeekViewedNum() + "个";
                    weekLearnedTextView.setText(weekViewed);
                    weekOn = DateUtil.formatTime(studyStatisticsEntity.getWeekOnlineTime());
                    weekOnlineTextView.setText(weekOn);
                    weekEff = DateUtil.formatTime(studyStatisticsEntity.getWeekEffectTime());
                    weekEffTextView.setText(weekEff);
                    // Same zero guard as today and week: no online time means no efficiency text.
                    if (studyStatisticsEntity.getTotalOnlineTime() != 0) {
                        total = "学习效率：" + (studyStatisticsEntity.getTotalEffectTime() * 100) / studyStatisticsEntity.getTotalOnlineTime() + "%";
                        totalEfficiencyTextView.setText(total);
                    }
                    // Written regardless of the guard above, in the same way as the today and week
                    // rows.
                    totalViewed = studyStatisticsEntity.getTotalViewedNum() + "个";
                    totalLearnedTextView.setText(totalViewed);
                    totalOn = DateUtil.formatTime(studyStatisticsEntity.getTotalOnlineTime());
                    totalOnlineTextView.setText(totalOn);
                    totalEff = DateUtil.formatTime(studyStatisticsEntity.getTotalEffectTime());
                    totalEffTextView.setText(totalEff);
                }
            }
        });
    }
}
