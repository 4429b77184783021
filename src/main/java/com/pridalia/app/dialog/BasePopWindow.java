package com.pridalia.app.dialog;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Base of the app's pop-up windows; each subclass sets its own content, size and background.
 */
public class BasePopWindow extends PopupWindow {

    /**
     * Content, size and background are left for the subclass to set.
     */
    public BasePopWindow() {
        super();
    }

    public BasePopWindow(Context context) {
        super(context);
    }
}
