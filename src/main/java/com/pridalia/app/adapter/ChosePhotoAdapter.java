/*
 * Binds each SkinEntity to one cell that shows its image, loaded by ImageLoader2 into the cim
 * view.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.SkinEntity;
import com.pridalia.app.util.glide.ImageLoader2;

/**
 * The pictures to choose from, one image a cell.
 */
public class ChosePhotoAdapter extends BaseRecyclerAdapter<SkinEntity> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Each cell is a HeaderFooterViewHolder wrapping item_photo_layout, and bindItem looks up
        // its image view again on every bind.
        return new HeaderFooterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_layout, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, SkinEntity skin) {
        ImageView image = viewHolder.itemView.findViewById(R.id.cim);
        ImageLoader2.load(context, image, skin.image);
    }
}
