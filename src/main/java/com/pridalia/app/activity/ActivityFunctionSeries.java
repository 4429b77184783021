/*
 * Shows the series chosen on an earlier screen as an expandable list: each sub-series is a group,
 * and the programs in it are its children. All data is read once in onCreate. initDatas takes the
 * clicked series from the ClickedSeriesInfo preferences, queries the local database, and fills
 * parentList, parentMapList and childrenList, which share one index per group. initViews then
 * binds the adapter over those lists. Tapping a program only shows a toast, and a second Back
 * press within two seconds calls ExitAppUtils exit().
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

public class ActivityFunctionSeries extends Activity {
	private ExpandableListView explv;
	private Button btn_back;
	/**
	 * Group titles taken from name_zh_CN, kept in the same order as parentMapList and
	 * childrenList. getGroupCount uses its size.
	 */
	private List<String> parentList = new ArrayList<>();
	private SharedPreferences sp;
	private String seriesTitle, ID, name_en_US;
	private List<Map<String, Object>> tempList;
	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;
	private ExpandableListAdapter adapter;
	private List<Map<String, Object>> parentMapList = null;
	private List<List<Map<String, Object>>> childrenList = null;
	private TextView titleTextView;
	/**
	 * Time of the last Back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_series_detail);
		// Added to ExitAppUtils, whose exit() is called from onKeyDown.
		ExitAppUtils.getInstance().addActivity(this);
		// Data must be loaded before initViews, because the title and the adapter read it.
		initDatas();
		initViews();
	}

	private void initDatas() {
		sp = this.getSharedPreferences("ClickedSeriesInfo", Context.MODE_PRIVATE);
		seriesTitle = sp.getString("name_zh_CN", null);
		ID = sp.getString("ID", null);
		name_en_US = sp.getString("name_en_US", null);
		// The database is opened here and closed at the end of this method, so every row is copied
		// into lists before then.
		helper = new DBHelper(getApplicationContext(), "hss.db");
		db = helper.getWritableDatabase();
		String sql = "select * from series where parentID = ?";
		// Rows of series whose parentID equals the clicked series ID become the groups.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(ID) });
		childrenList = new ArrayList<>();
		parentMapList = new ArrayList<>();
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<>();
			String enName = cursor.getString(cursor.getColumnIndex("name_en_US"));
			map.put("name_zh_CN", cursor.getString(cursor.getColumnIndex("name_zh_CN")));
			map.put("name_en_US", enName);
			map.put("ID", cursor.getString(cursor.getColumnIndex("ID")));
			parentList.add(cursor.getString(cursor.getColumnIndex("name_zh_CN")));
			parentMapList.add(map);
		}
		// Builds one child list per group by querying program.series with that group's ID, added
		// in group order. childrenList.get(i) therefore belongs to parentList.get(i), and a group
		// with no programs gets an empty list.
		for (int i = 0; i < parentMapList.size(); i++) {
			String sql2 = "select * from program where series = ?";
			tempList = new ArrayList<>();
			Cursor cursor2 = db.rawQuery(sql2, new String[] { String.valueOf(parentMapList.get(i).get("ID")) });
			while (cursor2.moveToNext()) {
				Map<String, Object> tempMap = new HashMap<>();
				tempMap.put("name_zh_CN", cursor2.getString(cursor2.getColumnIndex("name_zh_CN")));
				tempMap.put("name_en_US", cursor2.getString(cursor2.getColumnIndex("name_en_US")));
				tempList.add(tempMap);
			}
			childrenList.add(tempList);
		}
		db.close();
	}

	private void initViews() {
		explv = (ExpandableListView) findViewById(R.id.explv_seriesDetail);
		btn_back = (Button) findViewById(R.id.backLayout);
		titleTextView = (TextView) findViewById(R.id.titleTextView);

		titleTextView.setText(seriesTitle);
		adapter = new DetailExpandAdapter();
		explv.setAdapter(adapter);
		titleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		explv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Toast.makeText(ActivityFunctionSeries.this, "抱歉，您现在还无法学习该课程哦~", Toast.LENGTH_SHORT).show();
				// Returning false leaves the click marked as not handled.
				return false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two presses within 2000 ms exit. For example, a press at 10,000 ms shows the toast.
			// Another at 11,500 ms comes 1,500 ms later and exits, while one at 12,500 ms shows
			// the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出单词王", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitAppUtils.getInstance().exit();
			}
			// Back is consumed either way, so this activity does not finish on a single Back
			// press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 适配器
	 */
	class DetailExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return parentList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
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
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_parent, null);
			}
			ImageView mgroupimage = (ImageView) convertView.findViewById(R.id.mGroupimage);

			// The down arrow is the default and is replaced by list_arr when the group is
			// collapsed, so a reused group view always gets the arrow for its current state.
			mgroupimage.setBackgroundResource(R.drawable.list_arr_down);

			if (!isExpanded) {
				mgroupimage.setBackgroundResource(R.drawable.list_arr);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.parent_textview);
			tv.setText(parentList.get(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			String info = childrenList.get(groupPosition).get(childPosition).get("name_zh_CN").toString();
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_children, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.second_textview);
			tv.setText(info);
			return tv;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
}
