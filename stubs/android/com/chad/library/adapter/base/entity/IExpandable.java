/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): only what the app calls, written from its callers. */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that owns sub rows, which the adapter inserts below it on expand and removes on collapse.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
