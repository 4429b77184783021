/*
 * Finds the RecyclerView with id recy in the inflated layout and stores it in
 * QuestionsFragment.recy, then clears that field in unbind; a second unbind throws.
 */
package com.pridalia.app.ui.grammar.fr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class QuestionsFragment_ViewBinding implements Unbinder {
    private QuestionsFragment target;

    @UiThread
    public QuestionsFragment_ViewBinding(QuestionsFragment target, View source) {
        this.target = target;

        // Throws if the layout has no recy view or if that view is not a RecyclerView.
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.recy = null;
    }
}
