/*
 * Lets a teacher pick students in a ViewPager driven by a radio tab bar. The pager holds a single
 * FragmentSend2Person page. Checking a tab moves the pager, and a page change checks the matching
 * tab. The fragment calls onPersonClick through its listener interface to switch to the word-list
 * tab.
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
import com.pridalia.app.fragment.FragmentSend2Person;

import java.util.ArrayList;

public class ActivityTeachSelectStudent extends FragmentActivity implements
		FragmentSend2Person.OnPersonClickListener {

	private LinearLayout backLayout; // 返回键

	private ViewPager wordListViewPager; // 界面切换
	private RadioGroup tabRadioGroup;
	private TextView titleTextView;

	/**
	 * Pages in pager order; index 0 matches radio_select_unit and index 1 matches radio_word_list.
	 */
	private ArrayList<Fragment> fragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_student);
		// Views must be looked up before initViewPager, whose page listener checks tabs on
		// tabRadioGroup.
		initViews();// 初始化基本控件
		initViewPager();// 初始化viewpager+fragment
	}

	private void initViews() {
		this.tabRadioGroup = (RadioGroup) findViewById(R.id.main_tab_RadioGroup);
		this.backLayout = (LinearLayout) findViewById(R.id.backLayout);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText(R.string.select_user);
		tabRadioGroup
				.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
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
		Fragment send2PersonFragment = new FragmentSend2Person();
		fragmentList.add(send2PersonFragment);
		wordListViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),
				fragmentList));
		wordListViewPager.setCurrentItem(0);// 默认设置第一个为当前页面
		wordListViewPager.setOnPageChangeListener(new MyListener());
	}

	/**
	 * Maps the checked radio id to a page index, and any unlisted id maps to page 0. The pager
	 * moves only when the page differs, so a check made by onPageSelected does not turn into a
	 * redundant setCurrentItem.
	 */
	class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int currentItem = 0;
			switch (checkedId) {
			case R.id.radio_select_unit:
				currentItem = 0;
				break;
			case R.id.radio_word_list:// 单词列表
				currentItem = 1;
				break;
			}
			if (wordListViewPager.getCurrentItem() != currentItem) {
				wordListViewPager.setCurrentItem(currentItem);
			}
		}
	}

	/**
	 * viewpager 滑动监听 itemSelect
	 * 
	 */
	public class MyListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {
			// Reads the pager's current item rather than pos; an index other than 0 or 1 leaves
			// the tabs as they are.
			int currentItem = wordListViewPager.getCurrentItem();
			switch (currentItem) {
			case 0:
				tabRadioGroup.check(R.id.radio_select_unit);
				break;
			case 1:
				tabRadioGroup.check(R.id.radio_word_list);
				break;
			}
		}
	}

	public class MyAdapter extends FragmentPagerAdapter {

		ArrayList<Fragment> list;

		/**
		 * Keeps the given list, and getItem and getCount read from it directly.
		 */
		public MyAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

	/**
	 * 滑动到2个fragment
	 * **/
	@Override
	public void onPersonClick() {
		// Checking the tab runs MyOnCheckedChangeListener, which already requests page 1, so the
		// following setCurrentItem asks for the same page again.
		tabRadioGroup.check(R.id.radio_word_list);
		wordListViewPager.setCurrentItem(1);
	}

}
