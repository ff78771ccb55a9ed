// Stand-in for SmartRefreshLayout 1.1.x's RefreshHeader (com.scwang.smartrefresh:SmartRefreshLayout), which no
// reachable registry serves: the members the stand-in layout calls on its header.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The view shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    /**
     * The view the layout places above its content.
     */
    @NonNull
    View getView();

    /**
     * The content moved: offset pixels shown of the header's height; percent is offset / height
     * (1 or more means letting go starts a refresh).
     */
    void onMoving(float percent, int offset, int height);

    /**
     * A refresh started.
     */
    void onRefreshStarted(@NonNull RefreshLayout refreshLayout);

    /**
     * The refresh ended, as a success or not.
     */
    void onRefreshFinished(@NonNull RefreshLayout refreshLayout, boolean success);
}
