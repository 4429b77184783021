/*
 * Connects PersonalCenterFragment's injected fields and click handling to a root view. The
 * constructor looks up each required view and stores the display views in the fragment's fields.
 * It also gives seven clickable views a debouncing listener that forwards the tapped view to
 * widgetClick, and keeps each of those views in a field of its own. unbind reverses all of this:
 * it clears the fragment's fields, detaches every listener and drops the held views. It may run
 * only once per instance.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, set by the constructor and nulled by unbind; its null state marks the
     * binding as already cleared.
     */
    private PersonalCenterFragment target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners; the
     * fragment itself holds a field for tv_setting alone.
     */
    private View settingView;
    private View breakWordView;
    private View exitView;

    private View userInfoView;
    private View studyStatisView;
    private View messageView;
    private View honorView;

    /**
     * Must run on the UI thread, with source being the inflated fragment layout. Each lookup
     * throws if the id is absent, and a typed lookup also throws if the view is of another class,
     * so a layout that drops one of these ids fails here rather than later.
     */
    @UiThread
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;


        target.avatarRoundImageView = Utils.findRequiredViewAsType(source, R.id.avatarRoundImageView, "field 'avatarRoundImageView'", CircleImageView.class);
        target.levelTextView = Utils.findRequiredViewAsType(source, R.id.levelTextView, "field 'levelTextView'", TextView.class);
        target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'nickNameTextView'", TextView.class);
        target.levelProgressBar = Utils.findRequiredViewAsType(source, R.id.levelProgressBar, "field 'levelProgressBar'", ProgressBar.class);
        target.goldTextView = Utils.findRequiredViewAsType(source, R.id.goldTextView, "field 'goldTextView'", TextView.class);
        target.getScore = Utils.findRequiredViewAsType(source, R.id.getScore, "field 'getScore'", TextView.class);

        // tv_setting is both a field and a click source. It is found untyped first, then cast for
        // the field, and the untyped view receives the listener.
        View tv_setting = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'widgetClick'");
        target.tvSetting = Utils.castView(tv_setting, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        settingView = tv_setting;
        // Butter Knife's debouncing listener ignores a second click that arrives before the main
        // thread has re-enabled clicks. It then hands the view to widgetClick, which switches on
        // its id.
        tv_setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.widgetClick(clicked);
            }
        });

        // The remaining clickable views have no field in the fragment, so the lookup's description
        // names only the method.
        View breakWord = Utils.findRequiredView(source, R.id.breakWord, "method 'widgetClick'");
        breakWordView = breakWord;
        breakWord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.widgetClick(clicked);
            }
        });

        View exit = Utils.findRequiredView(source, R.id.exit, "method 'widgetClick'");
        exitView = exit;
        exit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.widgetClick(clicked);
            }
        });

        View userInfoTextView = Utils.findRequiredView(source, R.id.userInfoTextView, "method 'widgetClick'");
        userInfoView = userInfoTextView;
        userInfoTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.widgetClick(clicked);
            }
        });

        View studyStatisTextView = Utils.findRequiredView(source, R.id.studyStatisTextView, "method 'widgetClick'");
        studyStatisView = studyStatisTextView;
        studyStatisTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.widgetClick(clicked);
            }
        });

        View messageTextView = Utils.findRequiredView(source, R.id.messageTextView, "method 'widgetClick'");
        messageView = messageTextView;
        messageTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.widgetClick(clicked);
            }
        });

        View honor = Utils.findRequiredView(source, R.id.honor, "method 'widgetClick'");
        honorView = honor;
        honor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.widgetClick(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first means a second unbind finds null
        // and throws instead of clearing twice.
        PersonalCenterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // The fields are nulled so the fragment holds no view references after its views are
        // released.
        target.avatarRoundImageView = null;
        target.levelTextView = null;
        target.nickNameTextView = null;
        target.levelProgressBar = null;
        target.goldTextView = null;
        target.getScore = null;
        target.tvSetting = null;

        // Each listener's inner class refers to the fragment, so the listeners are removed before
        // the held views are dropped; otherwise the view tree would keep the fragment reachable.
        settingView.setOnClickListener(null);
        settingView = null;

        breakWordView.setOnClickListener(null);
        breakWordView = null;

        exitView.setOnClickListener(null);
        exitView = null;

        userInfoView.setOnClickListener(null);
        userInfoView = null;

        studyStatisView.setOnClickListener(null);
        studyStatisView = null;

        messageView.setOnClickListener(null);
        messageView = null;

        honorView.setOnClickListener(null);
        honorView = null;
    }
}
