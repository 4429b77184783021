/*
 * Lists words from WordBean entries, showing meaning, spelling and a bracketed syllable in each
 * row. Rows are inflated from list_item_red_book, and ButterKnife binds their three text views in
 * the holder constructor.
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
import com.pridalia.app.entity.WordBean;

public class RWordBookAdapter extends BaseRecyclerAdapter<WordBean> {

    class ViewHolder extends HeaderFooterViewHolder {
        @BindView(R.id.spelling)
        TextView spelling;
        @BindView(R.id.syllable)
        TextView syllable;
        @BindView(R.id.meaning)
        TextView meaning;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public RWordBookAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_ attributes are not applied. This differs from
        // the other adapters, which inflate against the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_red_book, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, WordBean bean) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).meaning.setText(bean.getMeaning());
            ((ViewHolder) holder).spelling.setText(bean.getSpelling());

            // String concatenation puts the syllable in square brackets. A null syllable shows as
            // "[null]".
            String syll = "[" + bean.getSyllable() + "]";
            ((ViewHolder) holder).syllable.setText(syll);

        }
    }
}
