/*
 * Binds SyntaxTestDetailActivity's recycler view and question-type string array from a root view,
 * and clears the view reference on unbind.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class SyntaxTestDetailActivity_ViewBinding implements Unbinder {
    private SyntaxTestDetailActivity target;

    @UiThread
    public SyntaxTestDetailActivity_ViewBinding(SyntaxTestDetailActivity target) {
        // The one-argument form binds against the window's decor view, the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SyntaxTestDetailActivity_ViewBinding(SyntaxTestDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.questionType = source.getContext().getResources().getStringArray(R.array.question_type);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyntaxTestDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target; only the view field is
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
