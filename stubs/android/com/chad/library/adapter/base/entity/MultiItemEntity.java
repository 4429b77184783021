/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): only what the app calls, written from its callers. */
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list; the type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}
