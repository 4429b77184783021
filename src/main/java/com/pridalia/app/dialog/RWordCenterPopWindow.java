/*
 * A popup that lists items from an RWordPopAdapter in a vertical RecyclerView, spanning the full
 * width and half the screen height. Showing it through showAtLocation dims the host activity's
 * window to 0.4 alpha, and its dismiss listener restores full opacity. The context must be an
 * Activity, because the window attributes are read from it and shared between the show and dismiss
 * paths.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.RWordPopAdapter;
import com.pridalia.app.util.HtmlUtils;

public class RWordCenterPopWindow extends BasePopWindow {

    private RWordPopAdapter adapter;
    private WindowManager.LayoutParams layoutParams;
    private Activity activity;

    public RWordCenterPopWindow(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.popup_red_word_center, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new RWordPopAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Integer division of the screen height, so a height of 1921 px gives 960 px.
        int h = HtmlUtils.getScreenHeight()/2;
        setHeight(h);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation_share);
        // A context that is not an Activity fails here with a ClassCastException.
        this.activity = (Activity) context;
        // The same attributes object is changed on show and on dismiss and then written back to
        // the window each time.
        this.layoutParams = activity.getWindow().getAttributes();
        this.setOnDismissListener(() -> {
            this.layoutParams.alpha = 1.0F;
            activity.getWindow().setAttributes(this.layoutParams);
        });
        ColorDrawable cd = new ColorDrawable(ContextCompat.getColor(context, R.color.transparent_holo));
        this.setBackgroundDrawable(cd);
    }

    /**
     * Callers fill and refresh the list through this adapter.
     */
    public RWordPopAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only after the popup is actually placed, and only on this show path.
        this.layoutParams.alpha = 0.4f;
        activity.getWindow().setAttributes(this.layoutParams);
    }


}
