/*
 * Butter Knife binding for DictateTestFrag. The constructor finds the four required views in the
 * inflated layout and assigns them to the fragment's fields. unbind clears those fields and
 * refuses a second call.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CustomKeyboard;

/**
 * 类名称：DictateTestFrag_ViewBinding
 * 类描述: 拼写页面 UI 配置文件
 */

public class DictateTestFrag_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks bindings that have already been released.
     */
    private DictateTestFrag target;

    @UiThread
    public DictateTestFrag_ViewBinding(DictateTestFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the layout or the view is of
        // another type.
        target.meaningTextView = Utils.findRequiredViewAsType(source, R.id.meaningTextView, "field 'meaningTextView'", TextView.class);
        target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
        target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
        target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'",
                CustomKeyboard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DictateTestFrag target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so a repeated unbind call throws instead of running twice.
        this.target = null;

        target.meaningTextView = null;
        target.nextStepButton = null;
        target.questionLayout = null;
        target.userInputEditText = null;
    }
}
