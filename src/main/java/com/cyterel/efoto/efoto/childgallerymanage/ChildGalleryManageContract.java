/*
 * Declares the presenter and view pair for gallery management; neither adds anything beyond its
 * base MVP type.
 */
package com.cyterel.efoto.efoto.childgallerymanage;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

interface ChildGalleryManageContract {

    interface ChildGalleryManagePresenter extends MvpPresenter<ChildGalleryManageView> {

    }

    interface ChildGalleryManageView extends HostView {

    }
}
