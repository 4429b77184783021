/*
 * A hub page that opens study features and shows today's progress. Every onResume requests today's
 * time report and fills a progress bar and label, counting whole minutes against 45. The parsed
 * result is kept for the word PK entry, which passes it on in its Bundle. The generated binding
 * routes taps on seven ids to widgetClick, and initView loads the header image with rounded
 * corners through Glide.
 */
package com.pridalia.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.TodayTimeBean;
import com.pridalia.app.ui.activity.ExcellentDictionaryActivity;
import com.pridalia.app.ui.activity.OneSentenceDayActivity;
import com.pridalia.app.ui.activity.RedEnvelopesActivity;
import com.pridalia.app.ui.activity.TeTestInterfaceActivity;
import com.pridalia.app.ui.activity.WordCollectionActivity;
import com.pridalia.app.ui.activity.WordPKActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

public class FindFragment extends BaseFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;


    /**
     * Both strings go into the arguments Bundle and are read back in onCreate.
     */
    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the progress reflects time studied elsewhere since the page
        // was last shown.
        loadTodayTime();
        StatusBarUtil.setColor(getActivity(), R.color.white, true);
    }

    /**
     * Any view id outside these seven reaches no case and does nothing.
     */
    @OnClick({R.id.re_word_collection, R.id.re_vocabulary_test, R.id.img,R.id.re_word_pk,R.id.re_excellent_dictionary, R.id.re_one_sentence_day,R.id.re_grab_red_envelope})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.re_word_collection:
                //library
                IntentUtil.startActivity(getActivity(), WordCollectionActivity.class);
                break;

            case R.id.re_vocabulary_test:
                //test
                IntentUtil.startActivity(getActivity(), TeTestInterfaceActivity.class);
                break;
            case R.id.re_grab_red_envelope:
                //El sobre rojo
                IntentUtil.startActivity(getActivity(), RedEnvelopesActivity.class);
                break;
            case R.id.re_excellent_dictionary:
                //Excelente diccionario
                IntentUtil.startActivity(getActivity(), ExcellentDictionaryActivity.class);
                break;
            case R.id.re_one_sentence_day:
                //一句话的一天
                Bundle dictatePlayData = new Bundle();
                // The started activity reads key "data", set here to 1.
                dictatePlayData.putInt("data", 1);
                IntentUtil.startActivity(getActivity(), OneSentenceDayActivity.class, dictatePlayData);
                break;
            case R.id.re_word_pk:
                //消灭单词
                Bundle bundle=new Bundle();
                // todayTime is null until loadTodayTime succeeds; 0 is passed until then.
                bundle.putInt("data",todayTime == null ? 0 : todayTime.getEffectTime());
                IntentUtil.startActivity(getActivity(), WordPKActivity.class,bundle);
                break;
            case R.id.img:
                // Implicit VIEW intent for the rewritten URL. startActivity throws
                // ActivityNotFoundException if no app on the device can open it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(HttpClient.rewrite("https://app.example/annual-report2020/login.html"));
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Also applied in onResume, so the white status bar is restored whenever the page comes
        // back.
        StatusBarUtil.setColor(getActivity(), R.color.white, true);
    }

    @Override
    protected void initView(View view) {
        // RoundedCorners(30) rounds the image with a 30 px corner radius. img must already be
        // bound when this runs.
        RequestOptions requestOptions = new RequestOptions();
        //这里的参数30就是圆角半径大小

        requestOptions = requestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(this)
                .load(R.drawable.img)
                .apply(requestOptions)
                .into(img);

    }

    @BindView(R.id.img)
    ImageView img;

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean flag, String msg) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }


    /**
     * Null until the first successful response; widgetClick passes 0 for word PK until then.
     */
    private TodayTimeBean.DataBean todayTime;

    /**
     * 今天的时间
     */
    private void loadTodayTime() {
        // Cleared so no keys from an earlier request are sent.
        stringCache.clear();
        HttpClient.get("https://app.example/student/totalReport/todayTimeReport", stringCache, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("===========", response);
                TodayTimeBean t = new Gson().fromJson(response, TodayTimeBean.class);
                todayTime = t.getData();
                // The bar's maximum is 45 and effectTime is integer-divided by 60. For example,
                // 1530 becomes 25, shown as "25/45". A value above 2700 shows a count over 45 in
                // the text, while the bar stays at its maximum.
                progressDay.setMax(45);
                progressDay.setProgress(todayTime.getEffectTime() / 60);
                tvProgress.setText(todayTime.getEffectTime() / 60 + "/45");
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Bound by the generated binding class and filled only by loadTodayTime's response.
     */
    @BindView(R.id.progress_day)
    ProgressBar progressDay;
    @BindView(R.id.tv_progress)
    TextView tvProgress;


}
