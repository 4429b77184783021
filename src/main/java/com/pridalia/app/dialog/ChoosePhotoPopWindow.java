/*
 * Shows a four-column grid of SkinEntity items in a popup half the screen tall and dims the host
 * activity while it is open. showAtLocation lowers the window alpha to 0.4 after showing, and the
 * dismiss listener sets it back to 1. Both go through the one LayoutParams object read from the
 * activity window at construction. A tapped item's position goes to the listener and the popup
 * closes.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.ChosePhotoAdapter;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.entity.SkinEntity;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.impl.SpaceItemDecoration;

import java.util.ArrayList;

public class ChoosePhotoPopWindow extends BasePopWindow {
    private CourseItemListener listener;
    private ChosePhotoAdapter adapter;
    private WindowManager.LayoutParams layoutParams;
    private Activity activity;

    public ChoosePhotoPopWindow(Context context) {
        View contentView = View.inflate(context, R.layout.popup_choose_photo, null);
        setContentView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        adapter = new ChosePhotoAdapter();
        recyclerView.setAdapter(adapter);
        // Half the screen height, truncated to int: a 1920 px screen gives 960.
        setHeight((int) (HtmlUtils.getScreenHeight() * 0.5));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        // 设置点外面可以取消显示
        setOutsideTouchable(true);
        setFocusable(true);
        // The position is passed with a null view, so listeners must not read the first
        // argument.
        adapter.setOnItemClickListener((position, view) -> {
            // The listener is optional, and without one a tap only closes the popup.
            if (listener != null) {
                listener.onItemClick(null, position);
            }
            this.dismiss();
        });
        // The context must be an Activity, because any other context fails this cast.
        activity = (Activity) context;
        // Kept as a field and edited in place, so the dim and undim steps change the same
        // attributes object.
        layoutParams = activity.getWindow().getAttributes();
        setOnDismissListener(() -> {
            layoutParams.alpha = 1f;
            activity.getWindow().setAttributes(layoutParams);
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        layoutParams.alpha = 0.4f;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void setListener(CourseItemListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<SkinEntity> data) {
        adapter.setData(data);
    }

}
