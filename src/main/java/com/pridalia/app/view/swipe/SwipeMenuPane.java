package com.pridalia.app.view.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one side's swipe menu.
 */
public class SwipeMenuPane {
    /**
     * Package-visible so the list can read the items. The order they are added in is the order
     * they are shown and their menuPosition.
     */
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
