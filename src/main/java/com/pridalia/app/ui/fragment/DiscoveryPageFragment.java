/*
 * Shows a rounded image carousel and a grid of entries, each opening a different activity.
 * createView builds the carousel directly rather than through bindings. The generated binding
 * class routes taps on eight entry ids to widgetClick, whose switch picks the activity to start.
 * The two string arguments are stored by newInstance and read back in onCreate.
 */
package com.pridalia.app.ui.fragment;

import android.app.Activity;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.activity.ExcellentDictionaryActivity;
import com.pridalia.app.ui.activity.HonorActivity;
import com.pridalia.app.ui.activity.LearningReportActivity;
import com.pridalia.app.ui.activity.MsgCenterActivity;
import com.pridalia.app.ui.activity.RankActivity2;
import com.pridalia.app.ui.activity.RedEnvelopesActivity;
import com.pridalia.app.ui.activity.TeTestInterfaceActivity;
import com.pridalia.app.ui.activity.WordCollectionActivity;
import com.pridalia.app.util.GlideImageLoader;
import com.pridalia.app.util.IntentUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPageFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String param1;
    private String param2;

    /**
     * The strings travel in the arguments Bundle so onCreate can read them back, including when
     * the fragment is recreated from saved state.
     */
    public static DiscoveryPageFragment newInstance(String param1, String param2) {
        DiscoveryPageFragment fragment = new DiscoveryPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, leaving both fields null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The outline provider and setClipToOutline used below are API 21 calls, hence the annotation.
     */
    @Override
    @RequiresApi(api = 21)
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery_page, container, false);
        banner = view.findViewById(R.id.banner);
        // Raw list of drawable resource ids, which GlideImageLoader loads for the banner.
        List list = new ArrayList();
        list.add(R.mipmap.image_1);
        list.add(R.mipmap.image2);
        list.add(R.mipmap.image_3);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        // Started only after the loader and images are set.
        banner.start();


        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //radius 圆角半径像素
                int radius = 30;
                // Size is read when the outline is requested, so the rounded rectangle follows the
                // banner's laid-out width and height with a 30 px corner radius.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        //然后是裁剪
        banner.setClipToOutline(true);
        return view;
    }

    /**
     * Assigned in createView via findViewById, not by the binding class.
     */
    Banner banner;

    /**
     * All eight ids are wired to this method by the binding class. Any other view id reaches no
     * case and does nothing.
     */
    @OnClick({R.id.re_ranking_list, R.id.relative_honor, R.id.re_interaction_teachers_students, R.id.re_learning_report, R.id.re_grab_red_envelope, R.id.re_vocabulary_test, R.id.re_word_collection, R.id.re_excellent_dictionary})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.re_ranking_list:
                //排行榜
                IntentUtil.startActivity(activity, RankActivity2.class);
                break;
            case R.id.re_word_collection:
                //库
                IntentUtil.startActivity(getActivity(), WordCollectionActivity.class);
                break;
            case R.id.re_vocabulary_test:
                //测试
                IntentUtil.startActivity(getActivity(), TeTestInterfaceActivity.class);
                break;
            case R.id.re_learning_report:
                //学习报告
                IntentUtil.startActivity(getActivity(), LearningReportActivity.class);
                break;
            case R.id.relative_honor:
                //荣誉殿堂
                IntentUtil.startActivity(getActivity(), HonorActivity.class);
                break;
            case R.id.re_interaction_teachers_students:
                //师生互动
                IntentUtil.startActivity(getActivity(), MsgCenterActivity.class);
                break;
            case R.id.re_excellent_dictionary:
                //优秀词典
                IntentUtil.startActivity(getActivity(), ExcellentDictionaryActivity.class);
                break;
            case R.id.re_grab_red_envelope:
                //抢红包
                IntentUtil.startActivity(getActivity(), RedEnvelopesActivity.class);
                break;
        }
    }

    @Override
    protected void initView(View view) {

    }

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

    public void onActivityEvent(Activity activity, int i) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
