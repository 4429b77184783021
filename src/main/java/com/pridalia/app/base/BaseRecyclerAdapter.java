/*
 * Lays a data list out between optional header and footer views in one RecyclerView. Adapter
 * positions run headers first, then data items, then footers, and getItemViewType sorts each
 * position into one of three types. Header and footer rows get a bare HeaderFooterViewHolder and
 * are never bound. Item rows are made by onCreateItemViewHolder or onCreate and bound by
 * onBindItemViewHolder or bindItem, which subclasses override. getItemViewType also leaves
 * headerFooterIndex behind for onCreateViewHolder, so the two work as a pair. Headers and footers
 * span the full width in grid and staggered-grid layouts.
 */
package com.pridalia.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter基类
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    /**
     * Never null: it starts empty, and setData replaces null with an empty list.
     */
    private List<T> dataList = new ArrayList<>();
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Scratch index written by getItemViewType: a header's position, or a footer's offset within
     * footerViews. For example, with 2 footers and 10 rows, position 9 stores 1.
     */
    private int headerFooterIndex;


    /**
     * getItemViewType returns only these three codes, so item holders always receive viewType 1.
     */
    private static final int TYPE_HEADER = 0;  // Type of header view
    private static final int TYPE_ITEM = 1;    // Type of item view
    private static final int TYPE_FOOTER = 2;// Type of footer view

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // Footers come last, so the new footer sits at the final position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The header was just appended, so it occupies the last header position.
        notifyItemInserted(headerViews.size() - 1);
    }

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Item rows are made and bound by these, under either name.
     */
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The default chain ends in onCreate returning null, so a subclass overrides one of the
        // two to supply item rows.
        return onCreate(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, T t) {
        bindItem(viewHolder, position, t);
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, T t) {
    }

    public void setData(List<T> data) {
        // A null list empties the adapter instead of being stored.
        if (data == null) {
            dataList = new ArrayList<>();
        } else {
            // A copy, so later addAll calls leave the caller's list alone, whatever kind it is.
            dataList = new ArrayList<>(data);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        // For example, 2 headers, 5 items and 1 footer give 8 rows.
        return dataList.size() + headerViews.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no headers or footers, every position is an item.
        if (headerViews.isEmpty() && footerViews.isEmpty()) {
            headerFooterIndex = position;
            return TYPE_ITEM;
        } else if (position >= 0 && position < headerViews.size()) {

            headerFooterIndex = position;
            return TYPE_HEADER;
        } else if (position >= getItemCount() - footerViews.size() && !footerViews.isEmpty()) {
            // The footer's offset within footerViews. With 2 headers, 5 items and 1 footer, the
            // count is 8, and position 7 (at least 8 − 1) gives offset 0.
            headerFooterIndex = position - (getItemCount() - footerViews.size());
            return TYPE_FOOTER;
        } else {
            // Positions between the headers and the footers are data items.
            return TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take every span and items take one, so with a span count
                    // of 3 a header fills its row.
                    return (getItemViewType(position) == TYPE_HEADER
                            || getItemViewType(position) == TYPE_FOOTER)
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Header and footer holders get no binding; their views show as they were added.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        } else {
            // The data index comes from the holder's layout position minus the header count, not
            // from the position argument. For example, with 2 headers, layout position 3 is
            // dataList index 1.
            final int realPosition = getRealPosition(viewHolder);
            final T t = dataList.get(realPosition);
            onBindItemViewHolder(viewHolder, realPosition, t);
            if (itemClickListener != null) {
                // realPosition and t are captured at bind time. A listener set after binding
                // reaches a row only on that row's next bind.
                viewHolder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(realPosition, t));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!headerViews.isEmpty() && viewType == TYPE_HEADER) {
            // The index left by the preceding getItemViewType call chooses which header view to
            // wrap.
            return new HeaderFooterViewHolder(headerViews.get(headerFooterIndex));
        } else if (!footerViews.isEmpty() && viewType == TYPE_FOOTER) {
            return new HeaderFooterViewHolder(footerViews.get(headerFooterIndex));
        }
        // Refreshed from the parent, so a null context from the no-argument constructor is filled
        // in before item holders are made.
        context = parent.getContext();
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so full span is set on each header or footer holder
        // as it attaches.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() < headerViews.size() && !headerViews.isEmpty()) {
            StaggeredGridLayoutManager.LayoutParams p
                    = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        } else if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() >= getItemCount() - footerViews.size() && !footerViews.isEmpty()) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public void addAll(List<T> list) {
        if (list != null) {
            // Appends to the adapter's own copy. A null list adds nothing but still triggers a
            // refresh.
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // NO_POSITION is treated as layout position 0.
        if (position == RecyclerView.NO_POSITION) {
            position = 0;
        }
        return headerViews.size() != 0 ? position - headerViews.size() : position;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Receives the data index, with headers already subtracted, and the bound item.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
