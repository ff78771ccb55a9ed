package com.cyterel.efoto.dialog.upload;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

import java.util.List;

/**
 * Presenter for the upload dialog. It keeps the items the dialog parsed from its arguments.
 */
final class UploadDialogPresenterImpl extends BasePresenter<UploadContract.UploadDialogView>
        implements UploadContract.UploadDialogPresenter {

    private List<Object> uploadItems;

    UploadDialogPresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void setUploadItems(List<Object> uploadItems) {
        this.uploadItems = uploadItems;
    }
}
