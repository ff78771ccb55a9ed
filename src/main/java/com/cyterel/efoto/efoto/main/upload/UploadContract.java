/*
 * Links the upload list screen to its presenter. The view asks loadPhotoList for a page, and the
 * presenter answers through showPhotoList, showProgress or reloadPhotoList.
 */
package com.cyterel.efoto.efoto.main.upload;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.PhotoListBean;
import com.cyterel.efoto.data.bean.request.PhotoListRequest;

import java.util.List;

public interface UploadContract {

    interface Presenter extends MvpPresenter<UploadView> {
        void loadPhotoList(PhotoListRequest request);
    }

    interface UploadView extends HostView {
        void showPhotoList(List<PhotoListBean.DataEntity> data);
        void showProgress(int state);
        void reloadPhotoList();
    }
}
