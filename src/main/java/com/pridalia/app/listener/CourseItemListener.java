package com.pridalia.app.listener;

import android.view.View;

/**
 * A click on a list item's view, with the item's position.
 */
public interface CourseItemListener {
    /**
     * position is the index of the clicked item in its list.
     */
    void onItemClick(View view, int position);
}
