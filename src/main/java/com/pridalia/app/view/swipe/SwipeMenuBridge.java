package com.pridalia.app.view.swipe;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The row whose menu was tapped: closes the menu again.
 */
public class SwipeMenuBridge {
    private final HorizontalScrollView row;
    private final View item;

    SwipeMenuBridge(HorizontalScrollView row, View item) {
        this.row = row;
        this.item = item;
    }

    /** Scrolls the row back to its item, past a left menu if it has one. */
    public void smoothCloseMenu() {
        row.smoothScrollTo(item.getLeft(), 0);
    }
}
