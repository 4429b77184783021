/*
 * Shows a list of lock-screen skins. Position 0 is the device's current wallpaper and is marked as
 * the default. Other rows load a remote image with Glide while an endless level animation runs on
 * the placeholder. The row whose position matches the stored "lock_skin_pos" shows a selection
 * mark. Tapping an enabled thumbnail captures it, saves the capture, stores the saved path and the
 * position, and redraws the list so the mark moves.
 */
package com.pridalia.app.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.SkinEntity;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ViewCaptureUtils;
import com.pridalia.app.util.http.HttpClient;

public class LockSkinAdapter extends BaseRecyclerAdapter<SkinEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lock_skin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder baseHolder, final int position, SkinEntity skinEntity) {
        if (baseHolder instanceof ViewHolder) {
            ViewHolder vh = ((ViewHolder) baseHolder);
            vh.sysDefault.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // The selection mark is compared against the stored position on every bind, so
            // notifyDataSetChanged after a tap is enough to move it.
            vh.selectPos.setVisibility(position == SpUtil.getInstance().getInt(
                    "lock_skin_pos") ? View.VISIBLE : View.GONE);
            if (position == 0) {
                // A recycled holder may still have a running animator and a pending Glide load
                // from a remote row. Both are stopped so neither overwrites the wallpaper.
                cancelLoadingAnimator(vh.lockSkin);
                Glide.with(context).clear(vh.lockSkin);
                vh.lockSkin.setEnabled(true);
                Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
                vh.lockSkin.setImageDrawable(drawable);
                vh.lockSkin.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // Remote rows start disabled and are enabled only in onResourceReady. A tap
                // therefore cannot capture the spinning placeholder, and a failed load stays
                // untappable.
                vh.lockSkin.setEnabled(false);
                vh.lockSkin.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loadImage(vh.lockSkin, skinEntity.image);
            }
            vh.lockSkin.setOnClickListener(view -> {
                // The capture is of the tapped view as it is drawn, not of the source image, so
                // the scale type set above affects what is saved.
                String path = ViewCaptureUtils.saveImage(ViewCaptureUtils.captureView(view));
                SpUtil.getInstance().putString("lock_skin", path);
                SpUtil.getInstance().putInt("lock_skin_pos", position);
                notifyDataSetChanged();
            });
        }
    }

    private void cancelLoadingAnimator(ImageView imageView) {
        // The running animator is kept in the view's tag under the lockSkin id. A rebind can then
        // find it and cancel it before starting another.
        Object tag = imageView.getTag(R.id.lockSkin);
        if (tag instanceof ValueAnimator) {
            ((ValueAnimator) tag).cancel();
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        cancelLoadingAnimator(imageView);
        // Animates the drawable level from 0 to 10000 over 500 ms, repeating forever, until a load
        // callback cancels it.
        ObjectAnimator animator = ObjectAnimator.ofInt(imageView, "ImageLevel", 0, 10000);
        imageView.setTag(R.id.lockSkin, animator);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数
        animator.start();
        Glide.with(context).load(HttpClient.rewrite(imageUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                .placeholder(R.drawable.img_rotate)
                .error(R.mipmap.pic_default_no_data)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        animator.cancel();
                        // Returning false lets Glide still show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        animator.cancel();
                        imageView.setEnabled(true);
                        // Returning false lets Glide set the loaded image into the view as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    public class ViewHolder extends HeaderFooterViewHolder {

        @BindView(R.id.lockSkin)
        ImageView lockSkin;
        @BindView(R.id.selectPos)
        ImageView selectPos;
        @BindView(R.id.sys_default)
        TextView sysDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
