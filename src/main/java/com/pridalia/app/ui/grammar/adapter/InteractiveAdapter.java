/*
 * Shows one state icon per Integer[] row, reading only element 1. The values 0, 1, 2, 3 and 10
 * each pick a distinct knowledge_* image, and any other value leaves the image unchanged.
 */
package com.pridalia.app.ui.grammar.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

public class InteractiveAdapter extends BaseQuickAdapter<Integer[],BaseViewHolder> {

    public InteractiveAdapter(@Nullable List<Integer[]> data) {
        super(R.layout.item_interactive, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,Integer[] item) {
       ImageView img = helper.getView(R.id.img_state);
        // Each row array needs at least two elements; element 0 is not read here.
        if (item[1] == 0)
            img.setImageResource(R.mipmap.knowledge_ing_32_nor6);
        else if (item[1] == 1)
            img.setImageResource(R.mipmap.knowledge_fail_322);
        else if (item[1] == 2)
            img.setImageResource(R.mipmap.knowledge_weakness_323);
        else if (item[1] == 3)
            img.setImageResource(R.mipmap.knowledge_success_321);
        else if (item[1] == 10)
            img.setImageResource(R.mipmap.knowledge_ing_324);
    }
}
