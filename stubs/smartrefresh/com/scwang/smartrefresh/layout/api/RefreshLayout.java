/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any reachable registry),
 * written from the app's calls: the layout handed to the refresh / load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishLoadMore();
}
