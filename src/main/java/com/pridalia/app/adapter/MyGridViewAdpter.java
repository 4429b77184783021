/*
 * Shows one page of a skin list in a grid. Page mIndex holds at most mPargerSize items taken from
 * the shared list. A cell position becomes a list index by adding mIndex * mPargerSize. The shared
 * map, keyed by that list index, decides whether a cell gets the highlighted background. Clicks
 * report the list index to the listener given through setClickListener. clearMap sets every other
 * index to false so that only the chosen item keeps its flag.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridalia.app.R;
import com.pridalia.app.entity.SkinEntity;
import com.pridalia.app.util.glide.ImageLoader2;

import java.util.HashMap;
import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {

    private Context context;
    private List<SkinEntity> lists;
    //0 1 2.....
    private int mIndex;
    private int mPargerSize;
    public OnItemClickListener clickListener;
    /**
     * Selection flags keyed by absolute list index. getView unboxes map.get(index), so every index
     * shown on this page needs an entry.
     */
    private HashMap<Integer, Boolean> map;


    public MyGridViewAdpter(Context context, List<SkinEntity> lists, int mIndex,
                            int mPargerSize, HashMap<Integer, Boolean> map) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
        this.map = map;

    }

    /**
     * Leaves the entry at index unchanged, so the caller sets that one itself.
     */
    public void clearMap(int index) {
        for (int i = 0; i < lists.size(); i++) {
            if (i != index)
                map.put(i, false);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Example with 10 items and a page size of 8: on page 0, 10 <= 8 is false, giving 8 cells.
        // On page 1, 10 <= 16 gives 10 - 8 = 2 cells.
        return lists.size() <= (mIndex + 1) * mPargerSize ? lists.size() - mIndex
                * mPargerSize : mPargerSize;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public SkinEntity getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so ids stay distinct across pages.
        return position + mIndex * mPargerSize;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new cell inflates its layout and keeps its views in a holder stored as the tag.
        // Recycled cells read the holder back from the tag.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(context, R.layout.item_photo_layout, null);
            holder.image = convertView.findViewById(R.id.cim);
            holder.relativeLayout = convertView.findViewById(R.id.relative);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Example: page 1 with a page size of 8 turns position 3 into index 11.
        final int index = position + mIndex * mPargerSize;

        if (map.get(index)) {
            holder.relativeLayout.setBackground(context.getResources().getDrawable(R.mipmap.header));
        } else {
            holder.relativeLayout.setBackground(null);
        }

        // The listener is reattached on every bind so that a recycled cell reports its current
        // index. clickListener must be set before the first click.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(index);
            }
        });

        ImageLoader2.load(context, holder.image, lists.get(index).image);
        return convertView;
    }


    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }


    static class GridViewHolder {
        private RelativeLayout relativeLayout;
        private ImageView image;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
