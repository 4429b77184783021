/*
 * Lists CourseTask entries, showing each task's program name, a module label chosen from its
 * device type, and its review count. The base adapter supplies context and calls
 * onBindItemViewHolder for each data row.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.CourseTask;

public class RWordTaskAdapter extends BaseRecyclerAdapter<CourseTask> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so it takes its layout
        // params from the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_red_word_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, CourseTask task) {
        if (viewHolder instanceof RWordTaskAdapter.ViewHolder) {
            RWordTaskAdapter.ViewHolder holder = (RWordTaskAdapter.ViewHolder) viewHolder;
            holder.level.setText(task.getProgramCNName());
            // smart_learn is the default, so any device type other than 94, 95 or 96 also shows
            // the learn label; 95 gives smart_spell and 96 gives smart_dictate.
            String module = context.getResources().getString(R.string.smart_learn);
            switch (task.getDeviceType()) {
                case 94:
                    module = context.getResources().getString(R.string.smart_learn);
                    break;
                case 95:
                    module = context.getResources().getString(R.string.smart_spell);
                    break;
                case 96:
                    module = context.getResources().getString(R.string.smart_dictate);
                    break;
            }
            holder.module.setText(module);
            // The count goes through String.valueOf; if review is an int, passing it straight to
            // setText would be read as a string resource id.
            holder.reviewNum.setText(String.valueOf(task.review));
        }
    }

    public class ViewHolder extends HeaderFooterViewHolder {
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.module)
        TextView module;
        @BindView(R.id.reviewNum)
        TextView reviewNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
