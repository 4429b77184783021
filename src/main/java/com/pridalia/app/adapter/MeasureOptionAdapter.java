/*
 * Shows the answer options of one question and marks the result once a choice is made. setOptions
 * loads a new list with its correct index and resets the choice. setSelectedPosition records the
 * chosen row and rebinds every row. Each row is then disabled, and the correct and chosen rows are
 * colored. isCorrectSelected compares the two stored indexes.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;

import java.util.List;

public class MeasureOptionAdapter extends BaseRecyclerAdapter<String> {

    /**
     * -1 means no choice yet; any other value switches binding into the locked, answered state.
     */
    private int selectedPosition = -1;
    private int correctPosition;
    
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Before any choice selectedPosition is -1, so this is false for any non-negative correct
     * index.
     */
    public boolean isCorrectSelected() {
        return selectedPosition == correctPosition;
    }
    
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_measure_option, parent, false);

        return new ViewHolder(contentView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        // Holders of other types get nothing bound here.
        if (holder instanceof ViewHolder) {
            if (selectedPosition != -1) {
                holder.itemView.setEnabled(false);
                // Example: options 0 to 3, correct 2, chosen 1: row 2 gets the right background
                // and white text, row 1 the wrong background and white text, and rows 0 and 3 are
                // only disabled.
                if (position == correctPosition) {
                    ((ViewHolder) holder).option.setBackgroundResource(R.drawable.corner_option_measure_right);
                    ((ViewHolder) holder).option.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
                if (selectedPosition == position) {
                    ((ViewHolder) holder).option.setTextColor(ContextCompat.getColor(context, R.color.white));
                    if (position == correctPosition) {
                        ((ViewHolder) holder).option.setBackgroundResource(R.drawable.corner_option_measure_right);
                    } else {
                        ((ViewHolder) holder).option.setBackgroundResource(R.drawable.corner_option_measure_wrong);
                    }
                }
            } else {
                holder.itemView.setEnabled(true);
                ((ViewHolder) holder).option.setBackgroundResource(R.drawable.corner_option_measure_normal);
                ((ViewHolder) holder).option.setTextColor(ContextCompat.getColor(context, R.color.text_gray_1));
            }

            ((ViewHolder) holder).option.setText(item);
        }
    }

    public void setOptions(List<String> options, int rightIndex) {
        // The choice is cleared before setData so the new options bind in the normal, enabled
        // state.
        selectedPosition = -1;
        correctPosition = rightIndex;
        setData(options);
    }

    public class ViewHolder extends BaseRecyclerAdapter.HeaderFooterViewHolder {
        @BindView(R.id.option)
        AppCompatTextView option;

        public ViewHolder(View binder) {
            super(binder);
            ButterKnife.bind(this, binder);
        }
    }
}
