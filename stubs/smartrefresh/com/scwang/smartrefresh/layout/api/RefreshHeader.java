/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any reachable registry),
 * written from the app's calls: the header view a SmartRefreshLayout shows above its content.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
