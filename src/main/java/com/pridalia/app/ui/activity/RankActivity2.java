package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.fragment.RankFragment;

/**
 * Ranking screen: hosts a RankFragment (day, week, month and total tabs) for the learner's class.
 */
public class RankActivity2 extends BaseActivityWithTitle {

    /**
     * The ranking scope sent with every request; "class" is the scope the other ranking screens
     * start with.
     */
    private static final String RANK_SCOPE = "class";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        setTitleText("排行榜");
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    /**
     * The fragment is added here rather than in initView. replace keeps a second call from
     * stacking two fragments in fl_rank.
     */
    @Override
    protected void initListener() {
        // RankFragment passes its first argument on to each tab as the scope.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_rank, RankFragment.newInstance(RANK_SCOPE, ""))
                .commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackClick() {
        // Back only closes this screen.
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
