package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.fragment.MemoryTrackingFragment;

import java.util.ArrayList;

/**
 * Memory tracking opened from the home page: one tab per study module, each a
 * MemoryTrackingFragment listing the words or sentences of the current program that are due for
 * review and starting that module's review.
 */
public class MemoryTrackingActivity extends BaseActivityWithTitle {

    /**
     * Module names in the order of the home page's review area; MODULE_TYPES holds the code of
     * each, which the fragment sends as deviceType and uses as the review type.
     */
    private static final String[] TITLES = {"智能记忆", "智能词听", "智能听写", "智能默写",
            "例句听组", "例句听力", "例句翻译", "例句默写"};
    /**
     * Pairs with TITLES by index, so both arrays must keep the same order and length.
     */
    private static final int[] MODULE_TYPES = {0, 126, 1, 21, 13, 157, 14, 82};

    private SlidingTabLayout tabLayout;
    private ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_tracking;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tl_memory);
        viewpager = findViewById(R.id.viewpager);
        setTitleRes(R.string.memory_trace);
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    @Override
    protected void initListener() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Runs over TITLES.length, so a shorter MODULE_TYPES would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < TITLES.length; i++) {
            // The first four modules are word modules, the rest sentence modules; the noun is
            // shown in the fragment's tip line.
            String noun = i < 4 ? "单词" : "例句";
            // The module code reaches the fragment as a string.
            fragments.add(MemoryTrackingFragment.newInstance(String.valueOf(MODULE_TYPES[i]), noun));
        }
        // One page on each side keeps its view; pages farther away lose their views and rebuild
        // them on return.
        viewpager.setOffscreenPageLimit(1);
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
        return null;
    }
}
