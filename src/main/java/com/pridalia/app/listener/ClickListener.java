package com.pridalia.app.listener;

import android.view.View;

/**
 * A click on a part of a custom view (the input's delete key, a popup's option).
 */
public interface ClickListener {
    /**
     * Receives the view that was clicked, so one listener can serve several parts.
     */
    void onClick(View view);
}
