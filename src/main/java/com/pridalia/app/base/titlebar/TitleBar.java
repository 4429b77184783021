package com.pridalia.app.base.titlebar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;

/**
 * Title bar above a screen's own layout: back button, title and a right button. Back and right
 * clicks go to the activity's onBackClick and onRightClick.
 */
public class TitleBar {
    private final Activity activity;
    private final View root;
    private final View bar;
    private final ImageView back;
    private final TextView title;
    private final ImageView right;
    private final FrameLayout content;
    private int rightResId;

    public TitleBar(Activity activity) {
        this.activity = activity;
        root = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar, null);
        bar = root.findViewById(R.id.title_bar);
        back = root.findViewById(R.id.iv_title_back);
        title = root.findViewById(R.id.tv_title);
        right = root.findViewById(R.id.iv_title_right);
        content = root.findViewById(R.id.fl_title_content);
        if (activity instanceof BaseActivityWithTitle) {
            BaseActivityWithTitle host = (BaseActivityWithTitle) activity;
            back.setOnClickListener(v -> host.onBackClick());
            right.setOnClickListener(v -> host.onRightClick(rightResId));
        }
    }

    public void setContentLayout(int layoutResId) {
        content.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutResId, content, true);
        show();
    }

    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        show();
    }

    private void show() {
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().setContentView(root);
        } else {
            activity.getWindow().setContentView(root);
        }
    }

    /**
     * Background of the bar (a colour or drawable resource), colour of the title text and the back
     * icon (0 keeps the current one).
     */
    public void setStyle(int backgroundRes, int titleColor, int backIconRes) {
        bar.setBackgroundResource(backgroundRes);
        title.setTextColor(titleColor);
        if (backIconRes != 0) {
            back.setImageResource(backIconRes);
        }
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleRes(int resId) {
        title.setText(resId);
    }

    public void setTitleWithColor(String text, int color) {
        title.setText(text);
        title.setTextColor(color);
    }

    public void setTitleVisible(boolean visible) {
        bar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        back.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightIcon(int iconRes) {
        rightResId = iconRes;
        right.setImageResource(iconRes);
        setRightVisible(true);
    }

    public void setRightVisible(boolean visible) {
        right.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMenuResId(int menuResId) {
        if (menuResId != -1) {
            rightResId = menuResId;
            setRightVisible(true);
        }
    }
}
