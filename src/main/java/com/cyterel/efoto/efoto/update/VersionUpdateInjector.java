/*
 * Assigns a presenter to a VersionUpdateFragment by casting the untyped object to the contract's
 * Presenter type.
 */
package com.cyterel.efoto.efoto.update;

public final class VersionUpdateInjector {
    public static void injectPresenter(VersionUpdateFragment target, Object presenter) {
        target.presenter = (VersionUpdateContract.Presenter) presenter;
    }
}
