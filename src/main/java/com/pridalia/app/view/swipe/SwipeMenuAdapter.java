package com.pridalia.app.view.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a SwipeMenuRecyclerView: each row's view is put in a row that swipes open its menus.
 */
public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returns the row's own view; the menus are added around it afterwards.
     */
    public abstract View inflateItemView(ViewGroup parent, int viewType);

    /**
     * Inside a SwipeMenuRecyclerView, itemView is the wrapping scroll row, not the view
     * inflateItemView returned.
     */
    public abstract RecyclerView.ViewHolder createMenuViewHolder(View itemView, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(parent, viewType);
        // In any other parent the row is not wrapped and has no menus.
        if (parent instanceof SwipeMenuRecyclerView) {
            itemView = ((SwipeMenuRecyclerView) parent).wrapRow(itemView, viewType);
        }
        return createMenuViewHolder(itemView, viewType);
    }
}
