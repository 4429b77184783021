/*
 * Lists study statistics for one group of programs in a RecyclerView. initView sets a vertical
 * LinearLayoutManager. initData posts the program name, and the response is parsed twice: fastjson
 * checks that it is a JSON object, and Gson maps it into a TestCenterBean. The first argument
 * picks the group: "1" builds four rows from the memory, word-listen, spell and dictate getters,
 * and "2" builds four rows from the listen, sentence-listen, translate and write getters. The rows
 * go to a new TestCenterAdapter that replaces any earlier one.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pridalia.app.R;
import com.pridalia.app.adapter.TestCenterAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.TestCenterBean;
import com.pridalia.app.entity.TestCenterListBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Use the {@link TestFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TestFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Compared with "1" and "2" in onResponse; any other value produces an empty list and so an
     * empty adapter.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Each call sends a new request and, on success, sets a fresh adapter, so repeated calls reset
     * the list rather than adding to it.
     */
    private void loadStudyStatus() {
        // stringCache is cleared so keys left from an earlier request are not sent again.
        stringCache.clear();
        stringCache.put("programName", app.programName);
        HttpClient.post("https://app.example/student/studyStatus/getProgramStudyNum", stringCache, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // On failure the list stays as it was and only the exception message is shown.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // An empty or null body is ignored silently, with no message and no change to the
                // list.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    // When fastjson yields null nothing is built; a malformed body throws
                    // JSONException, which is caught below.
                    JSONObject json = JSON.parseObject(response);
                    if (json != null) {
                        ArrayList<TestCenterListBean> list = new ArrayList<>();
                        // Gson parses the same text again into the typed bean; its
                        // JsonSyntaxException is a JsonParseException, so a field type mismatch is
                        // caught below as well.
                        TestCenterBean testCenterBean = new Gson().fromJson(response, TestCenterBean.class);
                        if (mParam1.equals("1")) {
                            int viewed = testCenterBean.getMemoryTodayViewed();
                            int total = testCenterBean.getMemoryViewed();
                            int dropped = testCenterBean.getMemoryDropped();
                            int learned = testCenterBean.getMemoryLearned();
                            // Each row gets a label, four counts from the bean in the order
                            // today's viewed, total viewed, dropped and learned, and a trailing
                            // code; codes 0, 1 and 21 here also appear as programType cases in
                            // TestCenterFragment.
                            TestCenterListBean firstItem = new TestCenterListBean("智能记忆", viewed, total, dropped, learned, 0);
                            list.add(firstItem);

                            int viewed1 = testCenterBean.getWordListenTodayViewed();
                            int total1 = testCenterBean.getWordListenViewed();
                            int dropped1 = testCenterBean.getWordListenDropped();
                            int learned1 = testCenterBean.getWordListenLearned();
                            TestCenterListBean secondItem = new TestCenterListBean("智能词听", viewed1, total1, dropped1, learned1, 126);
                            list.add(secondItem);

                            int viewed2 = testCenterBean.getSpellTodayViewed();
                            int total2 = testCenterBean.getSpellViewed();
                            int dropped2 = testCenterBean.getSpellDropped();
                            int learned2 = testCenterBean.getSpellLearned();
                            TestCenterListBean thirdItem = new TestCenterListBean("智能听写", viewed2, total2, dropped2, learned2, 1);
                            list.add(thirdItem);

                            int viewed3 = testCenterBean.getDictateTodayViewed();
                            int total3 = testCenterBean.getDictateViewed();
                            int dropped3 = testCenterBean.getDictateDropped();
                            int learned3 = testCenterBean.getDictateLearned();
                            TestCenterListBean fourthItem = new TestCenterListBean("智能默写", viewed3, total3, dropped3, learned3, 21);
                            list.add(fourthItem);
                        }
                        // This is not an else branch, but "1" and "2" cannot both match, so at
                        // most one group of four rows is built.
                        if (mParam1.equals("2")) {
                            int viewed = testCenterBean.getListenTodayViewed();
                            int total = testCenterBean.getListenViewed();
                            int dropped = testCenterBean.getListenDropped();
                            int learned = testCenterBean.getListenLearned();
                            // The sentence rows carry codes 13, 14 and 82, the values
                            // TestCenterFragment treats as sentence programs.
                            TestCenterListBean firstItem = new TestCenterListBean("例句听组", viewed, total, dropped, learned, 13);
                            list.add(firstItem);

                            int viewed1 = testCenterBean.getSentenceListenTodayViewed();
                            int total1 = testCenterBean.getSentenceListenViewed();
                            int dropped1 = testCenterBean.getSentenceListenDropped();
                            int learned1 = testCenterBean.getSentenceListenLearned();
                            TestCenterListBean secondItem = new TestCenterListBean("例句听力", viewed1, total1, dropped1, learned1, 157);
                            list.add(secondItem);

                            int viewed2 = testCenterBean.getTranslateTodayViewed();
                            int total2 = testCenterBean.getTranslateViewed();
                            int dropped2 = testCenterBean.getTranslateDropped();
                            int learned2 = testCenterBean.getTranslateLearned();
                            TestCenterListBean thirdItem = new TestCenterListBean("例句翻译", viewed2, total2, dropped2, learned2, 14);
                            list.add(thirdItem);

                            int viewed3 = testCenterBean.getWriteTodayViewed();
                            int total3 = testCenterBean.getWriteViewed();
                            int dropped3 = testCenterBean.getWriteDropped();
                            int learned3 = testCenterBean.getWriteLearned();
                            TestCenterListBean fourthItem = new TestCenterListBean("例句默写", viewed3, total3, dropped3, learned3, 82);
                            list.add(fourthItem);
                        }

                        // A new adapter replaces the previous one on each successful response and
                        // receives the host activity and the inherited app object.
                        TestCenterAdapter adapter = new TestCenterAdapter(list, getActivity(), app);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (JsonParseException | com.alibaba.fastjson.JSONException e) {
                    ToastUtil.show(R.string.data_parse_error);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The only call to loadStudyStatus in this class.
        loadStudyStatus();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate so that mParam1 is set before the response handler compares it.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TestFragment.
     */
    public static TestFragment newInstance(String param1, String param2) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    @Override
    protected void initView(View view) {
        // Without a layout manager the RecyclerView would not lay out any rows; this one stacks
        // them vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean success, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the request is made directly in loadStudyStatus.
        return null;
    }
}
