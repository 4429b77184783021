/*
 * Holds the ranking screen: sliding tabs over a ViewPager with four RankChildFragment pages, one
 * each for today, week, month and all time. Every page gets the same rankScope from this
 * fragment's arguments. The pages are built once in initViews and handed to the pager through a
 * FragmentPagerAdapter.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.view.DepthPageTransformer;

import java.util.ArrayList;

public class RankFragment extends BaseFragment {
    /**
     * The argument key for the scope, stored in rankScope.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * The argument key stored in rankType.
     */
    private static final String ARG_PARAM2 = "param2";

    private String rankScope;
    private String rankType;


    @BindView(R.id.tl_5)
    SlidingTabLayout tl5;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankFragment.
     */
    public static RankFragment newInstance(String param1, String param2) {
        RankFragment fragment = new RankFragment();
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
            // The order differs from RankChildFragment: here param1 holds the scope, but there
            // param1 holds the rank type.
            rankScope = getArguments().getString(ARG_PARAM1);
            rankType = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    protected void initViews(View view) {

        // mTitles and mRankTypes are matched by index, so both arrays must keep the same length
        // and order.
        String[] mTitles = {"本日排行", "本周排行", "本月排行", "总排行"};

        // These period values are sent to the server as rankType.
        String[] mRankTypes = {"today", "week", "month", "all"};

        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < mTitles.length; i++) {
            // Each page gets its period as param1, which RankChildFragment stores and sends as
            // rankType, and this screen's scope as param2, sent as rankScope.
            fragments.add(RankChildFragment.newInstance(mRankTypes[i], rankScope));
        }
        // Leaves a margin of 30 pixels between pages.
        viewpager.setPageMargin(30);
        // Setting the offscreen limit to the page count keeps every page alive while the user
        // swipes, so no page view is torn down.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setPageTransformer(true, new DepthPageTransformer(0.8f));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above, so each position always maps to the same
                // period.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Links the tabs to the pager and labels them with mTitles in page order.
        tl5.setViewPager(viewpager, mTitles);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showStatus(boolean hasData, String msg) {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void widgetClick(View v) {

    }


}
