/*
 * Defines how the upload-source dialog and its presenter talk to each other. The view calls one of
 * three presenter entry points: camera, storage, or an explicit list of picked files. The
 * presenter answers through the view callbacks. onGalleryUploadSelected fires when a gallery
 * source is chosen. onUploadStart delivers the prepared file data and storage result for the view
 * to hand to the upload service. onUploadProgress and onUploadFinished report the state of the
 * work.
 */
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
         * The view passes its auto radio state as isAutoUpload, and an empty start.
         */
        void uploadFromCamera(String galleryId, String start, boolean allMember,
                              boolean isAutoUpload);

        /**
         * names, timeStamps, selectedFiles, oriens and releaseIds are index-aligned, one entry per
         * file.
         */
        void uploadFiles(String galleryId, List<String> names, List<String> timeStamps,
                         List<File> selectedFiles, List<Integer> oriens, OssRequest request,
                         boolean keepNames, boolean withProgress, boolean removeTaskId,
                         List<String> releaseIds);

        /**
         * Same as uploadFromCamera but without the auto-upload flag; the view passes an empty
         * start and false for allMember.
         */
        void uploadFromStorage(final String galleryId, String start,
                               boolean allMember);
    }

    interface UploadTypeView extends HostView {
        void onGalleryUploadSelected(String galleryId, Map<String, GalleryHasUploadBean.PhotoBean> uploadBeanMap);

        void onUploadProgress(ProgressCount progressCount);

        void onUploadFinished();

        void onUploadStart(List<String> filePaths, List<String> names, List<String> timeStampList, List<Integer> oriens,
                           List<Long> fileSizes, OssResultBean ossResultBean, List<String> releaseIds);
    }
}
