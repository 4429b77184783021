/*
 * Shows a list of CommonEntity rows in one of two modes. Mode 0 shows only the program name. Any
 * other mode shows the unit name with a star rating, a lock for entries whose status is -1, and an
 * enter button for the rest. loadItems sets the mode and the data together, and setUnitName picks
 * the unit whose title is drawn in red. Taps on the enter button go to the item click listener
 * held by the base adapter.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.CommonEntity;

import java.util.List;

public class RWordPopAdapter extends BaseRecyclerAdapter<CommonEntity> {
    /**
     * Display mode set by loadItems: 0 shows program names only, and any other value turns on the
     * unit layout with rating, lock and enter button.
     */
    private int mode;
    /**
     * Unit whose title is highlighted; it is compared with each entity's unitName whenever mode is
     * not 0, so it must be non-null before such rows are bound.
     */
    private String unitName;

    public int getMode() {
        return mode;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void loadItems(int mode, List<CommonEntity> levels) {
        // The mode is stored before the data is handed to the base adapter, so rows drawn for the
        // new list already see the new mode.
        this.mode = mode;
        setData(levels);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_red_word_pop, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, final CommonEntity entity) {
        if (viewHolder instanceof RWordPopAdapter.ViewHolder) {
            final ViewHolder holder = (RWordPopAdapter.ViewHolder) viewHolder;

            // Every optional widget is hidden and the title reset to the normal gray first,
            // because this holder may be recycled from a row that showed a lock, a rating or a red
            // title.
            holder.ratingBar.setVisibility(View.GONE);
            holder.enter.setVisibility(View.GONE);
            holder.lock.setVisibility(View.GONE);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.text_gray_1));

            // The listener field is read when the click happens, not at bind time, so a listener
            // set after binding still receives it; position and entity are the values captured
            // when this row was bound.
            holder.enter.setOnClickListener((view)->{
                OnItemClickListener listener = itemClickListener;
                if (listener != null) listener.onItemClick(position, entity);
            });

            if (mode == 0) {
                holder.title.setText(entity.programCNName);
            } else {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(0);
                // Status -1 marks a locked entry: light gray title, lock icon, a rating left at 0
                // and no enter button. Any other status is used directly as the star count, e.g.
                // status 3 shows three stars and the enter button.
                if (entity.status == -1) {
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
                    holder.lock.setVisibility(View.VISIBLE);
                } else {
                    holder.ratingBar.setRating(entity.status);
                    holder.enter.setVisibility(View.VISIBLE);
                }
                // This check runs after the lock branch, so the current unit is drawn red even
                // when it is locked.
                if (unitName.equals(entity.unitName)) {
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.red_word_bg));
                }
                holder.title.setText(entity.unitName);
            }
        }
    }

    public class ViewHolder extends HeaderFooterViewHolder {
        @BindView(R.id.title)
        AppCompatTextView title;
        @BindView(R.id.enter)
        AppCompatButton enter;
        @BindView(R.id.lock)
        AppCompatImageButton lock;
        @BindView(R.id.rating)
        AppCompatRatingBar ratingBar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
