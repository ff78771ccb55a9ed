/*
 * Declares the view and presenter pair for the upload-progress dialog, where the presenter
 * receives the parsed list of items to upload.
 */
package com.cyterel.efoto.dialog.upload;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

import java.util.List;

interface UploadContract {

    interface UploadDialogPresenter extends MvpPresenter<UploadDialogView> {
        void setUploadItems(List<Object> uploadItems);
    }

    interface UploadDialogView extends HostView {

    }
}
