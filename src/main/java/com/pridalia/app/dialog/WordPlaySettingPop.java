/*
 * A popup for word playback settings with two number steppers, one for repeat count and one for
 * speed. Each change updates the stepper's label and is forwarded to an optional listener. Showing
 * it through showAtLocation dims the host Activity's window to 0.4 alpha, and dismissing it
 * restores full opacity. updateButtonIcons switches the stepper buttons and title icons between a
 * default set and a set for group 1. The context must be an Activity, because its window
 * attributes are kept and reused.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pridalia.app.R;
import com.pridalia.app.view.NumberModifyView;

public class WordPlaySettingPop extends BasePopWindow {

    private NumberModifyView repeatModifyView;

    private NumberModifyView speedModifyView;

    private AppCompatTextView repeatTextView;
    private AppCompatTextView speedTextView;
    private AppCompatTextView speedTitleView;
    private AppCompatTextView repeatTitleView;

    private PlaySettingListener listener;

    private WindowManager.LayoutParams layoutParams;

    private Activity activity;

    /**
     * No explicit super call is made, so the parent's no-argument constructor runs, and the
     * context is used only for inflation, the background and the Activity cast below.
     */
    public WordPlaySettingPop(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 加载popupWindow的布局文件
        View contentView = inflater.inflate(R.layout.popup_player_setting, null);
        this.repeatModifyView = (NumberModifyView) contentView.findViewById(R.id.repeatValue);
        this.speedModifyView = (NumberModifyView) contentView.findViewById(R.id.speedValue);
        this.repeatTextView = (AppCompatTextView) contentView.findViewById(R.id.repeat);
        this.repeatTitleView = (AppCompatTextView) contentView.findViewById(R.id.repeatTitle);
        this.speedTextView = (AppCompatTextView) contentView.findViewById(R.id.speed);
        this.speedTitleView = (AppCompatTextView) contentView.findViewById(R.id.speedTitle);

        // Only the labels are set to 1 and 5; the steppers' own values are not set here.
        this.repeatTextView.setText(String.valueOf(1));
        this.speedTextView.setText(String.valueOf(5));

        // Bound before any listener is set; the callbacks check for a listener at each change, so
        // setListener may be called at any time.
        bindSettingListeners();
        setTouchable(true);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.popup_window_bg_square);
        setBackgroundDrawable(drawable);
        setOutsideTouchable(true);
        setFocusable(true);

        // A context that is not an Activity fails here with a ClassCastException.
        activity = (Activity) context;
        this.layoutParams = activity.getWindow().getAttributes();
        this.setOnDismissListener(() -> {
            layoutParams.alpha = 1.0f;
            activity.getWindow().setAttributes(layoutParams);
        });
        setAnimationStyle(R.style.PopupAnimation_share);
    }

    private void bindSettingListeners() {
        // The label is updated even when no listener is set, so the display stays in step with the
        // stepper.
        this.speedModifyView.setOnNumberChangeListener((view, integer) -> {
            speedTextView.setText(String.valueOf(integer));
            if (listener != null) {
                listener.onSpeedChanged(integer);
            }
        });
        this.repeatModifyView.setOnNumberChangeListener((view, integer) -> {
            repeatTextView.setText(String.valueOf(integer));
            if (listener != null) {
                listener.onRepeatChanged(integer);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming applies only on this show path, after the popup has been placed.
        layoutParams.alpha = 0.4f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Sets the default icons first and then overrides them only when groupId is 1, so any other
     * value, including 0 or negative numbers, gets the default set. The disabled add and subtract
     * icons are the same in both sets.
     */
    public void updateButtonIcons(int groupId) {
        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.word_play_speed);
        Drawable drawable1 = ContextCompat.getDrawable(activity, R.mipmap.word_play_repeat);
        this.repeatModifyView.setButtonBackground(R.mipmap.word_play_repeat_add, R.mipmap.word_play_add_disable, R.mipmap.word_play_repeat_sub, R.mipmap.word_play_sub_disable);
        this.speedModifyView.setButtonBackground(R.mipmap.word_play_speed_add, R.mipmap.word_play_add_disable, R.mipmap.word_play_speed_sub, R.mipmap.word_play_sub_disable);
        if (groupId == 1) {
            drawable = ContextCompat.getDrawable(activity, R.mipmap.red_play_speed);
            drawable1 = ContextCompat.getDrawable(activity, R.mipmap.red_play_repeat);
            this.repeatModifyView.setButtonBackground(R.mipmap.red_play_repeat_add, R.mipmap.word_play_add_disable, R.mipmap.red_play_repeat_sub, R.mipmap.word_play_sub_disable);
            this.speedModifyView.setButtonBackground(R.mipmap.red_play_speed_add, R.mipmap.word_play_add_disable, R.mipmap.red_play_speed_sub, R.mipmap.word_play_sub_disable);
        }
        // setCompoundDrawables draws using each drawable's bounds, so without these calls the
        // icons would have empty bounds and not appear.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        if (drawable1 != null) {
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        }
        // Icons go on the left side of each title; the other three sides are cleared.
        repeatTitleView.setCompoundDrawables(drawable1, null, null, null);
        speedTitleView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setListener(PlaySettingListener listener) {
        this.listener = listener;
    }

    /**
     * Values are passed as the steppers report them after each change.
     */
    public interface PlaySettingListener {
        void onRepeatChanged(int value);
        void onSpeedChanged(int value);
    }
}
