package com.cyterel.efoto.efoto.childgallerymanage;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

/**
 * Adds nothing beyond BasePresenter: the screen only attaches it and passes on its lifecycle.
 */
class ChildGalleryManagePresenterImpl extends BasePresenter<ChildGalleryManageContract.ChildGalleryManageView>
        implements ChildGalleryManageContract.ChildGalleryManagePresenter {

    ChildGalleryManagePresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }
}
