/*
 * Shows every course series as a tab over a ViewPager. When the view is set up, initView posts
 * parentId "0" for the series list, and the reply becomes one title and one CourseChildFragment
 * per series, in reply order. The sliding tab strip is then tied to the pager. The tab of the
 * current page has its rounded background removed while every other tab keeps it. Both the
 * page-change listener and the tab-select listener rerun this styling so the highlight follows
 * swipes and taps alike.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.AllSeriesBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllCoureseFragment extends BaseFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Assigned by AllCoureseFragment_ViewBinding. tl9 and vp are usable only between binding and
     * unbind, and the reply callback in loadSeries writes to both.
     */
    @BindView(R.id.tl_9)
    SlidingTabLayout tl9;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllCoureseFragment.
     */
    public static AllCoureseFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle set with setArguments, so they are still there when the
        // fragment manager recreates the fragment; onCreate reads them back.
        AllCoureseFragment fragment = new AllCoureseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Uses the params map inherited from BaseFragment. It is a shared field, so it is cleared
     * first; otherwise keys left from an earlier request would be sent too.
     */
    private void loadSeries() {
        params.clear();
        params.put("parentId", "0");
        HttpClient.post("https://app.lessons.example/app/student/getAllSeriesList", params, new StringCallBack() {
            // A failed request leaves the pager without an adapter and the tab strip empty;
            // nothing is retried.
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(String s) {
                // The reply is parsed directly; a body whose series list is missing leaves the
                // tabs and pager empty, as the loop below needs a non-null list.
                AllSeriesBean allSeriesBean = new Gson().fromJson(s, AllSeriesBean.class);
                // Gson returns null for an empty body, so the bean itself is checked as well as
                // its list.
                if (allSeriesBean == null || allSeriesBean.getSeriesList() == null) {
                    return;
                }
                List<AllSeriesBean.SeriesListBean> seriesListBeanList = allSeriesBean.getSeriesList();
                // Both lists are filled in the same loop, so index i of each refers to the same
                // series, which getItem and getPageTitle rely on.
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < seriesListBeanList.size(); i++) {
                    titles.add(seriesListBeanList.get(i).getSeriesCNName());
                    // Each page gets the series id as a string (id 12 becomes "12"), its
                    // getSeriesCNName text, and the mode "2". In CourseChildFragment.initWidget,
                    // any mode other than "1" selects the second pair of URLs.
                    fragments.add(CourseChildFragment.newInstance("" + seriesListBeanList.get(i).getSeriesId(), seriesListBeanList.get(i).getSeriesCNName(), "2"));

                }
                // getChildFragmentManager is used because the pages are nested inside this
                // fragment. FragmentPagerAdapter keeps the pages it has created and calls getItem
                // only for positions it has not made yet.
                vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    @NonNull
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        // titles is never null here, so this is its size. It equals
                        // fragments.size() because both lists grew together.
                        return null == titles ? 0 : titles.size();
                    }

                    @Nullable
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
                // setViewPager builds one title view per page from getPageTitle, so the styling
                // loop below must come after it for getTitleView to find the views.
                tl9.setViewPager(vp);
                for (int i = 0; i < titles.size(); i++) {
                    TextView titleView = tl9.getTitleView(i);
                    // Every tab starts with the rounded background. Padding and margin values are
                    // in pixels, and the cast requires each title view to carry RelativeLayout
                    // params.
                    titleView.setBackground(getResources().getDrawable(R.drawable.shape_sliding_bg));
                    titleView.setPadding(30, 14, 30, 14);
                    ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).setMargins(20, 0, 0, 0);
                }
                // Page 0 is current right after the adapter is set, so its tab is cleared to mark
                // it; with no series there is no tab 0 to touch.
                if (!titles.isEmpty()) {
                    tl9.getTitleView(0).setBackground(null);
                }
                vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With three tabs and position 1, tabs 0 and 2 get shape_sliding_bg back
                        // and tab 1 gets none.
                        for (int i = 0; i < titles.size(); i++) {
                            if (i == position) {
                                tl9.getTitleView(i).setBackground(null);
                            } else {
                                tl9.getTitleView(i).setBackground(getResources().getDrawable(R.drawable.shape_sliding_bg));
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                tl9.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabReselect(int position) {

                    }

                    @Override
                    public void onTabSelect(int position) {
                        // Repeats the onPageSelected styling so the highlight follows a tab tap as
                        // well as a swipe.
                        for (int i = 0; i < titles.size(); i++) {
                            if (i == position) {
                                tl9.getTitleView(i).setBackground(null);
                            } else {
                                tl9.getTitleView(i).setBackground(getResources().getDrawable(R.drawable.shape_sliding_bg));
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        // The request starts once the views are bound; its callback uses tl9 and vp, so they must
        // still be bound when the reply arrives.
        loadSeries();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance, which leaves both
        // fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_courese, container, false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; loadSeries posts its request directly.
        return null;
    }

    @Override
    protected void initWidget(View root) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onResult(boolean isSucceed, String message) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }
}
