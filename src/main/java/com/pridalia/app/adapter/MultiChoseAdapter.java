/*
 * Shows a list of string options, each with a radio-style or checkbox-style icon depending on the
 * choice mode. setItemsWithMode sets the mode and clears the selection. In multiple-choice mode it
 * also allocates one checked flag per item, then passes the list to the base adapter. selectItem
 * updates that state and redraws every row, and the bind step picks each row's icon from the
 * current mode's state. checkedStates exists only after setItemsWithMode has run with mode 1.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiChoseAdapter extends BaseRecyclerAdapter<String> {
    // 0: single choice, 1: multiple choice
    private int choiceMode;
    /**
     * -1 means no row is selected. setItemsWithMode resets it to -1 each time it loads items.
     */
    private int selectedPosition = -1;
    /**
     * Allocated only in mode 1, with one entry per item in the list passed at that time.
     */
    private boolean[] checkedStates;

    public List<Integer> getCheckedPositions() {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                checked.add(i);
            }
        }
        // Collects the indexes of true flags and returns null instead of an empty list. For
        // example, flags {false, true, true} give [1, 2], and all-false flags give null.
        return checked.size() == 0 ? null : checked;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * selectedPosition always records the last position passed in. In mode 1 the flag at that
     * position toggles, so selecting row 2 twice leaves it unchecked.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        if (choiceMode == 1) {
            checkedStates[position] = !checkedStates[position];
        }
        // A full refresh is used so that the row that lost the selection also redraws its icon.
        notifyDataSetChanged();
    }

    public class ViewHolder extends HeaderFooterViewHolder {

        @BindView(R.id.option)
        AppCompatTextView option;
        @BindView(R.id.status)
        ImageView status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_syntax_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String bean) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).option.setText(bean);
            // Mode values other than 0 and 1 leave the status icon untouched.
            switch (choiceMode) {
                case 0:
                    if (selectedPosition == position) {
                        ((ViewHolder) holder).status.setImageResource(R.mipmap.rb_checked);
                    } else {
                        ((ViewHolder) holder).status.setImageResource(R.mipmap.rb_default);
                    }
                    break;
                case 1:
                    if (checkedStates[position]) {
                        ((ViewHolder) holder).status.setImageResource(R.mipmap.cb_clicked);
                    } else {
                        ((ViewHolder) holder).status.setImageResource(R.mipmap.cb_default);
                    }
                    break;
            }
        }
    }

    public void setItemsWithMode(List<String> items, int choiceMode) {
        this.choiceMode = choiceMode;
        if (choiceMode == 1) {
            checkedStates = new boolean[items.size()];
        }
        selectedPosition = -1;
        setData(items);
    }
}
