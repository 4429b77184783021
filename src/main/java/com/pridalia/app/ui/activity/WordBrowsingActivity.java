/*
 * Builds a ViewPager over the passed word list, creating each page's WordBrowsingFragment on
 * demand from the word at that index, then moves to the requested start page. All of the setup
 * runs in initListener from the intent extras; initData does nothing.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.CollectionWordBean;
import com.pridalia.app.ui.fragment.WordBrowsingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through word details, one WordBrowsingFragment per word. The caller passes the word list
 * as the Serializable extra "list" and the word to open first as "position"; the optional extra
 * "source" names the screen the words come from (default "collection").
 */
public class WordBrowsingActivity extends BaseActivityWithTitle {

    private ViewPager viewpager;

    /**
     * Stays empty unless the caller passes "list", in which case the pager has no pages.
     */
    private List<CollectionWordBean.WordListBean> words = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_browsing;
    }

    @Override
    protected void initView() {
        viewpager = findViewById(R.id.viewpager);
        setTitleText("单词详情");
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    @Override
    protected void initListener() {
        Bundle bundle = getIntent().getExtras();
        int position = 0;
        String source = "collection";
        if (bundle != null) {
            List<CollectionWordBean.WordListBean> list = (List<CollectionWordBean.WordListBean>) bundle.getSerializable("list");
            if (list != null) {
                words = list;
            }
            // getInt gives 0 when "position" is absent, so the first word opens.
            position = bundle.getInt("position");
            if (bundle.getString("source") != null) {
                source = bundle.getString("source");
            }
        }
        // Copied into a final local so the anonymous adapter can capture it.
        final String wordSource = source;
        // FragmentStatePagerAdapter keeps only nearby pages alive and rebuilds others through
        // getItem, so getItem must build a page from its index alone.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int index) {
                // The pager asks only for indexes from 0 to getCount() - 1, so get(index) stays
                // within the list.
                CollectionWordBean.WordListBean word = words.get(index);
                // A word from the collection has its collection id; -1 means not collected yet.
                return WordBrowsingFragment.newInstance(wordSource, word.getSpelling(), word.getId() != -1, index, word.getId());
            }

            @Override
            public int getCount() {
                return words.size();
            }
        });
        // An out-of-range position, such as 5 for a three-word list, is ignored and the pager
        // stays on page 0.
        if (position >= 0 && position < words.size()) {
            viewpager.setCurrentItem(position);
        }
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
