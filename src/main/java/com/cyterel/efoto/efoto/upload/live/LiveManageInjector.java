/*
 * Sets the fragment's package-private presenter field; this must run before the fragment's
 * getPresenter result is used.
 */
package com.cyterel.efoto.efoto.upload.live;

public final class LiveManageInjector {
    public static void injectPresenter(LiveManageFragment target, LiveManageContract.LiveManagePresenter presenter) {
        target.presenter = presenter;
    }

}
