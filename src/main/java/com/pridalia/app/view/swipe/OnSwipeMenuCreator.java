package com.pridalia.app.view.swipe;

/**
 * Fills the menus a row of a SwipeMenuRecyclerView shows when it is swiped.
 */
public interface OnSwipeMenuCreator {
    /**
     * Either pane may be left empty, which gives that side no menu.
     */
    void onCreateMenu(SwipeMenuPane leftMenu, SwipeMenuPane rightMenu, int viewType);
}
