package com.pridalia.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pridalia.app.entity.WordBean;
import com.pridalia.app.ui.fragment.LockPagerFrag;

import java.util.ArrayList;

/**
 * One word card (LockPagerFrag) per word on the lock screen. The pages get setUserVisibleHint,
 * which LockPagerFrag uses to play the word when its page comes into view.
 */
public class WordPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<WordBean> words;

    public WordPagerAdapter(FragmentManager fm, ArrayList<WordBean> words) {
        // The one-argument FragmentPagerAdapter constructor keeps the setUserVisibleHint behaviour
        // that LockPagerFrag relies on.
        super(fm);
        this.words = words;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for a position whose fragment does not exist yet. After that the kept
        // fragment is reused.
        return LockPagerFrag.newInstance(words.get(position));
    }

    @Override
    public int getCount() {
        return words.size();
    }
}
