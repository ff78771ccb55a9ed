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
 * MVP contract for the upload screen: View2 is what the presenter drives, and Presenter holds the
 * actions the view triggers.
 */
public interface UploadContract {

    interface View2 extends HostView {
        void showUploadStatus(
                String pNotice, 
                String pMsg, 
                boolean isRetry);

        /**
         * Counts items; showSizeProgress reports bytes for the same gallery item.
         */
        void showProgress(
                String pGalleyId,
                String pItemId,
                int total, 
                int currentIndex);
        
        void showSizeProgress(
                String pGalleyId, 
                String pItemId,
                long total,
                long currentSize);

        void showDevices(List<UsbFile> pUsbList,
                         List<UsbFile> pUsbList2);

        void showHardwareDevice(HardwareDevice pHardwareDeviceservicesId);

        void showChildGalleries(ChildGalleryListBean json);

        void showGalleryDetail(GalleryDetailBean json);

        void showUploadTask(File pFile, UploadItem pGalleryItem);

        void hideProgress();

        void showUploadedItems(Map<String, GalleryHasUploadBean.ListBean2> filesInRemoteServerOSSPhotos);

        void showNotUploadedItems(Map<String, GalleryHasUploadBean.ListBean2> filesInRemoteServerOSSVideos);

        void showUploadedFolders(Map<String, GalleryHasUploadBean.ListBean2> filesInRemoteServerOSSFolder);

        /**
         * Lists are parallel by index, in the same layout that UploadBinder.upload takes, one
         * entry per file.
         */
        void onUploadStarted(
                List<String> filePathList,
                               List<String> fileNameList,
                               List<String> catchTimeList,
                               List<Integer> orientList,
                               List<Long> fileSizeList,
                               OssResultBean ossResultBean,
                               List<String> releaseIdList,
                               boolean isGalleryUpload);
    }

    interface Presenter extends MvpPresenter<View2> {

        void setUsbHelper(UsbHelper pUsbHelper);

        void saveUploadTask(
                String pUserToken,
                String pGalleyId,
                int pItemId, 
                String pItemKey,
                UploadItem pItem);

        /**
         * pFilePaths, pCatchTimes, pFiles, pOrientList, pIsOriginal and pReleaseId are per-file
         * and must line up by index.
         */
        void uploadFiles(
                String pToken,
                List<String> pFilePaths,
                List<String> pCatchTimes,
                List<File> pFiles,
                List<Integer> pOrientList, 
                OssRequest pRequest,
                boolean isWorkManager,
                List<Boolean> pIsOriginal,
                boolean isGalleryUpload,
                boolean isRetouch,
                List<String> pReleaseId);

        void loadGalleryDetail(
                String pGalleyId);

        void loadChildGalleries(
                String pGalleyId);

        /**
         * pIsWorkManager selects the upload mode for one item of a gallery.
         */
        void loadUploadedItems(
                String pGalleyId, 
                String pItemId, 
                boolean pIsWorkManager);

        void loadNotUploadedItems(
                String pGalleyId,
                String pItemId, 
                boolean pIsOriginal);

        void updateUploadTask(
                String pGalleyId,
                String pItemId, 
                String pName);

        void importUsbFiles(List<UsbFile> pUsbList);

        /**
         * Returns the detail the presenter holds.
         */
        GalleryDetailBean getGalleryDetail();

        void loadUploadedFolders(
                String pGalleyId,
                String pItemId,
                boolean pIsWorkManager);
        
        void checkUploadedFiles(
                List<UsbMassStorageDevice> pRemoteServerList,
                Map<String, GalleryHasUploadBean.ListBean2> pOSSFileMap);
        
        void cancelProgressNotification();
        
    }
}
