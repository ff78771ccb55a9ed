/*
 * Defines both sides of the upload screen's MVP pairing as interfaces only, with no behavior of
 * their own. The presenter is handed a UsbHelper and offers actions keyed by gallery id: loading
 * gallery detail, child galleries and String-keyed maps of uploaded photos, importing USB files,
 * saving and updating upload tasks, and starting uploads. The view is the receiving side, with
 * show callbacks for those results, item and byte progress callbacks, and onUploadStarted with the
 * data for an upload.
 */
package com.cyterel.efoto.efoto.upload;

import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.UsbFile;
import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.data.bean.gallery.ChildGalleryListBean;
import com.cyterel.efoto.data.bean.gallery.GalleryDetailBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.helper.UsbHelper;
import com.cyterel.common.hardware.device.HardwareDevice;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * MVP contract for the upload screen: UploadView is what the presenter drives, and Presenter holds the
 * actions the view triggers.
 */
public interface UploadContract {

    interface UploadView extends HostView {
        /**
         * Progress reaches the view already formatted as a String, and isRetry travels as a
         * separate flag beside the message.
         */
        void showUploadStatus(
                String pProgress,
                String pMsg, 
                boolean isRetry);

        /**
         * Counts items; showSizeProgress reports the bytes of one file.
         */
        void showProgress(
                String pTitle,
                String pContent,
                int total, 
                int currentIndex);
        
        /**
         * Byte counts are long, so sizes beyond the int range still fit; the path and name
         * identify which file the counts belong to.
         */
        void showSizeProgress(
                String pFilePath,
                String pFileName,
                long currentSize,
                long total);

        /**
         * Receives two lists of USB files: all the photos that were found, and those to upload.
         */
        void showDevices(List<UsbFile> pAllPhotos,
                         List<UsbFile> pPhotosToUpload);

        void showHardwareDevice(HardwareDevice pDevice);

        void showChildGalleries(ChildGalleryListBean pChildGalleries);

        void showGalleryDetail(GalleryDetailBean pGalleryDetail);

        void showUploadTask(File pFile, UploadItem pItem);

        void hideProgress();

        /**
         * These three map callbacks share one parameter type, a String-keyed map of PhotoBean
         * entries from GalleryHasUploadBean.
         */
        void showUploadedItems(Map<String, GalleryHasUploadBean.PhotoBean> pUploadedMap);

        void showNotUploadedItems(Map<String, GalleryHasUploadBean.PhotoBean> pUploadedMap);

        void showUploadedFolders(Map<String, GalleryHasUploadBean.PhotoBean> pUploadedMap);

        /**
         * The parameters mirror the binder upload call in UploadService: per-file lists that line
         * up by index, plus an OssResultBean, which there supplies the bucket, endpoint, temporary
         * credentials, callback settings and one granted item per file.
         */
        void onUploadStarted(
                List<String> filePathList,
                               List<String> fileNameList,
                               List<String> catchTimeList,
                               List<Integer> orientList,
                               List<Long> fileSizeList,
                               OssResultBean ossResultBean,
                               List<String> releaseIdList,
                               boolean isOriginal);
    }

    interface Presenter extends MvpPresenter<UploadView> {

        void setUsbHelper(UsbHelper pUsbHelper);

        /**
         * A file is given both as a path and as an integer object handle with a storage path,
         * together with its UploadItem.
         */
        void saveUploadTask(
                String pGalleryId,
                String pFilePath,
                int pObjectHandle,
                String pStoragePath,
                UploadItem pItem);

        /**
         * pFileNames, pCatchTimes, pFiles, pOrientList, pIsLandscape and pReleaseId are per-file
         * and must line up by index.
         */
        void uploadFiles(
                String pGalleryId,
                List<String> pFileNames,
                List<String> pCatchTimes,
                List<File> pFiles,
                List<Integer> pOrientList, 
                OssRequest pRequest,
                boolean isOriginal,
                List<Boolean> pIsLandscape,
                boolean showProgress,
                boolean isRetouch,
                List<String> pReleaseId);

        /**
         * The load methods return void, so their results can reach the screen only through
         * UploadView callbacks.
         */
        void loadGalleryDetail(
                String pGalleryId);

        void loadChildGalleries(
                String pGalleryId);

        /**
         * pStart and pAllMember go to the photo-ready query as start and all_member.
         */
        void loadUploadedItems(
                String pGalleryId,
                String pStart,
                boolean pAllMember);

        void loadNotUploadedItems(
                String pGalleryId,
                String pStart,
                boolean pAllMember);

        void updateUploadTask(
                String pGalleryId,
                String pFileKey,
                String pStatus);

        void importUsbFiles(List<UsbFile> pUsbList);

        /**
         * Returns a value directly, unlike every load method in this interface.
         */
        GalleryDetailBean getGalleryDetail();

        void loadUploadedFolders(
                String pGalleryId,
                String pStart,
                boolean pAllMember);
        
        /**
         * Takes the attached mass-storage devices together with a map of the same type that the
         * view's uploaded-items callbacks receive.
         */
        void checkUploadedFiles(
                List<UsbMassStorageDevice> pDevices,
                Map<String, GalleryHasUploadBean.PhotoBean> pUploadedMap);
        
        void cancelProgressNotification();
        
    }
}
