/*
 * Shows the user's course series as swipeable pages under a tab strip. initData calls loadSeries,
 * which posts a request and parses the JSON body into a SeriesBean with Gson. For each series, one
 * tab title and one CourseChildFragment page are created in the same order and served to the
 * ViewPager through a FragmentPagerAdapter on the child fragment manager. The tab strip then gets
 * its backgrounds, padding and margins. Two listeners keep the selected tab's background cleared
 * whether the user taps a tab or swipes a page.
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
import com.pridalia.app.entity.SeriesBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyCourseFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate. The values are stored but
     * not used by the series request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
     @BindView(R.id.tl_9)
    SlidingTabLayout tl9;
    @BindView(R.id.vp)
    ViewPager vp;



    private String mParam1;
    private String mParam2;

    public MyCourseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MyCourseFragment.
     */
    public static MyCourseFragment newInstance(String param1, String param2) {
        MyCourseFragment fragment = new MyCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        loadSeries();
    }
    private void loadSeries() {
        // Clears the shared params map inherited from the base class, so only parentId "0" is
        // sent.
        params.clear();
        params.put("parentId", "0");
        HttpClient.post("https://app.school.example/app/student/getMySeriesList", params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                SeriesBean series = new Gson().fromJson(response, SeriesBean.class);
                // An empty body or a missing data field gives null here, and the response is
                // then ignored.
                if (series == null || series.getData() == null) {
                    return;
                }
                List<SeriesBean.DataBean> datas = series.getData();
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                // titles and fragments are filled side by side, so index i in both refers to the
                // same series. Each page's arguments are the series id as text, its CN name and
                // "1".
                for (int i = 0; i < datas.size(); i++) {
                    titles.add(datas.get(i).getSeriesCNName());
                    fragments.add(CourseChildFragment.newInstance(datas.get(i).getId()+"", datas.get(i).getSeriesCNName(), "1"));
                }
                //    设置适配器
                vp.setAdapter(new FragmentPagerAdapter(
                        getChildFragmentManager()) {
                    @Override
                    public int getCount() {
                        return titles.size();
                    }
                    @Nullable
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }
                });
                // The tab strip builds its title views from the pager's adapter, so getTitleView
                // is called only after this line and only for indexes below titles.size().
                tl9.setViewPager(vp);
                for (int i = 0; i < titles.size(); i++) {
                    TextView titleView = tl9.getTitleView(i);
                    titleView.setBackground(getResources().getDrawable(R.drawable.shape_sliding_bg));
                    titleView.setPadding(30, 14, 30, 14);
                    // The cast needs each title view's layout params to be RelativeLayout ones.
                    // Padding and the left margin of 20 are in pixels, and the margin is set on
                    // every tab.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    layoutParams.setMargins(20,0,0,0);
                }
                // With no series there are no title views, so the first tab is cleared only when
                // at least one exists. A cleared background marks the selected tab, starting with
                // tab 0.
                if (!titles.isEmpty()) {
                    tl9.getTitleView(0).setBackground(null);
                }
                // Tapping a tab runs the same loop as swiping a page. With three tabs and position
                // 1, tabs 0 and 2 get the shape_sliding_bg drawable and tab 1 gets none.
                tl9.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        for (int i = 0; i < titles.size(); i++) {
                            if (i == position) {
                                tl9.getTitleView(i).setBackground(null);
                            } else {
                                tl9.getTitleView(i).setBackground(getResources().getDrawable(R.drawable.shape_sliding_bg));
                            }
                        }
                    }
                    @Override
                    public void onTabReselect(int position) {
                    }
                });
                // Another listener is added on each call to loadSeries. It mirrors onTabSelect, so
                // swiping keeps the tab backgrounds in step with the page.
                vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                    @Override
                    public void onPageSelected(int position) {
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
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_course2, container, false);
    }

    @Override
    protected void initView(View view) {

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
