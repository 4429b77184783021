package com.pridalia.app.view.swipe;

import android.widget.HorizontalScrollView;

/**
 * The row whose menu was tapped: closes the menu again.
 */
public class SwipeMenuBridge {
    private final HorizontalScrollView row;

    /**
     * Only the swipe list creates these, one per tap, for the tapped row.
     */
    SwipeMenuBridge(HorizontalScrollView row) {
        this.row = row;
    }

    public void smoothCloseMenu() {
        row.smoothScrollTo(0, 0);
    }
}
