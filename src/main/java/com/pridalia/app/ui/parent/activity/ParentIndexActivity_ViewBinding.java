/*
 * Connects ParentIndexActivity's content and radioGroup fields to their views by id and clears
 * them on unbind. The one-argument constructor searches the activity's window decor view. A
 * missing or mistyped view makes the lookup fail instead of leaving the field null.
 */
package com.pridalia.app.ui.parent.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ParentIndexActivity_ViewBinding implements Unbinder {
    private ParentIndexActivity target;

    @UiThread
    public ParentIndexActivity_ViewBinding(ParentIndexActivity target) {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public ParentIndexActivity_ViewBinding(ParentIndexActivity target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is set to null on the first.
        ParentIndexActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.content = null;
        target.radioGroup = null;
    }
}
