/*
 * Fills each row's image view with the skin entity's image, loaded by Glide from the address
 * returned by HttpClient.rewrite for the entity's image field.
 */
package com.pridalia.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pridalia.app.util.http.HttpClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.SkinEntity;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<SkinEntity, BaseViewHolder> {


    public PhotoAdapter(@Nullable List<SkinEntity> data) {
        super(R.layout.item_photo_layout,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkinEntity item) {
        ImageView cim = helper.getView(R.id.cim);
        // The image value passes through HttpClient.rewrite before Glide loads it, so the
        // rewritten address is the one fetched.
        Glide.with(mContext).load(HttpClient.rewrite(item.image)).into(cim);

    }
}
