/*
 * Shows course tasks in list rows with the program's Chinese name, the study mode name for its
 * device type, and an action label. getView reuses rows through a ViewHolder stored in the view's
 * tag. The holder's three fields are filled by ButterKnife.bind using the ids in its @BindView
 * annotations.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.entity.CourseTask;

import java.util.ArrayList;

public class CourseTaskListAdapter extends MyBaseAdapter<CourseTask> {

    public CourseTaskListAdapter(Context context, ArrayList<CourseTask> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.list_item_course_task, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.courseNameTextView.setText(dataList.get(position).getProgramCNName());
        // getDeviceType() is parsed with Integer.valueOf, so a value that is not numeric throws
        // NumberFormatException; the resulting number is mapped to a display name by
        // AppConstants.getStudyModeName.
        holder.deviceTextView.setText(AppConstants.getStudyModeName(Integer.valueOf(dataList.get(position).getDeviceType())));
        // Only the exact string "Y" shows 学习 (study); any other value shows 学前测试 (pre-study test).
        if (dataList.get(position).getFirstQuizFinish().equals("Y")) {
            holder.actionTextView.setText("学习");
        } else {
            holder.actionTextView.setText("学前测试");
        }
        return v;
    }

    class ViewHolder {

        @BindView(R.id.courseNameTextView)
        TextView courseNameTextView;
        @BindView(R.id.totalWordsTextView)
        TextView deviceTextView;
        @BindView(R.id.actionTextView)
        TextView actionTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
