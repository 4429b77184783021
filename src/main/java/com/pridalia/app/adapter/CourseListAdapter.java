/*
 * Fills a list of courses, showing each ProgramBean's Chinese name and word count. Rows reuse
 * recycled views through a holder kept in the view tag. Both action texts of a row report clicks
 * to a single CourseItemListener, together with the row position.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.entity.ProgramBean;

public class CourseListAdapter extends MyBaseAdapter<ProgramBean> {
    private CourseItemListener listener;

    public CourseListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseItemHolder itemHolder;

        // A new row is inflated only when there is no recycled view. Its holder is cached in the
        // tag so reused rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_course, null);

            itemHolder = new CourseItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (CourseItemHolder) convertView.getTag();
        }
        itemHolder.courseName.setText(dataList.get(position).getProgramCNName());

        // For example, a total of 120 renders as "共120词".
        itemHolder.totalWord.setText(String.format("共%s词", dataList.get(position).getTotalWords()));
        // Both views call the same callback, and the listener tells them apart by the view passed
        // in. setListener must run before a click, and each rebind replaces the previous click
        // handlers with the new position.
        itemHolder.convert.setOnClickListener(view->listener.onItemClick(view,position));
        itemHolder.look.setOnClickListener(view->listener.onItemClick(view,position));
        return convertView;
    }

    public void setListener(CourseItemListener listener) {
        this.listener = listener;
    }



    static class CourseItemHolder {
        TextView courseName;
        TextView totalWord;
        TextView convert;
        TextView look;

        public CourseItemHolder(View view) {
            courseName = (TextView) view.findViewById(R.id.courseName);
            totalWord = (TextView) view.findViewById(R.id.totalWord);
            convert = (TextView) view.findViewById(R.id.convert);
            look = (TextView) view.findViewById(R.id.look);
        }

    }

}
