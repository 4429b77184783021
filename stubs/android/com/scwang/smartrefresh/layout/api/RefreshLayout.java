/* Stand-in for SmartRefreshLayout 1.x (not served for androidx by any registry here): only what the app calls, written from its callers. */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that can be refreshed by pulling it down.
 */
public interface RefreshLayout {
    /** Ends the refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
