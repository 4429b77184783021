/*
 * Fills TeacherSendMsgActivity's five view fields from a root view and routes taps on the
 * select-student button to the activity's onClick. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. unbind nulls the fields, detaches the
 * click listener, and throws if called a second time.
 */
package com.pridalia.app.ui.teacher.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TeacherSendMsgActivity_ViewBinding implements Unbinder {
    private TeacherSendMsgActivity target;

    private View selectStudentView;

    @UiThread
    public TeacherSendMsgActivity_ViewBinding(TeacherSendMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherSendMsgActivity_ViewBinding(final TeacherSendMsgActivity target, View source) {
        this.target = target;

        View view;
        target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
        target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
        target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.titleIndicator, "field 'titleIndicator'", TextView.class);
        target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
        target.indicatorTextView = Utils.findRequiredViewAsType(source, R.id.indicatorTextView, "field 'indicatorTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectStudentButton, "method 'onClick'");
        selectStudentView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two
        // student-list requests.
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
        TeacherSendMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receiver = null;
        target.titleEditText = null;
        target.titleIndicator = null;
        target.contentEditText = null;
        target.indicatorTextView = null;

        // Removing the listener stops the button from holding the closure that references the
        // activity.
        selectStudentView.setOnClickListener(null);
        selectStudentView = null;
    }
}
