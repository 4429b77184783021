/*
 * Shows a full-screen introduction of three pages in a ViewPager with dot indicators, then opens
 * the login screen. initView inflates every page, hooks the start button on the last page,
 * attaches the adapter and page listener, then calls initDots. Button and dot clicks share
 * onClick, told apart by tag, and both dot clicks and swipes funnel into updateDots, which moves
 * the enabled state from currentPosition to the new page.
 */
package com.pridalia.app.ui;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityFunctionIntroduce extends BaseActivity implements View.OnClickListener {
    /**
     * Page order and count come from this array, and initDots expects dotsLayout to hold at least
     * this many ImageView children.
     */
    private static final int[] layoutIds = new int[]{
            R.layout.guid_view_first, R.layout.guid_view_secondary, R.layout.guid_view_third};
    /**
     * Not bound by ButterKnife; initView assigns it from the last page's view.
     */
    Button enterButton;
    @BindView(R.id.introduceViewPager)
    ViewPager introduceViewPager;
    private ImageView[] dotViews;
    /**
     * 当前页面的Position
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
//        去掉虚拟按键和状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        View view = null;
        //填充viewpager
        List<View> dataList = new ArrayList<>();
        for (int i = 0; i < layoutIds.length; ++i) {
            // Pages are inflated once here, and the adapter reuses these same views.
            view = LayoutInflater.from(this).inflate(layoutIds[i], null);
            if (i == layoutIds.length - 1) {
//                最后一页 找到开始体验按钮 设置点击事件
                enterButton = (Button) view.findViewById(R.id.openButton);
                // The String tag marks the start button, while dots carry Integer tags, so onClick
                // can tell them apart.
                enterButton.setTag("enter");
                enterButton.setOnClickListener(this);
            }
            dataList.add(view);
        }
        IntroducePagerAdapter pagerAdapter = new IntroducePagerAdapter(dataList);
        introduceViewPager.setAdapter(pagerAdapter);
        introduceViewPager.addOnPageChangeListener(new PageChangeListener());
        initDots();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        // An Integer tag never equals "enter", so dot clicks fall to the else branch, where the
        // cast succeeds.
        if (view.getTag().equals("enter")) {
            openLogin();
        } else {
            int position = (Integer) view.getTag();
            setCurrentPage(position);
            // If the page listener has already moved the dots to this position, the equal-position
            // check in updateDots makes this call do nothing.
            updateDots(position);
        }
    }

    /**
     * 初始化小点
     */
    private void initDots() {
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.dotsLayout);
        dotViews = new ImageView[layoutIds.length];
        for (int i = 0; i < layoutIds.length; ++i) {
            dotViews[i] = (ImageView) dotsLayout.getChildAt(i);
            // Every dot starts disabled and only the current one is enabled, so the enabled state
            // serves as the highlight.
            dotViews[i].setEnabled(false);
            dotViews[i].setTag(i);
            dotViews[i].setOnClickListener(this);
        }
        currentPosition = 0;
        dotViews[currentPosition].setEnabled(true);
    }

    /**
     * 设置当前页面
     */
    private void setCurrentPage(int position) {
        if (position < 0 || position >= layoutIds.length) {
            return;
        }

        introduceViewPager.setCurrentItem(position);
    }

    /**
     * 页面切换时，改变小点状态
     */
    private void updateDots(int position) {
        if (position < 0 || position > layoutIds.length || currentPosition == position) {
            return;
        }
        dotViews[position].setEnabled(true);
        dotViews[currentPosition].setEnabled(false);
        currentPosition = position;

    }

    /**
     * 打开登陆界面
     */
    private void openLogin() {
        IntentUtil.startActivity(this, ActivityFunctionLogin.class);
        // Finishing removes the introduction, so Back from login does not return here.
        finish();
    }

    /**
     * 页面适配器
     */
    private class IntroducePagerAdapter extends PagerAdapter {
        private List<View> pages;

        private IntroducePagerAdapter(List<View> dataList) {
            pages = dataList;
        }


        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pages and is added again when the pager revisits
            // that position.
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position), 0);
            // The stored view itself is the key, which is why isViewFromObject compares by
            // identity.
            return pages.get(position);
        }
    }

    /**
     * 页面改变监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Swipes and setCurrentItem both land here, keeping the dots in step with the visible
            // page.
            updateDots(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

}
