/*
 * Lists the top-level series from the local hss.db database and, on a tap, saves the chosen series
 * for SeriesDetailActivity, then opens that screen. onCreate reads the rows once into seriesList
 * and a parallel list of Chinese names for the adapter, so a row position indexes both lists
 * alike.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pridalia.app.R;
import com.pridalia.app.database.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The oldest series choice: the top series of the local hss.db; the chosen one is kept as
 * "ClickedSeriesInfo" for the series detail screen, which it opens.
 */
public class SeriesSelectActivity extends Activity {
	/**
	 * Holds each series' ID and its two names, in the same order as the names shown in the list.
	 */
	private final List<Map<String, String>> seriesList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_series_select);
		List<String> names = new ArrayList<>();
		SQLiteDatabase db = new DBHelper(getApplicationContext(), "hss.db").getReadableDatabase();
		// A parentID of "0" selects only top-level series, and they are sorted by disporder.
		Cursor cursor = db.rawQuery("select * from series where parentID = ? order by disporder", new String[]{"0"});
		while (cursor.moveToNext()) {
			Map<String, String> series = new HashMap<>();
			for (String column : new String[]{"ID", "name_zh_CN", "name_en_US"}) {
				series.put(column, cursor.getString(cursor.getColumnIndex(column)));
			}
			seriesList.add(series);
			names.add(series.get("name_zh_CN"));
		}
		cursor.close();
		db.close();
		ListView list = (ListView) findViewById(R.id.lv_series);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every column of the chosen series is written under its own key, and commit
				// finishes before the detail screen starts, so that screen reads the new values.
				SharedPreferences.Editor editor = getSharedPreferences("ClickedSeriesInfo", MODE_PRIVATE).edit();
				for (Map.Entry<String, String> entry : seriesList.get(position).entrySet()) {
					editor.putString(entry.getKey(), entry.getValue());
				}
				editor.commit();
				startActivity(new Intent(SeriesSelectActivity.this, SeriesDetailActivity.class));
			}
		});
	}
}
