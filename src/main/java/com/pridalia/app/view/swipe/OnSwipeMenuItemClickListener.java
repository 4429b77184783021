package com.pridalia.app.view.swipe;

/**
 * A tap on a swipe menu's item: the row's adapter position, the menu's side
 * (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION) and the item's place in the menu.
 */
public interface OnSwipeMenuItemClickListener {
    /**
     * menuPosition counts from 0, in the order the items were added.
     */
    void onMenuItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int direction, int menuPosition);
}
