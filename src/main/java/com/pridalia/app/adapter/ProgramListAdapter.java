/*
 * Shows all programs in a RecyclerView, one row per ProgramBean with its Chinese name and its
 * total word count. Rows are built and filled through the base adapter's onCreateItemViewHolder
 * and onBindItemViewHolder hooks.
 */
package com.pridalia.app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.ProgramBean;

public class ProgramListAdapter extends BaseRecyclerAdapter<ProgramBean> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_program, null, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ProgramBean item) {
        // Holders of other types are skipped without any text being set.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // The count is a boxed Integer put into the label by string concatenation, so 120
            // gives 共120词 and a null count prints as 共null词.
            Integer wordsCount = item.getWordsCount();
            vh.programNameTextView.setText(item.getProgramCNName());
            vh.totalWordsTextView.setText("共" + wordsCount + "词");
        }
    }

    public class ViewHolder extends HeaderFooterViewHolder {

        public ImageView statusImageView;
        public TextView programNameTextView;
        public TextView totalWordsTextView;

        public ViewHolder(View view) {
            super(view);
            statusImageView = view.findViewById(R.id.statusImageView);
            programNameTextView = view.findViewById(R.id.programNameTextView);
            totalWordsTextView = view.findViewById(R.id.totalWordsTextView);
        }
    }
}
