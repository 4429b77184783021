/*
 * Shows the child series of the series that was last clicked, as an expandable list whose entries
 * are the programs of each child series. initDatas reads that series' title and ID from the
 * "ClickedSeriesInfo" preferences and loads child series whose parentID equals the ID. For each
 * child it runs a second query for program rows, fills three index-aligned lists, then closes the
 * database. initViews must run after initDatas, since the title and DetailExpandAdapter read those
 * lists directly. Pressing the back key twice within two seconds exits the app through
 * ExitAppUtils.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridalia.app.R;
import com.pridalia.app.database.DBHelper;
import com.pridalia.app.utils.ExitAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesDetailActivity extends Activity {
	private TextView titleTextView;

	/**
	 * Entry i of parentList, parentMapList and childrenList all describe the same child series;
	 * the adapter depends on that alignment.
	 */
	private List<String> parentList = new ArrayList<String>();

	private List<Map<String, Object>> parentMapList = null;
	/**
	 * A fresh list is created for every group, so each entry of childrenList is a separate list.
	 */
	private List<Map<String, Object>> tempList;

	private List<List<Map<String, Object>>> childrenList = null;

	private ExpandableListView explv;
	private ExpandableListAdapter adapter;

	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	private String seriesTitle;
	private SharedPreferences sp;
	
	private String ID;
	private String name_en_US;
	private Button btn_back;
	private long exitTime;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_series_detail);
		// Registering here lets ExitAppUtils.exit close this activity along with the others it
		// holds.
		ExitAppUtils.getInstance().addActivity(this);
		// 初始化数据
		initDatas();

		// 初始化view
		initViews();

	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		// 接受上级界面传递的字段
		sp = SeriesDetailActivity.this.getSharedPreferences("ClickedSeriesInfo",
				MODE_PRIVATE);
		// All three preference values default to null when the previous screen did not store them.
		seriesTitle = sp.getString("name_zh_CN", null);
		
		//获取ID，供查询课本使用
		ID=sp.getString("ID", null);
		name_en_US=sp.getString("name_en_US", null);
		
		//初始化数据库
		helper = new DBHelper(getApplicationContext(), "hss.db");
		db = helper.getWritableDatabase();

		String sql = "select * from series where parentID =" + ID;
		Cursor cursor = db.rawQuery(sql, null);
		
		
		childrenList = new ArrayList<List<Map<String, Object>>>();
		parentMapList = new ArrayList<Map<String, Object>>();

		Map<String, Object> map;
		// Each child-series row becomes one group: its Chinese name goes to parentList for
		// display, and its ID is kept in the map for the program query below.
		while (cursor.moveToNext()) {
			map = new HashMap<String, Object>();
			String enName = cursor.getString(cursor
					.getColumnIndex("name_en_US"));
			map.put("name_zh_CN",
					cursor.getString(cursor.getColumnIndex("name_zh_CN")));
			map.put("name_en_US", enName);
			map.put("ID", cursor.getString(cursor.getColumnIndex("ID")));
			parentList.add(cursor.getString(cursor.getColumnIndex("name_zh_CN")));
			parentMapList.add(map);
		}

		// One program query runs per group, and a list is added even when it finds no rows, so
		// getChildrenCount gets 0 rather than an index error.
		for (int i = 0; i < parentMapList.size(); i++) {

			String sql2 = "select * from program where series ="
					+ parentMapList.get(i).get("ID");
			tempList = new ArrayList<Map<String, Object>>();

			Cursor cursor2 = db.rawQuery(sql2, null);

			while (cursor2.moveToNext()) {
				Map<String, Object> tempMap = new HashMap<String, Object>();
				tempMap.put("name_zh_CN",
						cursor2.getString(cursor2.getColumnIndex("name_zh_CN")));
				tempMap.put("name_en_US",
						cursor2.getString(cursor2.getColumnIndex("name_en_US")));
				tempList.add(tempMap);
			}

			childrenList.add(tempList);
		}

		// Everything the adapter needs is already copied into memory, so the database is not used
		// after this point.
		db.close();

	}

	/**
	 * 初始化View
	 */
	private void initViews() {

		// 实例化可扩展的listview
		explv = (ExpandableListView) findViewById(R.id.explv_seriesDetail);
		btn_back=(Button)findViewById(R.id.btn_showDetail_back);

		titleTextView = (TextView) findViewById(R.id.tv_seriesName);
		titleTextView.setText(seriesTitle);
		adapter = new DetailExpandAdapter();
		explv.setAdapter(adapter);

		// 给title文本设置点击事件,当点击后弹出返回上级界面
		titleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SeriesDetailActivity.this.finish();
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SeriesDetailActivity.this.finish();
			}
		});

		// 树视图子项的点击事件
		explv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// 点击后提示暂时无法学习该课程
				Toast.makeText(SeriesDetailActivity.this, "抱歉，您现在还无法学习该课程哦~", Toast.LENGTH_SHORT)
						.show();
				// Returning false marks the click as not consumed, after the toast has been shown.
				return false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back-key press, so the activity is not finished by the
		// default handling.
		boolean returnVal = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the toast. For example, a
			// press at t and another at t+1500 ms exits, but a second press at t+2500 ms only
			// shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出单词王",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitAppUtils.getInstance().exit();
			}
		} else {
			returnVal = super.onKeyDown(keyCode, event);
		}
		return returnVal;
	}

	class DetailExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return parentList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// This relies on childrenList having one entry per group, which initDatas guarantees.
			return childrenList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return parentList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childrenList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Positions are used as ids; hasStableIds returns true because the lists are never
			// changed after loading.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// 装在父节点view
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) SeriesDetailActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_parent, null);
			}

			ImageView mgroupimage = (ImageView) convertView
					.findViewById(R.id.mGroupimage);
			// 将三角指示器和父节点进行相关绑定
			mgroupimage.setBackgroundResource(R.drawable.list_arr_down);
			// The down arrow is set first and swapped when collapsed; recycled convertViews keep
			// their old image, so it has to be set on every call.
			if (!isExpanded) {
				mgroupimage.setBackgroundResource(R.drawable.list_arr);
			}

			// 文本填充内容
			TextView tv = (TextView) convertView
					.findViewById(R.id.parent_textview);
			tv.setText(parentList.get(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// The child entry is a Map built in initDatas; only its Chinese name is shown.
			String info = ((Map) childrenList.get(groupPosition).get(
					childPosition)).get("name_zh_CN").toString();

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) SeriesDetailActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_children, null);
			}
			TextView tv = (TextView) convertView
					.findViewById(R.id.second_textview);
			tv.setText(info);

			return tv;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
}
