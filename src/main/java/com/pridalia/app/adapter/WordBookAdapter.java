/*
 * Binds a numbered word-book list using one view holder, whose fields are injected by ButterKnife.
 * The mode decides what each row shows: mode 0 shows spelling, bracketed syllable and meaning, and
 * any other mode shows the item's example English and Chinese text with the syllable hidden.
 */
package com.pridalia.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.WordBean;

public class WordBookAdapter extends BaseRecyclerAdapter<WordBean> {
    /**
     * Stored only; rows pick it up when they are next bound, so the caller must trigger a rebind
     * for visible rows to change.
     */
    private int mode;

    public void setMode(int m) {
        mode = m;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout parameters come from the RecyclerView's
        // defaults rather than the parent.
        View view = View.inflate(parent.getContext(), R.layout.list_item_wordbook, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, WordBean item) {
        // Holders of other types, such as header and footer holders from the base adapter, are
        // left unbound here.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(position, item);
        }
    }

    class ViewHolder extends BaseRecyclerAdapter.HeaderFooterViewHolder {
        View itemView;
        @BindView(R.id.wordIndexTextView)
        TextView wordIndexTextView;
        @BindView(R.id.wordBookSpelling)
        TextView wordBookSpelling;
        @BindView(R.id.wordBookSyllable)
        TextView wordBookSyllable;
        @BindView(R.id.wordBookMeaning)
        TextView wordBookMeaning;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        void bind(int position, WordBean item) {
            // Numbering is one-based, and even positions get the dark selector, so position 0
            // shows "1." on a dark background and position 1 shows "2." on a light one.
            String appendWith = (position + 1) + ".";
            wordIndexTextView.setText(appendWith);
            if (position % 2 == 0) {
                itemView.setBackgroundResource(R.drawable.list_selector_dark);
            } else {
                itemView.setBackgroundResource(R.drawable.list_selector_light);
            }
            if (mode == 0){
                wordBookSyllable.setVisibility(View.VISIBLE);
                wordBookSpelling.setText(item.getSpelling());
                wordBookSyllable.setText("[" + item.getSyllable() + "]");
                wordBookMeaning.setText(item.getMeaning());
            }else {
                // The syllable view is hidden here and made visible again for mode 0, so a
                // recycled holder shows it correctly after a mode switch.
                wordBookSyllable.setVisibility(View.GONE);
                wordBookSpelling.setText(item.getExample_en_US());
                wordBookMeaning.setText(item.getExample_zh_CN());
            }
        }

    }
}
