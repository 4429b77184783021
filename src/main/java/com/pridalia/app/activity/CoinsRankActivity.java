/*
 * Shows four coin-ranking tabs (today, week, school, nation) that share the single container
 * R.id.content, with a back control that closes the screen. Every tab switch goes through
 * setTabSelection: it resets all four labels to black, hides every fragment that exists, then
 * highlights the chosen label and shows its fragment, creating and adding it on first use. Each
 * fragment is added under a fixed tag so that, after the activity is recreated, onCreate can find
 * the instances the FragmentManager restored instead of adding copies. initViews and the
 * fragmentManager assignment must both run before the first setTabSelection call, because it uses
 * the labels and the manager.
 */
package com.pridalia.app.activity;

import com.pridalia.app.ActivityBase;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.fragment.FragmentNationRank;
import com.pridalia.app.fragment.FragmentSchoolRank;
import com.pridalia.app.fragment.FragmentTodayRank;
import com.pridalia.app.fragment.FragmentWeekRank;

public class CoinsRankActivity extends ActivityBase implements View.OnClickListener {

    /**
     * 排名为今天时对应的布局
     */
    private View todayRankLayout;

    /**
     * 排名为本周时对应的布局
     */
    private View weekRankLayout;

    /**
     * 排名为校区时对应的布局
     */
    private View schoolRankLayout;

    /**
     * 排名为国家时对应的布局
     */
    private View nationRankLayout;

    /** 显示控件-今天 */
    private TextView todayRankText;
    /** 显示控件-本周 */
    private TextView weekRankText;
    /** 显示控件-校区 */
    private TextView schoolRankText;
    /** 显示控件-国家 */
    private TextView nationRankText;

    /**
     * 面板对应的Fragment
     */
    private FragmentTodayRank todayRankFragment;
    /**
     * Like todayRankFragment, each of these stays null until its tab is first opened or a restored
     * instance is found by tag; null is how setTabSelection and hideFragments tell "not yet
     * added".
     */
    private FragmentWeekRank weekRankFragment;
    private FragmentSchoolRank schoolRankFragment;
    private FragmentNationRank nationRankFragment;

    /**
     * fragment管理器
     */
    private FragmentManager fragmentManager;

    /**
     * 退出键
     */
    private LinearLayout coinsRankBackControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_old_coins_rank);
        initViews();
        fragmentManager = getFragmentManager();
        // On recreation the FragmentManager re-adds the old fragments by itself, so the fields are
        // refilled from the same tags used in transaction.add; without this the null fields would
        // make setTabSelection add a second copy over the restored one.
        if (savedInstanceState != null) {
            todayRankFragment = (FragmentTodayRank) fragmentManager.findFragmentByTag("todayRank");
            weekRankFragment = (FragmentWeekRank) fragmentManager.findFragmentByTag("weekRank");
            schoolRankFragment = (FragmentSchoolRank) fragmentManager.findFragmentByTag("schoolRank");
            nationRankFragment = (FragmentNationRank) fragmentManager.findFragmentByTag("nationRank");
        }
        // The screen always opens on the today tab, also after recreation, whichever tab was
        // showing before.
        setTabSelection(0);
    }

    private void initViews() {
        todayRankLayout = findViewById(R.id.todayRank_layout);
        weekRankLayout = findViewById(R.id.weekRank_layout);
        schoolRankLayout = findViewById(R.id.schoolRank_layout);
        nationRankLayout = findViewById(R.id.nationRank_layout);
        coinsRankBackControl=(LinearLayout)findViewById(R.id.coinsRankBackControl);

        todayRankText = (TextView) findViewById(R.id.todayRank_text);
        weekRankText = (TextView) findViewById(R.id.weekRank_text);
        schoolRankText = (TextView) findViewById(R.id.schoolRank_text);
        nationRankText = (TextView) findViewById(R.id.nationRank_text);

        todayRankLayout.setOnClickListener(this);
        weekRankLayout.setOnClickListener(this);
        schoolRankLayout.setOnClickListener(this);
        nationRankLayout.setOnClickListener(this);
        coinsRankBackControl.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The four layout ids map to indexes 0 to 3 as setTabSelection expects; clicks on the
        // labels themselves are not handled here.
        switch (v.getId()) {
        case R.id.coinsRankBackControl:
            finish();
            break;
        case R.id.todayRank_layout:
            setTabSelection(0);
            break;
        case R.id.weekRank_layout:
            setTabSelection(1);
            break;
        case R.id.schoolRank_layout:
            setTabSelection(2);
            break;
        case R.id.nationRank_layout:
            setTabSelection(3);
            break;
        default:
            break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     * @param index
     *            每个tab页对应的下标。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Colours are cleared and all fragments hidden first, so exactly one label is highlighted
        // and one fragment visible; the hide and the show or add are committed together as one
        // transaction.
        switch (index) {
        case 0:
            // 当点击了今天tab时
            // 更改Text的显示

            todayRankText.setTextColor(Color.parseColor("#3264B4"));
            if (todayRankFragment == null) {
                // 如果Fragment为空，则创建一个并添加到界面上
                todayRankFragment = new FragmentTodayRank();
                // The tag here must match the one looked up in onCreate, otherwise a restored
                // fragment would not be found.
                transaction.add(R.id.content, todayRankFragment, "todayRank");
            } else {
                // 如果Fragment不为空，则显示出来
                transaction.show(todayRankFragment);
            }
            break;
        case 1:
            // 当点击了本周tab时
            weekRankText.setTextColor(Color.parseColor("#3264B4"));
            if (weekRankFragment == null) {
                weekRankFragment = new FragmentWeekRank();
                transaction.add(R.id.content, weekRankFragment, "weekRank");
            } else {
                transaction.show(weekRankFragment);
            }
            break;
        case 2:
            // 当点击了校区tab时
            // 更改Text的颜色
            schoolRankText.setTextColor(Color.parseColor("#3264B4"));
            if (schoolRankFragment == null) {
                schoolRankFragment = new FragmentSchoolRank();
                transaction.add(R.id.content, schoolRankFragment, "schoolRank");
            } else {
                transaction.show(schoolRankFragment);
            }
            break;
        // Index 3 and any other value end up here, so an unexpected index shows the nation tab.
        default:
	    // 当点击了国家tab时
            // 更改Text的颜色
            nationRankText.setTextColor(Color.parseColor("#3264B4"));
            if (nationRankFragment == null) {
                nationRankFragment = new FragmentNationRank();
                transaction.add(R.id.content, nationRankFragment, "nationRank");
            } else {
                transaction.show(nationRankFragment);
            }
            break;
        }
        // commit queues the transaction, so the switch is applied on a later pass of the main
        // thread, not during this call.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
	todayRankText.setTextColor(Color.parseColor("#000000"));
	weekRankText.setTextColor(Color.parseColor("#000000"));
	schoolRankText.setTextColor(Color.parseColor("#000000"));
	nationRankText.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     * 
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A fragment that was never created has nothing to hide; hidden fragments stay added, so a
        // later show brings them back without creating them again.
        if (todayRankFragment != null) {
            transaction.hide(todayRankFragment);
        }
        if (weekRankFragment != null) {
            transaction.hide(weekRankFragment);
        }
        if (schoolRankFragment != null) {
            transaction.hide(schoolRankFragment);
        }
        if (nationRankFragment != null) {
            transaction.hide(nationRankFragment);
        }

    }

}
