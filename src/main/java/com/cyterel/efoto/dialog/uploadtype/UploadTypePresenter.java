/*
 * Drives the upload-type dialog in three ways: it forwards upload progress events to the view,
 * prepares selected files for upload, and reconciles local upload tasks with the photos the server
 * reports as uploaded. uploadFiles reads file sizes and fetches OSS credentials in parallel,
 * renames files when asked, and hands paths, names, timestamps, orientations and sizes to the
 * view's onUploadStart. uploadFromCamera marks matching pending tasks as uploaded, saves those
 * statuses and then navigates on, while uploadFromStorage only fetches and caches the uploaded
 * map. The injected ObjectCache is shared state: cached OSS results decide whether credentials are
 * refreshed, and both upload paths write the uploaded map under one key. Every stream reports
 * through a ProgressSubscriber bound to this presenter.
 */
package com.cyterel.efoto.dialog.uploadtype;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.RxBus;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.data.database.model.UploadRecord;
import com.cyterel.efoto.efoto.main.upload.UploadPresenter;
import com.cyterel.efoto.event.ProgressCount;
import com.cyterel.efoto.helper.ProgressUtil;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class UploadTypePresenter extends BasePresenter<UploadTypeContract.UploadTypeView> implements UploadTypeContract.UploadTypePresenter {

    /**
     * Set after construction by UploadTypeMembersInjector. It holds OssResultBean values keyed by
     * gallery id, and holds the uploaded-photo map and the upload-task list under fixed string
     * keys.
     */
    ObjectCache cache;

    UploadTypePresenter(DataRepository dataManager) {
        super(dataManager);
    }

    @Override
    public void attachView(UploadTypeContract.UploadTypeView view) {
        super.attachView(view);
        // Each attachView call opens a new subscription to ProgressCount events on the shared
        // RxBus. The presenter keeps its disposable through ProgressSubscriber.onSubscribe, and if
        // the view is inactive the subscription is disposed at once.
        RxBus.getDefault().toObservable(ProgressCount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ProgressCount>(this) {
                    @Override
                    public void onNext(ProgressCount progressCount) {
                        super.onNext(progressCount);
                        getView().onUploadProgress(progressCount);
                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }
                });
    }

    /**
     * 上传选择的图片
     *
     * @param keepNames    保留文件名
     * @param withProgress 上传过程中显示进度
     */
    @Override
    public void uploadFiles(String galleryId, List<String> newNames, List<String> timeStamps, List<File> files, List<Integer> orientations, OssRequest accessRequest, boolean keepNames, boolean withProgress, boolean createGalleryBeforeUpload, List<String> releaseIds) {
        // If any of the five lists is null or empty, the call ends silently: no credentials are
        // requested and the view gets no callback.
        if (CollectionUtils.isEmpty(newNames)) {
            return;
        }
        if (CollectionUtils.isEmpty(timeStamps)) {
            return;
        }
        if (CollectionUtils.isEmpty(files)) {
            return;
        }
        if (CollectionUtils.isEmpty(orientations)) {
            return;
        }
        if (CollectionUtils.isEmpty(releaseIds)) {
            return;
        }

        List<Long> fileSizes = new ArrayList<>();
        // 缓存中没有凭证或授权数量不足时重新申请
        OssResultBean cachedOssResult = (OssResultBean) cache.get(galleryId);
        // Example: cached grants for 3 items and 5 new names give 3 < 5, so refreshOss is true; a
        // missing cache entry or an empty grant list also forces it.
        boolean refreshOss = cachedOssResult == null || CollectionUtils.isEmpty(cachedOssResult.getGrantedItems())
                || CollectionUtils.size(cachedOssResult.getGrantedItems()) < CollectionUtils.size(newNames);
        // 读取文件大小的同时获取oss凭证
        Observable.zip(Single.fromCallable(() -> {
                    // Sizes are appended in files order on the io scheduler, and zip emits only
                    // after this callable returns, so fileSizes is complete by the time onNext
                    // reads it.
                    for (int i = 0; i < files.size(); i++) {
                        fileSizes.add(files.get(i).length());
                    }
                    return files;
                }).toObservable().flatMap(list -> Single.just(list).toObservable()),
                getDataManager()
                        .getOssCredentials(accessRequest.getId(), accessRequest, refreshOss, CollectionUtils.size(newNames)).toObservable(),
                (fileList, ossResultBean) -> {
                    //获取上传文件路径集合
                    UploadResult result = new UploadResult();
                    result.setOssResult(ossResultBean);
                    List<String> filePaths = new ArrayList<>();
                    // When keepNames is false, newNames is indexed like files, so it must hold at
                    // least as many entries; a shorter list throws inside the combiner and the
                    // stream ends in onError.
                    for (int i = 0; i < fileList.size(); i++) {
                        File file = fileList.get(i);
                        // When keepNames is false, the file on disk is renamed to
                        // newNames[i] and the new path is reported, or the current path if the
                        // rename failed. When it is true, the current path is kept.
                        if (!keepNames) {
                            boolean renamed = renameFile(file.getParent(), file.getName(), newNames.get(i));
                            filePaths.add(renamed ? new File(file.getParent(), newNames.get(i)).getAbsolutePath() : file.getAbsolutePath());
                        } else {
                            filePaths.add(file.getAbsolutePath());
                        }
                    }
                    // Orientations pass through unchanged, so they must come in files order.
                    result.setIds(orientations);
                    result.setFilePaths(filePaths);
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UploadResult>(this) {
                    @Override
                    public void onNext(UploadResult uploadResult) {
                        super.onNext(uploadResult);
                        // With withProgress set, ProgressUtil's dialog is dismissed on both
                        // success and error; otherwise it is left alone.
                        if (withProgress) {
                            ProgressUtil.dismiss();
                        }
                        // fileSizes and the orientations passed as ids are in files order,
                        // matching the paths, while newNames, timeStamps and releaseIds are passed
                        // on as the caller gave them.
                        getView().onUploadStart(uploadResult.getFilePaths(), newNames, timeStamps, uploadResult.getIds(), fileSizes, uploadResult.getOssResult(), releaseIds);
                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        // Returning false keeps ProgressSubscriber from calling finishLoading on
                        // the view, both at subscribe time and at completion.
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (withProgress) {
                            ProgressUtil.dismiss();
                        }
                    }
                });
    }

    @Override
    public void uploadFromCamera(String galleryId, String start, boolean allMember, boolean isAutoUpload) {
        Observable.zip(getDataManager()
                        .loadUploadTasks(galleryId),
                getDataManager().getUploadedMap(galleryId, start, allMember).toObservable(),
                (list, dataMap) -> {
                    UploadPresenter.UploadState result = new UploadPresenter.UploadState();
                    // Records are changed in place, so the list cached as pendingUploads already
                    // carries the new upload_success statuses.
                    ListIterator<UploadRecord> listIterator = list.listIterator();
                    List<UploadRecord> uploadedRecords = new ArrayList<>();
                    while (listIterator.hasNext()) {
                        UploadRecord record = listIterator.next();
                        // Statuses are stored as localized strings, so the match compares against
                        // the string resources. Example: a record in the upload status named
                        // a.jpg, with a.jpg a key of dataMap, becomes upload_success and is queued
                        // for saving; other records stay as they are.
                        if (TextUtils.equals(record.getStatus(), ScreenUtils.getString(R.string.upload)) && dataMap.containsKey(record.getName())) {
                            record.setStatus(ScreenUtils.getString(R.string.upload_success));
                            uploadedRecords.add(record);
                        }
                    }
                    result.uploadedGalleries = dataMap;
                    result.pendingUploads = list;
                    // uploadFromStorage writes the same key, so whichever path runs last decides
                    // the cached uploaded map.
                    cache.put("galleryHasUploadBean", result.uploadedGalleries);
                    cache.put("db_has_load_bean", result.pendingUploads);
                    return uploadedRecords;
                }).flatMapCompletable(records -> {
            List<Completable> completables = new ArrayList<>();
            for (UploadRecord record : records) {
                completables.add(getDataManager().updateUploadTask(ScreenUtils.getString(R.string.upload_success), record.getName(), galleryId));
            }
            // merge starts every update together and completes only when all of them have
            // completed. An empty record list completes at once, and any failed update goes to
            // onError and skips navigation.
            return Completable.merge(completables);
        })
                .subscribe(new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onComplete() {
                        // super.onComplete hides the loading shown in onSubscribe, since this
                        // subscriber keeps shouldShowLoading true.
                        super.onComplete();
                        getView().onUploadFinished();
                        // 页面跳转
                        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/test")
                                .withString("gallery_id", galleryId)
                                .withBoolean("is_auto_upload", isAutoUpload)
                                .navigation();
                    }
                });
    }

    /**
     * Fetches the uploaded-photo map, caches it under the same key as uploadFromCamera, then hands
     * it to the view; unlike the camera path, no upload task is changed.
     */
    @Override
    public void uploadFromStorage(String galleryId, String start, boolean allMember) {
        // 获取已上传的照片并缓存
        getDataManager().getUploadedMap(galleryId, start, allMember)
                .subscribe(new ProgressSubscriber<Map<String, GalleryHasUploadBean.PhotoBean>>(this) {
            @Override
            public void onSuccess(Map<String, GalleryHasUploadBean.PhotoBean> dataMap) {
                handleUploadedMap(dataMap);
            }

            public void handleUploadedMap(Map<String, GalleryHasUploadBean.PhotoBean> dataMap) {
                // Calls ProgressSubscriber.onSuccess to hide the loading state before caching the
                // map and notifying the view.
                super.onSuccess(dataMap);
                cache.put("galleryHasUploadBean", dataMap);
                getView().onGalleryUploadSelected(galleryId, dataMap);
            }
        });
    }



    /**
     * Carries the combined result of the zip in uploadFiles: the OSS credential result, the final
     * file paths and the orientations as ids, all read once in onNext.
     */
    private static class UploadResult {
        private List<String> filePaths;
        private List<Integer> ids;
        private OssResultBean ossResult;

        public List<String> getFilePaths() {
            return filePaths;
        }

        public void setFilePaths(List<String> filePaths) {
            this.filePaths = filePaths;
        }

        public List<Integer> getIds() {
            return ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }

        public OssResultBean getOssResult() {
            return ossResult;
        }

        public void setOssResult(OssResultBean ossResult) {
            this.ossResult = ossResult;
        }
    }

    /**
     * 文件重命名
     *
     * @param path    文件目录
     * @param oldName 原来的文件名
     * @param newName 新文件名
     * @return the file now has newName (true also when the names match)
     */
    public boolean renameFile(String path, String oldName, String newName) {
        // Matching names are only logged, and a missing source file is logged and returns false.
        if (!oldName.equals(newName)) {//新的文件名和以前文件名不同时,才有必要进行重命名
            File file = new File(path + "/" + oldName);
            File file1 = new File(path + "/" + newName);
            // 重命名文件不存在
            if (!file.exists()) {
                Log.e("-----renameFile", newName + "  重命名文件不存在！");
                return false;
            }
            // An existing target is deleted and the rename retried, so the source replaces it; a
            // target that can't be deleted (a non-empty folder, say) ends it with false.
            if (file1.exists()) {
                if (!file1.delete()) {
                    return false;
                }
                // With the target now gone, the recursive call reaches renameTo directly. Example:
                // renaming a.jpg to b.jpg when b.jpg exists deletes b.jpg, then moves a.jpg onto
                // that name.
                boolean renamed = renameFile(path, oldName, newName);
                Log.e("-----renameFile", newName + "已经存在！删除原有的，创建新的");
                return renamed;
            } else {
                // renameTo's own result is returned, so a failed move yields false and the caller
                // keeps the old path.
                return file.renameTo(file1);
            }
        } else {
            Log.e("-----renameFile", "新文件名和旧文件名相同");
        }
        return true;
    }
}
