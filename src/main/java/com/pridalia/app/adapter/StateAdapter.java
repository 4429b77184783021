/*
 * Shows a row of state markers, one per Boolean in the list, painting each marker view green for
 * true and gray for false.
 */
package com.pridalia.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;

import java.util.List;

public class StateAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
     public StateAdapter(@Nullable List<Boolean> data) {
        super(R.layout.item_state_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Boolean item) {
        View view = helper.getView(R.id.view);
        // Each entry must be non-null, because the Boolean is unboxed for this test.
        if(item){
            view.setBackgroundResource(R.color.green);
        }else {
            view.setBackgroundResource(R.color.state_gray);
        }
    }
}
