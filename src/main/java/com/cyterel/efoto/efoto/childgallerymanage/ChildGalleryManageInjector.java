package com.cyterel.efoto.efoto.childgallerymanage;

import com.cyterel.efoto.data.DataRepository;

public final class ChildGalleryManageInjector {
    /**
     * Gives the fragment a new presenter; getPresenter returns null until this has run.
     */
    public static void injectPresenter(ChildGalleryManageFragment fragment, DataRepository repository) {
        fragment.presenter = new ChildGalleryManagePresenterImpl(repository);
    }
}
