/*
 * Shows a screen with a title bar and a ViewPager of five fragment pages, each paired with a tab
 * in a MagicIndicator strip above it. onCreate binds the viewpager field through ButterKnife.
 * initListener builds the tab strip and sets the pager adapter, and both of these use that field.
 * Tapping a tab moves the pager, and ViewPagerHelper passes pager scrolls back to the strip. No
 * presenter is used: createPresenter returns null and the view callbacks are empty. Back, from
 * either the title bar or the system key, finishes the activity.
 */
package com.pridalia.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.fragment.CourseFragment;
import com.pridalia.app.ui.fragment.EnjoyFragment;
import com.pridalia.app.ui.fragment.GeneralGrammarFragment;
import com.pridalia.app.ui.fragment.GrabbingFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CourseProgressReportActivity extends BaseActivityWithTitle {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab i switches the pager to page i, so this order must match the order in which initListener
     * adds the fragments.
     */
    private static final String[] tabTitles = {"单词王", "语法通", "中考抢分王", "高考抢分王", "乐学阅读"};
    /**
     * Arrays.asList returns a fixed-size list backed by tabTitles, so this list cannot grow or
     * shrink.
     */
    private List<String> titles = Arrays.asList(tabTitles);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_progress_report;
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    protected void initData() {

    }

    private void initWindow() {

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator2);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets where the selected title is placed, as a fraction of the strip's width, when the
        // strip scrolls. Here it is about a fifth of the way in from the left.
        commonNavigator.setScrollPivotX(0.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of a NullPointerException.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setNormalColor(Color.parseColor("#9EA8AA"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#06BD7E"));
                simplePagerTitleView.setTextSize(12);
                // The lambda captures i, so each title moves the pager to its own page.
                simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width from setLineWidth rather than the
                // title's width. The height and width are raw pixels, while the x offset is
                // converted from 22 dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setXOffset(UIUtil.dip2px(context, 22));
                indicator.setLineHeight(6);
                indicator.setLineWidth(38);
                indicator.setColors(Color.parseColor("#06BD7E"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator, so a swipe also
        // moves the highlighted tab.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected void initListener() {
        initWindow();
        // Builds one page per entry in titles, in the same order, so the fragment at index i
        // appears under titles.get(i).
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CourseFragment.newInstance("", ""));
        fragments.add(GeneralGrammarFragment.newInstance("", ""));
        fragments.add(GrabbingFragment.newInstance("", ""));
        fragments.add(GrabbingFragment.newInstance("", ""));
        fragments.add(EnjoyFragment.newInstance("", ""));
        // Returns the instances built above, and getCount follows the list size, which is five
        // here and matches the tab count.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initView() {
        titleBar.setStyle(R.color.white, Color.parseColor("#000000"),R.mipmap.topnav_icon_back22);
        setTitleText("课程进度报告");

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onResult(boolean result, String text) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Calls finish directly and skips super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds viewpager to R.id.viewpager. The lookup throws if the layout in place at this
        // point has no such view.
        ButterKnife.bind(this);

    }
}
