// Stand-in for SmartRefreshLayout 1.1.x's OnRefreshListener (com.scwang.smartrefresh:SmartRefreshLayout), which no
// reachable registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a refresh starts, by a pull at the top or autoRefresh.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
