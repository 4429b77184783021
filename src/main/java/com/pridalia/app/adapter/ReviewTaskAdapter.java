/*
 * Lists CourseTask review tasks with the course name, a study-mode name looked up from the device
 * type through AppConstants, and a "复习量：" count. The action text of every row is colored by one
 * adapter-wide selected flag, not a per-item one, so changing it affects all rows, and only rows
 * bound afterwards show the new color.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.entity.CourseTask;

public class ReviewTaskAdapter extends BaseRecyclerAdapter<CourseTask> {

    /**
     * Shared by all rows. setSelected does not rebind anything, so the list has to be refreshed
     * before the new color appears.
     */
    private boolean selected = false;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, final CourseTask task) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // 设置课程数据
            holder.courseName.setText(task.getProgramCNName());
            // For example, a review number of 12 shows "复习量：12".
            holder.reviewNum.setText("复习量：" + String.valueOf(task.getReviewNum()));
            holder.studyType.setText(AppConstants.getStudyModeName(task.getDeviceType()));
            // Both branches set a color, so a recycled holder never keeps the previous row's
            // state.
            if (selected) {
                holder.action.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                holder.action.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
        }
    }

    // ViewHolder类，存储item中的控件元素
    class ViewHolder extends HeaderFooterViewHolder {
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.study_type)
        TextView studyType;
        @BindView(R.id.reviewNum)
        TextView reviewNum;
        @BindView(R.id.action)
        TextView action;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
