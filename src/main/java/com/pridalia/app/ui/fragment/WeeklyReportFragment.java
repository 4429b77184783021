/*
 * Requests the most recent periods of a learning report and draws them as charts. loadData posts
 * to reportUrl for page 1 with BARS entries and parses the response as a list of WeekBean. It
 * reverses that list to oldest-first and sums each period's per-mode counts into a WeekTotalBean.
 * One WeekReportBean is built for each CHARTS title, all sharing the same totals list.
 * WeekReportAdapter receives the charts, weekMode and the reversed periods, and
 * MonthlyReportFragment reuses this flow by overriding only reportUrl and weekMode.
 */
package com.pridalia.app.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridalia.app.R;
import com.pridalia.app.adapter.WeekReportAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.entity.WeekBean;
import com.pridalia.app.entity.WeekReportBean;
import com.pridalia.app.entity.WeekTotalBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 每周报告 of the learning report: the latest weeks of the week report as four bar charts, one bar
 * a week from the oldest to the newest: words learned, words reviewed, hours of effective study
 * and gold coins (the order WeekReportAdapter gives each chart its metric by).
 */
public class WeeklyReportFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /** The charts' x axis has room for seven bars. */
    private static final int BARS = 7;
    /**
     * Each title gets its own WeekReportBean, but all four share one totals list.
     */
    private static final String[] CHARTS = {"学习单词", "复习单词", "有效时长（小时）", "金币"};

    private RecyclerView recycler;

    public static WeeklyReportFragment newInstance(String param1, String param2) {
        return withArguments(new WeeklyReportFragment(), param1, param2);
    }

    /**
     * A shared helper so each subclass's newInstance attaches the same two arguments; the type
     * parameter F returns the subclass type, so MonthlyReportFragment.newInstance needs no cast.
     */
    static <F extends WeeklyReportFragment> F withArguments(F fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /** The report whose periods the charts show. */
    protected String reportUrl() {
        return "https://api.study.example/student/user/getWeekReport";
    }

    /** Weeks ("第N周") or months ("第N月") on the x axis. */
    protected boolean weekMode() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_week, container, false);
    }

    @Override
    protected void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
    }

    @Override
    protected void loadData() {
        params.clear();
        // Page 1 with pageSize BARS asks for seven periods, one for each bar the axis has room
        // for.
        params.put("pageNum", "1");
        params.put("pageSize", String.valueOf(BARS));
        HttpClient.post(reportUrl(), params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                ArrayList<WeekBean> periods = new Gson().fromJson(response, new TypeToken<ArrayList<WeekBean>>() {
                }.getType());
                // The report lists the newest first.
                Collections.reverse(periods);
                // Learned adds ten per-mode counts and reviewed adds eight; for example, memory
                // 20, spell 5 and all other learned counts 0 give 25 words learned for that
                // period. Effective time and integral are passed through unchanged.
                List<WeekTotalBean> totals = new ArrayList<>();
                for (WeekBean period : periods) {
                    totals.add(new WeekTotalBean(
                            period.getMemoryNum() + period.getSpellNum() + period.getDictateNum() + period.getWordListenNum()
                                    + period.getListenNum() + period.getTranslateNum() + period.getWriteNum()
                                    + period.getWordSayNum() + period.getSpokenNum() + period.getPhonicsNum(),
                            period.getMemoryReviewed() + period.getSpellReviewed() + period.getDictateReviewed()
                                    + period.getWordListenReviewed() + period.getListenReviewed() + period.getTranslateReviewed()
                                    + period.getWriteReviewed() + period.getWordSayReviewed(),
                            period.getTotalEffectTime(), period.getIntegral()));
                }
                // Every chart gets the same totals list, so the WeekReportBeans differ only by
                // title.
                List<WeekReportBean> charts = new ArrayList<>();
                for (String chart : CHARTS) {
                    charts.add(new WeekReportBean(chart, totals));
                }
                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                // periods is passed in its reversed, oldest-first order, the same order totals was
                // built in, so index i of both lists refers to the same period.
                recycler.setAdapter(new WeekReportAdapter(charts, Typeface.DEFAULT, weekMode(), periods));
            }

            // A failed request is ignored, so the recycler gets no new adapter.
            @Override
            public void onFailure(IOException e) {
            }
        });
    }
}
