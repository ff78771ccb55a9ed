package com.cyterel.common.util;

import android.os.SystemClock;

public final class ViewClickUtils {

    /**
     * Two clicks on the same view within this time make a double click.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 500L;

    private static int lastViewId;
    private static long lastClickTime;

    private ViewClickUtils() {
    }

    /**
     * Call once per click. True when the previous click was on the same view and at most
     * DOUBLE_CLICK_INTERVAL ago; that click pair is then used up, so a third quick click counts
     * as a first one.
     */
    public static boolean isDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = viewId == lastViewId && lastClickTime != 0
                && now - lastClickTime <= DOUBLE_CLICK_INTERVAL;
        lastViewId = viewId;
        lastClickTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
