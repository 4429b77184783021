/*
 * Lists UnitBean entries for the word book's unit popup, one unit name a row, using the inflater
 * and items kept by MyBaseAdapter.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.entity.UnitBean;

import java.util.ArrayList;

/**
 * The units of the word book's unit popup, one name a row.
 */
public class WordBookPopAdapter extends MyBaseAdapter<UnitBean> {

    public WordBookPopAdapter(Context context, ArrayList<UnitBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is kept and only its text is set again; the list_item_version layout
            // is inflated only when no row can be reused.
            convertView = mInflater.inflate(R.layout.list_item_version, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.seriesNameTextView)).setText(getItem(position).getUnitName());
        return convertView;
    }
}
