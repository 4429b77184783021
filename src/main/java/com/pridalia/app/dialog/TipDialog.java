package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A prompt shown over the home page.
 */
public class TipDialog extends Dialog {

    /**
     * Only passes the theme on; no content view, text or listener is set here.
     */
    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
