package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.pridalia.app.R;

/**
 * Shown to a student on the first login: the welcome award. The caller closes it after a moment.
 */
public class AwardDialog extends Dialog {

    public AwardDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_award);
        // A tap outside also closes it; the caller's later dismiss then does nothing.
        setCanceledOnTouchOutside(true);
    }
}
