/*
 * Shows a titled screen of four report pages in a swipeable pager linked to a sliding tab strip,
 * each page a fragment created with its own index string. Tabs and pager are styled by one rule:
 * the current position's title has no background, and every other title gets the shape_38
 * drawable. This rule is applied at start-up, on tab selection and on page selection. No presenter
 * is used, most base-class callbacks are empty, and the back image finishes the activity.
 */
package com.pridalia.app.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.ui.fragment.CourseStatFragment;
import com.pridalia.app.ui.fragment.MonthlyReportFragment;
import com.pridalia.app.ui.fragment.TaskRecordFragment;
import com.pridalia.app.ui.fragment.WeeklyReportFragment;

import java.util.ArrayList;

public class LearningReportActivity extends BaseActivity {

    /**
     * Page titles by position, read directly by getPageTitle, so there must be at least as many
     * entries as fragments.
     */
    private final String[] titles = {"课程统计", "每周报告", "月度报告", "任务记录"};
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tl_9)
    SlidingTabLayout tl9;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tv_title.setText("学习报告");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CourseStatFragment.newInstance("1", ""));
        fragments.add(WeeklyReportFragment.newInstance("2", ""));
        fragments.add(MonthlyReportFragment.newInstance("3", ""));
        fragments.add(TaskRecordFragment.newInstance("4", ""));

        // A limit of 4 covers every page, so swiping between the four reports keeps each
        // fragment's view instead of destroying and rebuilding it.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

        });
        // Runs after setAdapter because the tab strip takes its titles from the pager's adapter,
        // and the getTitleView calls below need those title views to exist.
        tl9.setViewPager(viewPager);
        // The bound 4 matches the fragment count. Each title gets the drawable, 30 px horizontal
        // and 14 px vertical padding, and a 20 px left margin. The cast assumes each title's
        // parent is a RelativeLayout.
        for (int i = 0; i < 4; i++) {

            TextView titleView = tl9.getTitleView(i);
            titleView.setBackground(getResources().getDrawable(R.drawable.shape_38));
            titleView.setPadding(30,14,30,14);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.setMargins(20,0,0,0);
        }
        // Page 0 is shown first, so its title starts without the drawable, matching how the
        // selected tab is styled.
        tl9.getTitleView(0).setBackground(null);
        tl9.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Same restyling as onPageSelected, applied when the tab strip reports a tap on a
                // tab.
                for (int i = 0; i < 4; i++) {
                    if (i == position){
                        tl9.getTitleView(i).setBackground(null);
                    }else {
                        tl9.getTitleView(i).setBackground(getResources().getDrawable(R.drawable.shape_38));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Logs the scroll position and offsets on every scroll frame while the user drags
                // between pages.
                Log.e("==positionOffset",positionOffset+"");
                Log.e("==positionOffsetPixels",positionOffsetPixels+"");
                Log.e("==position",position+"");

            }

            @Override
            public void onPageSelected(int position) {
                // Covers swipes and programmatic page changes, so title styling stays correct when
                // the user drags pages instead of tapping tabs.
                for (int i = 0; i < 4; i++) {
                    if (i == position){
                        tl9.getTitleView(i).setBackground(null);
                    }else {
                        tl9.getTitleView(i).setBackground(getResources().getDrawable(R.drawable.shape_38));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Clicks on the back image reach this method through the binding class's listener, and the
     * switch handles only that id.
     */
    @OnClick({R.id.img_back})
    @Override
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void showStatus(boolean isSuccess, String tip) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_report;
    }

    @Override
    protected void setPresenter(BasePresenter basePresenter) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
