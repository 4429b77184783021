package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.fragment.TestFragment;

import java.util.ArrayList;

/**
 * Test centre opened from the home page: a word tab and a sentence tab, each a TestFragment that
 * lists the study counts of its four modules and starts their quizzes.
 */
public class NewTestCenterActivity extends BaseActivityWithTitle {

    /**
     * TestFragment lists the word modules for "1" and the sentence modules for "2".
     */
    private static final String[] TITLES = {"单词测试", "例句测试"};
    /**
     * TYPES runs parallel to TITLES: tab i shows TITLES[i] over the TestFragment of TYPES[i], so
     * both arrays must keep the same length and order.
     */
    private static final String[] TYPES = {"1", "2"};

    private SlidingTabLayout tabLayout;
    private ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_test_center;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tl_test);
        viewpager = findViewById(R.id.viewpager);
        setTitleText("测试中心");
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    @Override
    protected void initListener() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments are added in TYPES order, so tab positions match the titles.
        for (String type : TYPES) {
            fragments.add(TestFragment.newInstance(type, ""));
        }
        // The tab layout makes the pager's adapter over these fragments.
        tabLayout.setViewPager(viewpager, TITLES, this, fragments);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
