package com.cyterel.efoto.dialog.uploadtype;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.event.ProgressCount;

import java.io.File;
import java.util.List;
import java.util.Map;

interface UploadTypeContract {

    interface UploadTypePresenter extends MvpPresenter<UploadTypeView> {

        /**
         * The view passes its auto radio state as is_appendTime, and an empty once_upload_id.
         */
        void uploadFromCamera(String gallery_id, String once_upload_id, boolean is_auto_locate,
                              boolean is_appendTime);

        /**
         * names, timeStamps, selectedFiles, oriens and shootTimes are index-aligned, one entry per
         * file.
         */
        void uploadFiles(String galleryId, List<String> names, List<String> timeStamps,
                         List<File> selectedFiles, List<Integer> oriens, OssRequest request,
                         boolean isNotify, boolean isTaken, boolean removeTaskId,
                         List<String> shootTimes);

        void uploadFromStorage(final String albumId, String onceUploadId,
                               boolean isAutoLocate);
    }

    interface UploadTypeView extends HostView {
        void onGalleryUploadSelected(String galleryId, Map<String, GalleryHasUploadBean.PhotoBean> uploadBeanMap);

        void onUploadProgress(ProgressCount progressCount);

        void onUploadFinished();

        /**
         * Only the order of arguments matters. The fragment treats the second list as file names
         * and sizes its progress bar from it.
         */
        void onUploadStart(List<String> onceUploadsHashes, List<String> ables, List<String> timeStampList, List<Integer> oriens,
                           List<Long> shootTimes, OssResultBean ossResultBean, List<String> onceUploadTaskId);
    }
}
