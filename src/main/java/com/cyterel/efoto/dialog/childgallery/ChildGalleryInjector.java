package com.cyterel.efoto.dialog.childgallery;

import com.google.gson.Gson;

public final class ChildGalleryInjector {

    /**
     * Sets the package-private field directly; the cast throws if presenter is not a
     * ChildGalleryPresenter.
     */
    public static void injectPresenter(NewAddChildGalleryDialogFragment instance, Object presenter) {
        instance.presenter = (ChildGalleryContract.ChildGalleryPresenter) presenter;
    }

    public static void injectGson(NewAddChildGalleryDialogFragment instance, Gson gson) {
        instance.gson = gson;
    }
}
