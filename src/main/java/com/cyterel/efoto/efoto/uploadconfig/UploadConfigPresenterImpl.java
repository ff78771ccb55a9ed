/*
 * Presenter for the upload settings screen that adds no methods of its own; it only hands its
 * DataRepository to BasePresenter.
 */
package com.cyterel.efoto.efoto.uploadconfig;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

class UploadConfigPresenterImpl extends BasePresenter<UploadConfigContract.UploadConfigView>
        implements UploadConfigContract.UploadConfigPresenter {

    UploadConfigPresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }

}
