/*
 * Lists the words a student is tracking for review and starts a review session. The arguments give
 * a device type and a unit name. The device type is sent with the request and also parsed as the
 * numeric review type, and the unit name appears in the tip text. loadData fetches the trace words
 * with an HTTP GET, fills the tip text and the RecyclerView, and records needReviewCount. The
 * review button then calls startReview, which refuses while nothing needs review and otherwise
 * sets the review flags and opens the activity for that type.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.adapter.MemoryTrackingAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.MemoryTrackBean;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordNewListenActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MemoryTrackingFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int DEFAULT_REVIEW_TYPE = 1;
    /**
     * Holds the value of ARG_PARAM1. It must be a decimal integer, because the review button
     * parses it with Integer.parseInt, and a null or non-numeric value throws
     * NumberFormatException on click.
     */
    private String deviceType;
    private String unitName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.reviewNowButton)
    Button reviewNowButton;
    @BindView(R.id.tv_Tips)
    TextView tvTips;
    /**
     * Stays 0 until a response arrives with a non-null content list, and startReview blocks while
     * it is 0.
     */
    private int needReviewCount = 0;
    private HashMap<String, String> params = new HashMap<>();

    private void loadTraceWords(String deviceType) {
        // The map is shared and reused, so it is cleared first to keep keys from an earlier
        // request from being sent.
        params.clear();
        params.put("programName", app.programName);
        params.put("deviceType", deviceType);
        params.put("resultStyle", "list");
        HttpClient.get("https://app.learning.example/student/studyStatus/getTraceWords", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // Shows the exception's own message as the error text.
                Toast.makeText(MemoryTrackingFragment.this.context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // fastjson parses the body only as a check: malformed JSON throws the
                    // JSONException caught below, and a null result skips the update. Gson then
                    // parses the same text into the bean.
                    Object object = JSON.parseObject(response);
                    if (object != null) {
                        Gson gson = new Gson();
                        MemoryTrackBean trackBean = gson.fromJson(response, MemoryTrackBean.class);
                        List<MemoryTrackBean.ContentBean> contentBeanList = trackBean.getContent();
                        // Written before the content check, so the tip text updates even when no
                        // list is returned. For example, a total of 30 and a review count of 5
                        // read "本课程共有30个" + unitName + "，前5个需要立即复习。".
                        tvTips.setText("本课程共有" + trackBean.getTotalCount() + "个" + unitName + "，前" + trackBean.getNeedReviewCount() + "个需要立即复习。");
                        // Returning here leaves needReviewCount at its previous value.
                        if (contentBeanList == null)
                            return;
                        needReviewCount = trackBean.getNeedReviewCount();
                        // A new adapter is built on each response and replaces the previous one.
                        MemoryTrackingAdapter adapter = new MemoryTrackingAdapter(contentBeanList);
                        recycler.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    Toast.makeText(MemoryTrackingFragment.this.context, R.string.data_parse_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadTraceWords(deviceType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both deviceType and unitName remain null.
        if (getArguments() != null) {
            deviceType = getArguments().getString(ARG_PARAM1);
            unitName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public static MemoryTrackingFragment newInstance(String param1, String param2) {
        MemoryTrackingFragment fragment = new MemoryTrackingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only types with a case below open an activity. Any other value still sets both flags but
     * starts nothing.
     */
    void startReview(int reviewType) {
        if (needReviewCount == 0) {
            Toast.makeText(context, R.string.no_memory_trace, Toast.LENGTH_SHORT).show();
        } else {
            // Both the shared-preference flag and the application-wide type are set before the
            // activity is started.
            SpUtil.getInstance().putBoolean("isReview", true);
            MyApplication.getInstance().reviewType = reviewType;
            // Types 126 and 157 both open WordNewListenActivity. Every branch uses request code 1.
            switch (reviewType) {
                case 0:
                    IntentUtil.startActivityForResult(activity, WordLearnActivity.class, 1);
                    break;
                case 1:
                    IntentUtil.startActivityForResult(activity, WordSpellActivity.class, 1);
                    break;
                case 126:
                    IntentUtil.startActivityForResult(activity, WordNewListenActivity.class, 1);
                    break;
                case 13:
                    IntentUtil.startActivityForResult(activity, SentenceListenActivity.class, 1);
                    break;
                case 14:
                    IntentUtil.startActivityForResult(activity, SentenceTranslateActivity.class, 1);
                    break;
                case 82:
                    IntentUtil.startActivityForResult(activity, SentenceWriteActivity.class, 1);
                    break;
                case 157:
                    IntentUtil.startActivityForResult(activity, WordNewListenActivity.class, 1);
                    break;
                case 21:
                    IntentUtil.startActivityForResult(activity, WordDictateActivity.class, 1);
                    break;
            }
        }
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_memory_tracking, container, false);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initViews(View v) {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // deviceType is parsed again on every click, so it doubles as the review type passed to
        // startReview.
        reviewNowButton.setOnClickListener(view -> startReview(Integer.parseInt(deviceType)));
    }

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean success, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Runs without a presenter, which is why attachPresenter and the view callbacks are left
        // empty.
        return null;
    }

    @Override
    protected void initListeners() {

    }

}
