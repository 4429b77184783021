/*
 * Lists series by their Chinese name, using the row's TextView itself as the view tag instead of a
 * holder object. With type 1 every row is drawn white with gray text. Any other type, including
 * the default 0 before setType is called, colors each row by its selected flag: white when
 * selected and the page color otherwise.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.entity.SeriesEntity;

import java.util.ArrayList;

public class SeriesListAdapter extends MyBaseAdapter<SeriesEntity> {

	private int type;
	public SeriesListAdapter(Context mContext, ArrayList<SeriesEntity> mDataList) {
		super(mContext, mDataList);
	}

	/**
	 * Takes effect on the next bind; nothing here refreshes the list.
	 */
	public void setType(int type){
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_series, parent, false);
			viewHolder = (TextView) convertView.findViewById(R.id.seriesNameTextView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TextView) convertView.getTag();
		}
		if(type == 1){
			convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
			viewHolder.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
		} else {
			if (dataList.get(position).isSelected()) {
				convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
			} else {
				convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pageColor));
			}
		}
		viewHolder.setText(dataList.get(position).getSeriesCNName());
		return convertView;
	}
}
