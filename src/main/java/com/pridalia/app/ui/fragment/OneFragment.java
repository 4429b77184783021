/*
 * Fetches one dated English sentence with its picture and fills the card views with it. The
 * request is sent from initView and uses the first newInstance argument as the date, while
 * initData does nothing. On a response, the body is checked with fastjson and mapped to
 * OneSentenceBean with Gson. The data fields then go to the image, sentence, translation, author
 * and date views. A network failure shows the exception message as a toast.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.OneSentenceBean;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OneFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is the date sent with the request; mParam2 is stored but never read.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R.id.img_c)
    ImageView imgC;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_saying)
    TextView tvSaying;
    @BindView(R.id.tv_name)
    TextView tvName;
    public OneFragment() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OneFragment.
     */
    public static OneFragment newInstance(String param1, String param2) {
        OneFragment fragment = new OneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays null, and that null is what initView puts in as the
        // date.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_one, container, false);

    }

    @Override
    protected void initView(View view) {
        params.clear();
        // The shared params map is cleared first, so no key from an earlier request is sent along
        // with the date.
        params.put("date", mParam1);
        HttpClient.post("https://app.school.example/student-app/everydayEnglish/imgInfo", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
              // A null parse result, such as from an empty body, or a missing data object skips
              // filling the views.
              if (JSON.parseObject(response)!=null){
                  OneSentenceBean daytodaysentence = new Gson().fromJson(response, OneSentenceBean.class);
                  if (daytodaysentence.getData() == null) {
                      return;
                  }
                  // The image URL passes through HttpClient.rewrite before Glide loads it. Glide
                  // is tied to the activity field inherited from the base class.
                  Glide.with(activity).load(HttpClient.rewrite(daytodaysentence.getData().getImgUrl())).into(imgC);
                  tvContent.setText(daytodaysentence.getData().getEnglish());
                  tvSaying.setText(daytodaysentence.getData().getTranslate());
                  tvName.setText(daytodaysentence.getData().getAuthor());
                  tvTime.setText(daytodaysentence.getData().getStudyDateString());
                  // The date view is made visible here, after a response with data has set its
                  // text.
                  tvTime.setVisibility(View.VISIBLE);
              }

            }
        });

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStatus(boolean isSuccess, String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
