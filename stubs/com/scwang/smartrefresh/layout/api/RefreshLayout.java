// Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout), which no
// reachable registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh and push-to-load-more container; the listener callbacks pass it.
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Whether a push up at the end of the content loads more.
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Ends a running refresh; nothing happens when none runs.
     */
    RefreshLayout finishRefresh(boolean success);

    /**
     * Ends a running load of more; nothing happens when none runs.
     */
    RefreshLayout finishLoadMore(boolean success);

    /**
     * Starts a refresh after delayed milliseconds, as a pull would; false when one cannot start
     * now (a refresh or load is running).
     */
    boolean autoRefresh(int delayed);

    boolean isRefreshing();

    boolean isLoading();
}
