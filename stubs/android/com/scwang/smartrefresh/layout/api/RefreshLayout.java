/*
 * Stand-in for the pull-to-refresh library's layout interface, which no registry here serves:
 * written from the app's calls. finishRefresh(delay) ends the refresh after delay ms.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);
}
