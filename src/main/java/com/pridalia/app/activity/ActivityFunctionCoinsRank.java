/*
 * Shows the coin leaderboard as four tabs (today, week, school, nation) whose fragments share the
 * R.id.content container. The first launch and each tab click go through setTabSelection, which
 * turns every tab label black, hides each fragment already created, then either adds the chosen
 * fragment under a fixed tag or shows it, all in one transaction. Fragments are created lazily and
 * only hidden, never removed, so a tab keeps its state when revisited. The tags let onCreate find
 * the fragments again after the activity is recreated.
 */
package com.pridalia.app.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.fragment.FragmentNationRank;
import com.pridalia.app.fragment.FragmentSchoolRank;
import com.pridalia.app.fragment.FragmentTodayRank;
import com.pridalia.app.fragment.FragmentWeekRank;

public class ActivityFunctionCoinsRank extends ActivityBase implements
OnClickListener {
	/**
	 * 返回按钮布局
	 */
	 private LinearLayout coinsRankBackControl ;

	/**
	 * 今日榜tab布局
	 */
	 private View todayRankLayout;

	/**
	 * 本周榜tab布局
	 */
	 private View weekRankLayout;

	/**
	 * 本校榜tab布局
	 */
	 private View schoolRankLayout;
	 
	 private View nationRankLayout;
	 
	 private TextView title ;

	/**
	 * 在tab布局上显示今日榜单图标的控件
	 */
	 private TextView todayRankText;

	/**
	 * 在tab布局上显示本周榜的控件
	 */
	 private TextView weekRankText;

	/**
	 * 在tab布局上显示本校金币总数的控件
	 */
	 private TextView schoolRankText;

	/**
	 * 在tab布局上显示全国金币总数的控件
	 */
	 private TextView nationRankText;
	 
	 

	/**
	 * 用于对Fragment进行管理
	 */
	 private FragmentManager fragmentManager;
	 private FragmentTodayRank todayRankFragment;
	 private FragmentWeekRank  weekRankFragment;
	 private FragmentSchoolRank schoolRankFragment;
	 private FragmentNationRank nationRankFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects a window feature request made
		// after content is added by throwing an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_old_function_coins_rank);
		// initViews and fragmentManager must both be ready before setTabSelection, which colours
		// the labels and opens a transaction.
		initViews();
		fragmentManager = getFragmentManager();
		// After recreation the system restores fragments added earlier; looking them up by the
		// tags used in setTabSelection keeps the fields non-null, so the later null checks show
		// them instead of adding duplicates. On a first launch all four fields stay null.
		if (savedInstanceState != null) {
			todayRankFragment = (FragmentTodayRank) fragmentManager.findFragmentByTag("todayRank");
			weekRankFragment = (FragmentWeekRank) fragmentManager.findFragmentByTag("weekRank");
			schoolRankFragment = (FragmentSchoolRank) fragmentManager.findFragmentByTag("schoolRank");
			nationRankFragment = (FragmentNationRank) fragmentManager.findFragmentByTag("nationRank");
		}
		// 第一次启动时选中第0个tab
		setTabSelection(0);
	}

	/**
	 * 在这里获取到每个需要用到的控件的实例，并给它们设置好必要的点击事件。
	 */
     private void initViews() {
		todayRankLayout = findViewById(R.id.todayRank_layout);
		weekRankLayout = findViewById(R.id.weekRank_layout);
		schoolRankLayout = findViewById(R.id.schoolRank_layout);
		nationRankLayout = findViewById(R.id.nationRank_layout);
		
		coinsRankBackControl = (LinearLayout) findViewById(R.id.backLayout);
		
		todayRankText = (TextView) findViewById(R.id.todayRank_text);
		weekRankText = (TextView) findViewById(R.id.weekRank_text);
		schoolRankText = (TextView) findViewById(R.id.schoolRank_text);
		nationRankText = (TextView) findViewById(R.id.nationRank_text);
		
		title = (TextView) findViewById(R.id.titleTextView);
		title.setText("金币榜");
		
		todayRankLayout.setOnClickListener(this);
		weekRankLayout.setOnClickListener(this);
		schoolRankLayout.setOnClickListener(this);
		nationRankLayout.setOnClickListener(this);

		
		coinsRankBackControl.setOnClickListener(this);
	}

	/**
	 * Maps each tab layout to its index; the back layout finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.todayRank_layout:
			// 当点击了今日榜布局时，选中第0个tab
			setTabSelection(0);
			break;
		case R.id.weekRank_layout:
			// 当点击了本周榜tab时，选中第1个tab
			setTabSelection(1);
			break;
		case R.id.schoolRank_layout:
			// 当点击了本校榜tab时，选中第2个tab
			setTabSelection(2);
			break;
		case R.id.nationRank_layout:
			// 当点击了全国榜tab时，选中第3个tab
			setTabSelection(3);
			break;
		case R.id.backLayout:
			finish();
		default:
			break;
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0表示今日榜，1表示本周榜，2表示本校榜，3表示全国榜。
	 */
	private void setTabSelection(int index) {
		// 每次选中之前先清除掉上次的选中状态
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// Index 3, like any value other than 0–2, lands in default and opens the nation tab.
		switch (index) {
		case 0:
			// 当点击了今日榜图标时，改变控件的文字颜色
			todayRankText.setTextColor(Color.parseColor("#3264b4"));
			// The first selection creates the fragment and adds it with its tag; later selections
			// only show it, so tapping today, week, today adds two fragments and then shows the
			// first again.
			if (todayRankFragment == null) {
				// 如果当今日榜fragment为空，则创建一个并添加到界面上
				 todayRankFragment = new FragmentTodayRank();
				// This tag must match the string looked up in onCreate, or a restored fragment
				// would not be found and a second copy would be added.
				transaction.add(R.id.content, todayRankFragment, "todayRank");
			} else {
				// 如果当今日榜fragment不为空，则直接将它显示出来
				transaction.show(todayRankFragment);
			}
			break;
		case 1:
			// 当点击了本周榜图标时，改变控件的文字颜色
			weekRankText.setTextColor(Color.parseColor("#3264b4"));
			if (weekRankFragment == null) {
				// 如果周榜fragment为空，则创建一个并添加到界面上
				 weekRankFragment = new FragmentWeekRank();
				transaction.add(R.id.content, weekRankFragment, "weekRank");
			} else {
				// 如果周榜fragment不为空，则直接将它显示出来
				transaction.show(weekRankFragment);
			}
			break;
		case 2:
			// 当点击了本校榜图标时，改变控件的文字颜色
			schoolRankText.setTextColor(Color.parseColor("#3264b4"));
			if (schoolRankFragment == null) {
				// 如果本校榜fragment为空，则创建一个并添加到界面上
				schoolRankFragment = new FragmentSchoolRank();
				transaction.add(R.id.content, schoolRankFragment, "schoolRank");
			} else {
				// 如果本校榜fragment不为空，则直接将它显示出来
				transaction.show(schoolRankFragment);
			}
			break;
		default:
			// 当点击了全国榜图标时，改变控件的文字颜色
			nationRankText.setTextColor(Color.parseColor("#3264b4"));
			if (nationRankFragment == null) {
				// 如果全国榜fragment为空，则创建一个并添加到界面上
				nationRankFragment = new FragmentNationRank();
				transaction.add(R.id.content, nationRankFragment, "nationRank");
			} else {
				// 如果全国榜fragment不为空，则直接将它显示出来
				transaction.show(nationRankFragment);
			}
			break;
		}
		// commit() applies asynchronously, but the hides, the add and the show land together, so
		// only the chosen tab is visible once it runs.
		transaction.commit();
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		// Every label goes back to black; setTabSelection then paints the chosen one #3264b4.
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
	private void hideFragments(FragmentTransaction transaction) 
	{
		// The null checks skip tabs never opened; hidden fragments stay attached and keep their
		// views.
		if (todayRankFragment != null) 
		{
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
