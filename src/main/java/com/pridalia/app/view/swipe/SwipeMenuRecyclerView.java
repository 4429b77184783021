/*
 * Wraps each item view of the list in a row that scrolls sideways, with a left menu placed before
 * the item and a right menu after it, and reports menu taps to the listener. wrapRow asks the
 * creator to fill two panes for the item's view type and then builds the row. addMenu turns each
 * pane entry into a button. A tap on that button passes the listener a SwipeMenuBridge, the row's
 * adapter position, the side the menu is on and the entry's index.
 */
package com.pridalia.app.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows swipe sideways to show the menus its OnSwipeMenuCreator gives them.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    /**
     * Passed as the direction of a tap: 1 for an entry in the left pane, -1 for one in the right
     * pane.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;
    private OnSwipeMenuCreator menuCreator;
    private OnSwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(OnSwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * The row: left menu, the item at the list's width, right menu, scrolled to the item.
     */
    View wrapRow(View itemView, int viewType) {
        SwipeMenuPane left = new SwipeMenuPane();
        SwipeMenuPane right = new SwipeMenuPane();
        if (menuCreator != null) {
            menuCreator.onCreateMenu(left, right, viewType);
        }
        HorizontalScrollView row = new HorizontalScrollView(getContext());
        row.setHorizontalScrollBarEnabled(false);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(getContext());
        addMenu(row, content, left, LEFT_DIRECTION, itemView);
        // Before layout getWidth() is 0, so the item falls back to the screen width. Either way
        // the item alone fills the visible row, and the menus lie off to its sides.
        content.addView(itemView, new LinearLayout.LayoutParams(getWidth() > 0 ? getWidth()
                : getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        addMenu(row, content, right, RIGHT_DIRECTION, itemView);
        row.addView(content);
        if (!left.items.isEmpty()) {
            // Posted so it runs after layout, when itemView.getLeft() equals the left menu's total
            // width. Scrolling earlier would use 0 and leave the left menu showing.
            row.post(() -> row.scrollTo(itemView.getLeft(), 0));
        }
        return row;
    }

    private void addMenu(HorizontalScrollView row, LinearLayout content, SwipeMenuPane menu, int direction,
            View itemView) {
        for (int i = 0; i < menu.items.size(); i++) {
            View button = menu.items.get(i).createView();
            // Copied into its own variable because the lambda needs an effectively final index.
            int menuPosition = i;
            button.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    // The listener and the position are read at tap time. A listener set after the
                    // row was built still gets taps, and the position follows the row as the list
                    // changes.
                    menuItemClickListener.onMenuItemClick(new SwipeMenuBridge(row, itemView),
                            getChildAdapterPosition(row), direction, menuPosition);
                }
            });
            content.addView(button);
        }
    }
}
