/*
 * A two-page screen where a ViewPager shows a unit-selection fragment at index 0 and a word-book
 * fragment at index 1, with a radio group of tabs kept in step with the pager. Checking a tab
 * moves the pager, and selecting a page checks the matching tab, so the two listeners feed each
 * other. When the unit fragment reports a click through onUnitClick, the activity switches to the
 * word-list tab and page.
 */
package com.pridalia.app.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.fragment.FragmentSelectUnit;
import com.pridalia.app.fragment.FragmentWordBook;

import java.util.ArrayList;

public class ActivityWordBook2 extends FragmentActivity implements
		FragmentSelectUnit.OnUnitClickListener {

	private RadioGroup tabRadioGroup;
	private LinearLayout backLayout;
	private TextView titleTextView;
	// 存放Fragment的list
	private ArrayList<Fragment> fragmentList;
	// 切换Fragment的控件
	private ViewPager wordListViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_list);

		// initViews must run first so tabRadioGroup is assigned before the page listener, which
		// checks tabs, is attached.
		initViews();
		initViewPager();

	}

	private void initViews() {
		tabRadioGroup = (RadioGroup) findViewById(R.id.main_tab_RadioGroup);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText(R.string.word_book);
		tabRadioGroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initViewPager() {
		wordListViewPager = (ViewPager) findViewById(R.id.word_list_viewPager);
		fragmentList = new ArrayList<Fragment>();
		Fragment selectUnitFragment = new FragmentSelectUnit();
		Fragment learnWordsFragment = new FragmentWordBook();
		// The order added fixes the indices: the 0 and 1 used in both listeners and in onUnitClick
		// depend on it.
		fragmentList.add(selectUnitFragment);
		fragmentList.add(learnWordsFragment);
		wordListViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),
				fragmentList));
		wordListViewPager.setCurrentItem(0);
		wordListViewPager.setOnPageChangeListener(new MyListener());

	}

	/**
	 * 头标点击监听
	 */

	class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any checked id other than the two tabs leaves current at 0, so the pager falls back
			// to the unit page.
			int current = 0;
			switch (checkedId) {
			case R.id.radio_select_unit:
				current = 0;
				break;
			case R.id.radio_word_list:
				current = 1;
				break;
			}
			// When a swipe already checked the tab, the pager is on that page, so this skips a
			// redundant setCurrentItem.
			if (wordListViewPager.getCurrentItem() != current) {
				wordListViewPager.setCurrentItem(current);
			}
		}
	}

	@Override
	public void onUnitClick() {
		// The checked-change listener would already move the pager here, so the following call
		// finds page 1 current.
		tabRadioGroup.check(R.id.radio_word_list);
		wordListViewPager.setCurrentItem(1);
	}

	/**
	 * 适配器
	 */

	public class MyAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyAdapter(FragmentManager fragmentManager,
				ArrayList<Fragment> list) {
			super(fragmentManager);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instances built in initViewPager, so position runs 0 to 1 for the
			// two-item list.
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class MyListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Indices other than 0 and 1 check no tab.
			int current = wordListViewPager.getCurrentItem();
			switch (current) {
			case 0:
				tabRadioGroup.check(R.id.radio_select_unit);
				break;
			case 1:
				tabRadioGroup.check(R.id.radio_word_list);
				break;

			}
		}

	}
}
