/*
 * Binds PersonCenterActivity's name field to its text view and routes clicks on the feedback,
 * about and change-account views to the activity's onClick, which switches on the clicked view's
 * id. The one-argument constructor searches the window decor view, and a missing view fails the
 * lookup. unbind clears the field and detaches all three listeners.
 */
package com.pridalia.app.ui.parent.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
    private PersonCenterActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener and drop the reference.
     */
    private View view1nd;
    private View view2nd;
    private View view3rd;

    @UiThread
    public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
        view1nd = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one.
        // A quick double tap, for example on change account, therefore does not run the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutTextView, "method 'onClick'");
        view2nd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeAccountTextView, "method 'onClick'");
        view3rd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonCenterActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;

        view1nd.setOnClickListener(null);
        view1nd = null;
        view2nd.setOnClickListener(null);
        view2nd = null;
        view3rd.setOnClickListener(null);
        view3rd = null;
    }
}
