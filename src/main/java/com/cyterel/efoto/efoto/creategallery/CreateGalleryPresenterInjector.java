package com.cyterel.efoto.efoto.creategallery;

public final class CreateGalleryPresenterInjector {

    // Sets the presenter field of the fragment.
    public static void injectPresenter(CreateGalleryFragment fragment, CreateGalleryContract.CreateGalleryPresenter presenter) {
        // A plain field write; it must happen before the fragment calls its presenter.
        fragment.presenter = presenter;
    }
}
