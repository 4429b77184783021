/*
 * Runs a three-page intro pager before login. initListener hides the system bars, inflates one
 * view per layout id, wires the enter button on the last page, sets the adapter and page listener,
 * then builds the dots. Taps on dots and swipes both end in setSelectedDot, which enables the new
 * page's dot, disables the old one and records currentPage. The enter button opens LoginActivity
 * and finishes this screen.
 */
package com.pridalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The entry count sets both the page count and how many dots are read from dotsLayout, which
     * needs at least that many ImageView children.
     */
    private static final int[] layoutIds = new int[]{
            R.layout.guid_view_first, R.layout.guid_view_secondary,
            R.layout.guid_view_third
    };
    private ImageView[] dotViews;
    @BindView(R.id.introduceViewPager)
    ViewPager introduceViewPager;
    /**
     * Index of the page whose dot is enabled; setSelectedDot uses it to disable the previous dot.
     */
    private int currentPage;
    Button openButton;

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int page) {
            setSelectedDot(page);
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        private GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            if (views == null) {
                return 0;
            }
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its view, returned by instantiateItem, so identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view object is added to the container and returned as the page key.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * 设置当前页面
     *
     * @param position 页码
     */
    private void setCurrentPage(int position) {
        // Out-of-range positions are ignored rather than passed to the pager.
        if (position < 0 || position >= layoutIds.length) {
            return;
        }
        introduceViewPager.setCurrentItem(position);
    }

    /**
     * 设置选中的指示点
     *
     * @param position 页码
     */
    private void setSelectedDot(int position) {
        // Returns early when the page is already current, so a dot is never disabled right after
        // being enabled. Example: going from page 0 to 2 enables dot 2, disables dot 0 and sets
        // currentPage to 2.
        if (position < 0 || position > layoutIds.length || currentPage == position) {
            return;
        }
        dotViews[position].setEnabled(true);
        dotViews[currentPage].setEnabled(false);
        currentPage = position;
    }

    private void goToLogin() {
        IntentUtil.startActivity(this, LoginActivity.class);
        finish();

    }


    @Override
    public void onClick(View v) {
        // Tags are either the string "enter" on the last page's button or an Integer index on each
        // dot; the string test comes first so the cast below only ever sees dot tags.
        if (v.getTag().equals("enter")) {
            goToLogin();
            return;
        }
        int position = (Integer) v.getTag();
        setCurrentPage(position);
        // If onPageSelected has already updated the dot during setCurrentPage, this call returns
        // early because currentPage matches.
        setSelectedDot(position);
    }

    /**
     * 初始化页面指示点
     */
    private void initDots() {
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.dotsLayout);
        dotViews = new ImageView[layoutIds.length];
        for (int i = 0; i < layoutIds.length; i++) {
            dotViews[i] = (ImageView) dotsLayout.getChildAt(i);
            // Every dot starts disabled, tagged with its index and sharing this click listener;
            // dot 0 is then enabled as the current page.
            dotViews[i].setEnabled(false);
            dotViews[i].setTag(i);
            dotViews[i].setOnClickListener(this);
        }

        currentPage = 0;
        dotViews[currentPage].setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String message) {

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
    protected void initListener() {
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        List<View> lstView = new ArrayList<View>();
        for (int i = 0; i < layoutIds.length; i++) {
            View view = LayoutInflater.from(this).inflate(layoutIds[i], null);
            // Only the last page is searched for openButton, so only that layout must contain it.
            if (i == layoutIds.length - 1) {
                openButton = (Button) view.findViewById(R.id.openButton);
                openButton.setTag("enter");
                openButton.setOnClickListener(this);
            }

            lstView.add(view);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(lstView);
        introduceViewPager.setAdapter(adapter);
        introduceViewPager.addOnPageChangeListener(new GuidePageChangeListener());
        // Runs after the adapter is set and resets currentPage to 0, matching the pager's first
        // page.
        initDots();

    }
}
