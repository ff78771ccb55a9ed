/*
 * Assigns the dialog's presenter by casting the given object, which must implement
 * RegionSelectorContract.Presenter.
 */
package com.cyterel.efoto.dialog.region;

public final class RegionSelectorInjector {
    public static void injectPresenter(RegionSelectorDialogFragment fragment, Object presenter) {
        fragment.presenter = (RegionSelectorContract.Presenter) presenter;
    }
}
