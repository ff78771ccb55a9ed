// Stand-in for SmartRefreshLayout 1.1.x's OnLoadMoreListener (com.scwang.smartrefresh:SmartRefreshLayout), which no
// reachable registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when loading more starts, by a push up at the end of the content.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
