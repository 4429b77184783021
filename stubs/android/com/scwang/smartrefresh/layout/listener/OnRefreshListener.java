/* Stand-in for SmartRefreshLayout 1.x (not served for androidx by any registry here): only what the app calls, written from its callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
