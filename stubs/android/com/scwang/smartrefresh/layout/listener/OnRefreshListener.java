/*
 * Stand-in for the pull-to-refresh library's listener, which no registry here serves: written from
 * the app's calls. Told when the user pulled the content down far enough.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
