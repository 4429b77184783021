/*
 * Fetches study statistics with an empty parameter map and fills twelve text views, four each for
 * today, the week and the total. Each group shows an efficiency percentage of effective over
 * online time, a count of viewed items, and the online and effective times formatted by
 * DateUtil.formatTime. The request and display happen once, from initData; a failure or a null
 * result leaves the layout's initial text.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.entity.StudyStatisticsEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.DateUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * Description : 学习统计
 */

public class ActivityFunStudyStatistics extends BaseActivityWithTitle {

    //today
    @BindView(R.id.todayEfficiencyTextView)
    TextView todayEfficiencyTextView;
    @BindView(R.id.todayLearnedTextView)
    TextView todayLearnedTextView;
    @BindView(R.id.todayOnlineTextView)
    TextView todayOnlineTextView;
    @BindView(R.id.todayEffTextView)
    TextView todayEffTextView;

    //week
    @BindView(R.id.weekEfficiencyTextView)
    TextView weekEfficiencyTextView;
    @BindView(R.id.weekLearnedTextView)
    TextView weekLearnedTextView;
    @BindView(R.id.weekOnlineTextView)
    TextView weekOnlineTextView;
    @BindView(R.id.weekEffTextView)
    TextView weekEffTextView;

    //total
    @BindView(R.id.totalEfficiencyTextView)
    TextView totalEfficiencyTextView;
    @BindView(R.id.totalLearnedTextView)
    TextView totalLearnedTextView;
    @BindView(R.id.totalOnlineTextView)
    TextView totalOnlineTextView;
    @BindView(R.id.totalEffTextView)
    TextView totalEffTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Only called here, so the numbers are not refreshed while the screen stays open.
        loadStatistics();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBack() {
        finish();
    }

    //学习统计
    private void loadStatistics() {
        // The empty map means the request carries no parameters; the inherited params map is not
        // used.
        HttpClient.post(ApiUrls.STUDY_STATISTICS_URL, new HashMap<String, String>(), new ResponseTCallBack<StudyStatisticsEntity>() {

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(StudyStatisticsEntity o) {
                showStatistics(o);
            }

            protected void showStatistics(StudyStatisticsEntity statistics) {
                // Efficiency is 100 times effective time over online time, so 45 effective of 60
                // online gives 75%. When online time is 0 the division is skipped and that
                // efficiency label keeps its previous text, while the other three labels of the
                // group are still set.
                if(statistics != null) {
                    //today
                    if(statistics.getTodayOnlineTime() != 0)
                        todayEfficiencyTextView.setText("学习效率：" + 100 * statistics.getTodayEffectTime() / statistics.getTodayOnlineTime() + "%");
                    // The count gets a measure-word suffix; the same four-label pattern repeats
                    // for the week and total groups.
                    todayLearnedTextView.setText(statistics.getTodayViewedNum() + "个");
                    // Both time labels pass the raw entity values to DateUtil.formatTime, the same
                    // values used in the efficiency ratio above.
                    todayOnlineTextView.setText(DateUtil.formatTime(statistics.getTodayOnlineTime()));
                    todayEffTextView.setText(DateUtil.formatTime(statistics.getTodayEffectTime()));

                    //week
                    if(statistics.getWeekOnlineTime() != 0)
                        weekEfficiencyTextView.setText("学习效率：" + 100 * statistics.getWeekEffectTime() / statistics.getWeekOnlineTime() + "%");
                    weekLearnedTextView.setText(statistics.getWeekViewedNum() + "个");
                    weekOnlineTextView.setText(DateUtil.formatTime(statistics.getWeekOnlineTime()));
                    weekEffTextView.setText(DateUtil.formatTime(statistics.getWeekEffectTime()));

                    //total
                    if(statistics.getTotalOnlineTime() != 0)
                        totalEfficiencyTextView.setText("学习效率：" + 100 * statistics.getTotalEffectTime() / statistics.getTotalOnlineTime() + "%");
                    totalLearnedTextView.setText(statistics.getTotalViewedNum() + "个");
                    totalOnlineTextView.setText(DateUtil.formatTime(statistics.getTotalOnlineTime()));
                    totalEffTextView.setText(DateUtil.formatTime(statistics.getTotalEffectTime()));
                }
            }
        });
    }
}
