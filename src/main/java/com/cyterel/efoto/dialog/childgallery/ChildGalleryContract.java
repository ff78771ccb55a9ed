package com.cyterel.efoto.dialog.childgallery;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

/**
 * The contract of the dialog that creates a sub-album (子相册) of an album.
 */
public interface ChildGalleryContract {

    interface ChildGalleryView extends HostView {
        void onChildGalleryCreated();
    }

    interface ChildGalleryPresenter extends MvpPresenter<ChildGalleryView> {
        /**
         * POST v1/albums/{galleryId}/folders with the new sub-album's name.
         */
        void createChildGallery(String galleryId, String name);
    }
}
