/*
 * Settings screen that reads study preferences from SpUtil into switches and radio buttons, writes
 * each change back, and schedules or cancels a daily reminder alarm. initData restores the stored
 * state and builds the time picker. Switch changes arrive in onCheckedChanged2. Turning the
 * reminder on opens the picker, and a chosen time is stored as display text and turned into a
 * repeating alarm that starts RemindReviewService. The remindToggled flag records whether the
 * picker was opened by the switch or by tapping the time text, which decides what a cancel does.
 */
package com.pridalia.app.ui.student.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.dialog.CustomTimePickerDialog;
import com.pridalia.app.service.RemindReviewService;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.SwitchButton;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ActivityFunctionSettings extends BaseActivityWithTitle implements SwitchButton.SwitchCheckListener {
    @BindView(R.id.remindTime)
    TextView remindTime;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.rb_chose)
    AppCompatRadioButton rbChose;
    @BindView(R.id.rb_keyboard)
    AppCompatRadioButton rbKeyboard;
    @BindView(R.id.inputType)
    RadioGroup inputType;
    @BindView(R.id.studyRemind)
    SwitchButton studyRemind;
    @BindView(R.id.studyRecommend)
    SwitchButton studyRecommend;
    @BindView(R.id.studyVoice)
    SwitchButton studyVoice;
    @BindView(R.id.skinMode)
    SwitchButton skinMode;

    /**
     * Built once in initTimePicker and shown again on each request; onClick and onCheckedChanged2
     * assume initData has already created it.
     */
    CustomTimePickerDialog timePickerDialog;
    /**
     * True while the picker was opened by turning the reminder switch on, false when it was opened
     * by tapping the time text.
     */
    boolean remindToggled;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        skinMode.setChecked(SpUtil.getInstance().getBoolean("is_change_brightness"));
        // The time row and switch are restored only when the reminder is stored as on; otherwise
        // both keep the state the layout gives them.
        if (SpUtil.getInstance().getBoolean("study_remind")) {
            layoutTime.setVisibility(View.VISIBLE);
            studyRemind.setChecked(true);
            // The stored value is the formatted label written by onTimeSelected, not separate hour
            // and minute numbers.
            remindTime.setText(SpUtil.getInstance().getString("study_remind_time"));
        }
        studyRecommend.setChecked(SpUtil.getInstance().getBoolean("study_recommend"));
        studyVoice.setChecked(SpUtil.getInstance().getBoolean("study_voice"));
        // true checks the keyboard option and false the choice option, mirroring the values the
        // radio group listener writes.
        if (SpUtil.getInstance().getBoolean("input_type")) {
            rbKeyboard.setChecked(true);
        } else {
            rbChose.setChecked(true);
        }
        initTimePicker();
    }

    private void initTimePicker() {
        timePickerDialog = new CustomTimePickerDialog();
        timePickerDialog.setTimeSetCallback(new CustomTimePickerDialog.TimeSetCallback() {
            @Override
            public void onTimeSelected(int hourOfDay, int minute) {
                // For example, hour 7 and minute 5 give "每天07:05"; the fixed locale keeps the
                // digits independent of the device language.
                String time = String.format(Locale.CHINA, "每天%02d:%02d", hourOfDay, minute);
                remindTime.setText(time);
                SpUtil.getInstance().putString("study_remind_time", time);
                // The label, the stored text and the alarm are all updated from the same picked
                // values, so they stay in step.
                scheduleRemindAlarm(hourOfDay, minute);
            }
        });
        timePickerDialog.setCancelCallback(new CustomTimePickerDialog.CancelCallback() {
            @Override
            public void onCancelled() {
                // A cancel after the switch was just turned on turns it back off, so it does not
                // stay on with no time chosen; a cancel after tapping the time text leaves the
                // switch as it is.
                if (remindToggled) {
                    studyRemind.setChecked(false);
                }
            }
        });
    }

    /**
     * 提醒学习功能采用AlarmManager类实现
     */
    private void scheduleRemindAlarm(int hourOfDay, int minute) {
        // The next wall-clock trigger time is computed first and then moved onto the
        // elapsed-realtime clock that the alarm type below uses.
        long currentMillis = System.currentTimeMillis();
        long currentRealtime = SystemClock.elapsedRealtime();
        long triggerMillis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Setting the zone after the instant keeps that instant, so the hour and minute set next
        // are read as UTC+8 whatever the device's own zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        triggerMillis = calendar.getTimeInMillis();
        // A time already passed today moves to tomorrow: at 20:00 a pick of 07:30 gives tomorrow
        // 07:30, 11.5 hours ahead.
        if (currentMillis > triggerMillis) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            triggerMillis = calendar.getTimeInMillis();
        }
        // Turns the wall-clock delay into the boot-based clock: a delay of 41,400,000 ms with
        // elapsedRealtime at 5,000,000 gives a trigger of 46,400,000.
        triggerMillis = triggerMillis - currentMillis + currentRealtime;
        // Equals 86,400,000 ms, which still fits in int before it is widened to long.
        long intervalMillis = 1000 * 60 * 60 * 24; // 每天
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), RemindReviewService.class);
        // The intent and request code 0 match the ones used when cancelling in onCheckedChanged2;
        // both must stay identical, or cancel will not find this alarm.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerMillis, intervalMillis, pendingIntent);
        } else {
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerMillis, intervalMillis, pendingIntent);
        }
    }


    @Override
    protected void bindListeners() {
        // All four switches share this activity as their listener, and onCheckedChanged2 tells
        // them apart by id.
        studyRemind.setOnCheckedChangeListener(this);
        skinMode.setOnCheckedChangeListener(this);
        studyRecommend.setOnCheckedChangeListener(this);
        studyVoice.setOnCheckedChangeListener(this);
        inputType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any id other than rb_chose is stored as keyboard input (true).
                if (checkedId == R.id.rb_chose) {
                    SpUtil.getInstance().putBoolean("input_type", false);
                } else {
                    SpUtil.getInstance().putBoolean("input_type", true);
                }
            }
        });
    }

    @Override
    public void exitActivity() {
        finish();
    }

    @OnClick({R.id.updateVersionLayout, R.id.remindTime})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateVersionLayout:
                showUpdateDialog();
                break;
            case R.id.remindTime:
                // Opening the picker from the time text clears the flag, so cancelling keeps the
                // reminder switch on.
                remindToggled = false;
                timePickerDialog.show(getSupportFragmentManager(), "timePicker");
                break;
            default:
                break;
        }
    }

    void showUpdateDialog() {
        DialogUtil.showDialog(this, R.string.prompt, R.string.newest, R.string.new_version_intro, R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The first listener closes the dialog and opens ActivityFunctionUpdateSum; the
                // second listener only closes it.
                IntentUtil.startActivity(context, ActivityFunctionUpdateSum.class);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged2(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.studyRemind:
                // Set for both directions of the switch; only the on branch opens the picker that
                // reads it.
                remindToggled = true;
                if (isChecked) {
                    layoutTime.setVisibility(View.VISIBLE);
                    SpUtil.getInstance().putBoolean("study_remind", true);
                    timePickerDialog.show(getSupportFragmentManager(), "timePicker");
                } else {
                    // Turning off clears the label and hides the row, but leaves study_remind_time
                    // stored; initData ignores it while study_remind is false.
                    remindTime.setText(null);
                    layoutTime.setVisibility(View.GONE);
                    SpUtil.getInstance().putBoolean("study_remind", false);
                    Intent intent = new Intent(getApplicationContext(), RemindReviewService.class);
                    PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    manager.cancel(pendingIntent);
                }
                break;
            case R.id.studyRecommend:
                if (isChecked) {
                    SpUtil.getInstance().putBoolean("study_recommend", true);
                } else {
                    SpUtil.getInstance().putBoolean("study_recommend", false);
                }
                break;
            case R.id.studyVoice:
                if (isChecked) {
                    SpUtil.getInstance().putBoolean("study_voice", true);
                } else {
                    SpUtil.getInstance().putBoolean("study_voice", false);
                }
                break;
            case R.id.skinMode:
                if (isChecked) {
                    SpUtil.getInstance().putBoolean("is_change_brightness", true);
                } else {
                    SpUtil.getInstance().putBoolean("is_change_brightness", false);
                }
                // Runs after the new flag is saved and applies it to this window right away.
                HtmlUtils.adjustWindow(getWindow());

                break;
            default:
                break;
        }
    }
}
