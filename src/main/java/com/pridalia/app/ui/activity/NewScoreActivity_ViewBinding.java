/*
 * Connects a NewScoreActivity to its layout. It fills the score, message and button fields by id
 * and sets debounced listeners that all call the activity's onViewClicked with the tapped view.
 * unbind undoes this once, and a second call throws.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

/**
 * Binds the score, the message and the primary button, and routes clicks on the back icon, the
 * answer-details row and the primary button to onViewClicked.
 */
public class NewScoreActivity_ViewBinding implements Unbinder {
    private NewScoreActivity target;

    /**
     * Clicked views kept only so unbind can remove their listeners.
     */
    private View view1;
    private View view2;
    private View view3;

    @UiThread
    public NewScoreActivity_ViewBinding(NewScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewScoreActivity_ViewBinding(final NewScoreActivity target, View source) {
        this.target = target;

        View view;
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'descTextView'", TextView.class);
        // One lookup serves both the field and the click listener for the same view.
        view = Utils.findRequiredView(source, R.id.tv_chongxin, "field 'primaryButton' and method 'onViewClicked'");
        // castView fails if the view at this id is not a TextView.
        target.primaryButton = Utils.castView(view, R.id.tv_chongxin, "field 'primaryButton'", TextView.class);
        view1 = view;
        // Further clicks are ignored until the main thread runs its next posted task, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_chakan, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewScoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Marked unbound before the fields are cleared.
        this.target = null;

        target.tvScore = null;
        target.descTextView = null;
        target.primaryButton = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
