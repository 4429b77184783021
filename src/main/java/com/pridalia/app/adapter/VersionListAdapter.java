/*
 * Shows each VersionBean as one list row holding only its getVersionCNName text.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.entity.VersionBean;

import java.util.ArrayList;

public class VersionListAdapter extends MyBaseAdapter<VersionBean> {

    public VersionListAdapter(Context context,
                                 ArrayList<VersionBean> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        // With a single view to update, the row's tag stores the TextView itself instead of a
        // holder object, and recycled rows fetch it back from the tag. The row is inflated without
        // a parent, so its root layout params are not applied.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_version, null);
            textView = (TextView)convertView.findViewById(R.id.seriesNameTextView);
            convertView.setTag(textView);
        } else {
            textView = (TextView)convertView.getTag();
        }

        VersionBean current = this.dataList.get(position);
        textView.setText(current.getVersionCNName());
        return convertView;
    }
}
