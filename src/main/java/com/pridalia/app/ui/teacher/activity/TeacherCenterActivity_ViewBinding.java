/*
 * Connects TeacherCenterActivity to its layout. It looks up the avatar and the two text views
 * under a root view and stores them in the activity's fields. It routes clicks on the feedback,
 * about and change-account views to the activity's onClick through debouncing listeners. unbind
 * clears the fields and listeners and may run only once.
 */
package com.pridalia.app.ui.teacher.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

public class TeacherCenterActivity_ViewBinding implements Unbinder {
    private TeacherCenterActivity target;

    private View viewFeedback;
    private View viewAbout;
    private View viewChangeAccount;

    /**
     * The decor view serves as the lookup root, so this constructor has to run after the
     * activity's layout has been inflated.
     */
    @UiThread
    public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherCenterActivity_ViewBinding(final TeacherCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has a different type, so a layout
        // change fails here instead of later in initData.
        target.avatarRoundImageView = Utils.findRequiredViewAsType(source, R.id.avatarRoundImageView, "field 'avatarRoundImageView'", CircleImageView.class);
        target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'nickNameTextView'", TextView.class);
        target.belongSchool = Utils.findRequiredViewAsType(source, R.id.belongSchool, "field 'belongSchool'", TextView.class);
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
        viewFeedback = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so change account cannot clear the session and launch login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutTextView, "method 'onClick'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeAccountTextView, "method 'onClick'");
        viewChangeAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherCenterActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws at this
        // point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarRoundImageView = null;
        target.nickNameTextView = null;
        target.belongSchool = null;

        // The three clickable views are held only so their listeners can be removed here.
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewChangeAccount.setOnClickListener(null);
        viewChangeAccount = null;
    }
}
