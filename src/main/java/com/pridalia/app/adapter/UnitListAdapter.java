/*
 * Fills each unit row of a recycler list. onCreateItemViewHolder inflates the row layout and wraps
 * it in a ViewHolder whose seven views are bound by Butter Knife. onBindItemViewHolder then sets
 * the unit name and one status icon per study mode from the unit's lock state and status flags.
 * Because rows are recycled, binding first resets the color and visibility a previous unit may
 * have changed.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.UnitEntity;

public class UnitListAdapter extends BaseRecyclerAdapter<UnitEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_unit, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, UnitEntity item) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Reset before branching so a row last used for a locked unit does not keep its gray
            // text or hidden icons.
            viewHolder.unitName.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            // The array order fixes which status flag drives which icon: flag 0 goes to learn, 1
            // to spell, and so on up to 5 for write.
            AppCompatImageView[] drawables = {viewHolder.learn, viewHolder.spell, viewHolder.dictate, viewHolder.listen, viewHolder.translate, viewHolder.write};
            for (AppCompatImageView drawable : drawables) {
                drawable.setVisibility(View.VISIBLE);
            }
            viewHolder.unitName.setText(item.getUnitName());
            // A locked unit shows only the learn slot, now holding the lock image, and hides the
            // other five slots.
            if (item.getLocked()) {
                viewHolder.unitName.setTextColor(ContextCompat.getColor(context, R.color.text_gray_2));
                viewHolder.learn.setImageResource(R.mipmap.lock);
                viewHolder.spell.setVisibility(View.GONE);
                viewHolder.dictate.setVisibility(View.GONE);
                viewHolder.listen.setVisibility(View.GONE);
                viewHolder.translate.setVisibility(View.GONE);
                viewHolder.write.setVisibility(View.GONE);
            } else {
                viewHolder.unitName.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                // The flag list must hold at most six entries, one per element of drawables, or
                // the index runs past the array. Slots past the list's end and values outside 0 to
                // 4 keep their previous image. For example, [1, 4] sets learn to the learning
                // square and spell to the passed square, leaving the other four untouched.
                for (int i = 0; i < item.getStatusFlagList().size(); i++) {
                    switch (item.getStatusFlagList().get(i)) {
                        case 0:
                            drawables[i].setImageResource(R.mipmap.square_default);
                            break;
                        case 1:
                            drawables[i].setImageResource(R.mipmap.square_learning);
                            break;
                        case 2:
                            drawables[i].setImageResource(R.mipmap.square_no_test);
                            break;
                        case 3:
                            drawables[i].setImageResource(R.mipmap.square_no_pass);
                            break;
                        case 4:
                            drawables[i].setImageResource(R.mipmap.square_passed);
                            break;
                    }
                }

            }

        }
    }

    class ViewHolder extends HeaderFooterViewHolder {
        @BindView(R.id.unit_name)
        AppCompatTextView unitName;
        @BindView(R.id.learn)
        AppCompatImageView learn;
        @BindView(R.id.spell)
        AppCompatImageView spell;
        @BindView(R.id.dictate)
        AppCompatImageView dictate;
        @BindView(R.id.listen)
        AppCompatImageView listen;
        @BindView(R.id.translate)
        AppCompatImageView translate;
        @BindView(R.id.write)
        AppCompatImageView write;

        /**
         * Fields are bound here once per inflated row, so onBind can use them on every reuse.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
