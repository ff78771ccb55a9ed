/*
 * Drives the upload screen. attachView subscribes to RxBus events and forwards them to the view
 * and to a single system progress notification. checkUploadedFiles and collectPhotoFiles scan
 * attached USB drives for JPEG files and mark those missing from an uploaded map. importUsbFiles
 * copies chosen files into the cache directory and builds rotated thumbnails. uploadFiles
 * compresses and renames the files, then hands their paths and storage credentials to the view.
 * The drive walks, the copying and decoding, and the compress-and-rename step run on the io
 * scheduler, and their results are delivered on the main thread.
 */
package com.cyterel.efoto.efoto.upload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.fat32.FatDirectory;
import com.github.mjdev.libaums.fs.fat32.FatFile;
import com.cyterel.common.RxBus;
import com.cyterel.common.hardware.device.HardwareDevice;
import com.cyterel.common.hardware.event.HardwareProgress;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.FileUtils;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.data.bean.gallery.ChildGalleryListBean;
import com.cyterel.efoto.data.bean.gallery.GalleryDetailBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.data.database.model.UploadRecord;
import com.cyterel.efoto.event.DownloadInfo;
import com.cyterel.efoto.event.Marker;
import com.cyterel.efoto.event.StatusResult;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.helper.ProgressUtil;
import com.cyterel.efoto.helper.UsbHelper;
import com.cyterel.efoto.subscriber.ProgressSubscriber;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the upload screen. bitmapCache holds both thumbnails, keyed by "seconds#name"
 * strings, and OssResultBean values, keyed by gallery id, so the two key sets must never
 * coincide.
 */
public class UploadPresenter extends BasePresenter<UploadContract.UploadView>
        implements UploadContract.Presenter {
    private GalleryDetailBean galleryDetail;
    private ObjectCache bitmapCache;
    private Map<String, GalleryHasUploadBean.PhotoBean> hasUploadedMap;
    /**
     * These three objects are created lazily by showProgressNotification on the first hardware
     * progress event and then reused, so later events update one notification instead of posting
     * new ones.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager mNotificationManager;
    private NotificationChannel notificationChannel;
    /**
     * Set only through setUsbHelper. Both checkUploadedFiles and importUsbFiles dereference it, so
     * it must be set before either of them runs.
     */
    private UsbHelper fileScanner;

    UploadPresenter(DataRepository dataRepository, ObjectCache cache) {
        super(dataRepository);
        bitmapCache = cache;
    }

    @Override
    public void attachView(UploadContract.UploadView view) {
        // Each subscriber turns off the loading indicator and moves to the main thread before
        // touching the view, because bus events can be posted from background threads.
        super.attachView(view);
        RxBus.getDefault().toObservable(DownloadInfo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<DownloadInfo>(this) {
            @Override
            protected boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                // The view gets the file path, the name, the bytes read so far and the total
                // length, which is enough to draw per-file byte progress.
                getView().showSizeProgress(downloadInfo.getFilePath(), downloadInfo.getFileName(), downloadInfo.getBytesRead(), downloadInfo.getContentLength());
            }
        });

        // Marker events only reach ProgressSubscriber's own onNext; this subscriber passes nothing
        // on to the view.
        RxBus.getDefault().toObservable(Marker.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<Marker>(this) {
            @Override
            protected boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onNext(Marker marker) {
                super.onNext(marker);
            }
        });

        RxBus.getDefault().toObservable(StatusResult.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<StatusResult>(this) {
            @Override
            protected boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onNext(StatusResult status) {
                super.onNext(status);
                // The identifier tells the view which upload the message and the success flag
                // belong to.
                getView().showUploadStatus(status.getIdentifier(), status.getMsg(), status.isSuccess());
            }
        });

        RxBus.getDefault().toObservable(HardwareProgress.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<HardwareProgress>(this) {
            @Override
            protected boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onNext(HardwareProgress progress) {
                super.onNext(progress);
                // Hardware progress goes both to the in-app view and to the system notification,
                // so it stays visible outside the screen. The notification carries no tap intent.
                getView().showProgress(progress.getTitle(), progress.getContent(), progress.getMax(), progress.getProgress());
                showProgressNotification(progress.getTitle(), progress.getContent(), progress.getMax(), progress.getProgress(), null);
            }
        });

        RxBus.getDefault().toObservable(HardwareDevice.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<HardwareDevice>(this) {
            @Override
            protected boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onNext(HardwareDevice device) {
                super.onNext(device);
                getView().showHardwareDevice(device);
            }
        });
    }

    /**
     * Builds the builder once, and on Android O and later the channel as well, then updates the
     * title, text and progress bar on every call. Each call posts under id 1, which is the id
     * cancelProgressNotification removes. The view must be attached, because the context comes
     * from getView().
     */
    private void showProgressNotification(String titleInfo, String contextInfo, int maxProgress, int currentProgress, @Nullable PendingIntent intent) {

        if (mNotificationManager== null){
            mNotificationManager= (NotificationManager) getView().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created again when none exists yet or the system no longer lists
                // it, for example after it has been deleted. Below Android O, NotificationCompat
                // ignores the channel id.
                if (notificationChannel == null || (mNotificationManager != null && !mNotificationManager.getNotificationChannels().contains(notificationChannel))) {
                    notificationChannel = new NotificationChannel("com.cyterel.efoto", "efoto", NotificationManager.IMPORTANCE_HIGH);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
                notificationBuilder = new NotificationCompat.Builder(getView().getContext(), "com.cyterel.efoto");
            } else {
                notificationBuilder = new NotificationCompat.Builder(getView().getContext(), "com.cyterel.efoto");
            }
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher).setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true);
        }
        // Passing false makes the bar determinate. For example, a max of 10 with a current value
        // of 4 shows the bar 40 percent full.
        notificationBuilder.setContentTitle(titleInfo)
                .setContentIntent(intent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(contextInfo)
                .setProgress(maxProgress, currentProgress, false);
        mNotificationManager.notify(1, notificationBuilder.build());
    }


    @Override
    public GalleryDetailBean getGalleryDetail() {
        return galleryDetail;
    }

    @Override
    public void loadChildGalleries(String galleryId) {
        // The child gallery list goes straight to the view. This subscriber keeps
        // ProgressSubscriber's default loading behaviour, since it does not override
        // shouldShowLoading.
        getDataManager().getChildGalleries(galleryId).subscribe(new ProgressSubscriber<ChildGalleryListBean>(this) {
            @Override
            public void onSuccess(ChildGalleryListBean childGalleriesBean) {
                super.onSuccess(childGalleriesBean);
                getView().showChildGalleries(childGalleriesBean);
            }
        });
    }

    @Override
    public void cancelProgressNotification() {
        // The manager is only obtained inside showProgressNotification, so it is still null if no
        // progress event has arrived yet.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(1);
        }
    }


    @Override
    public void checkUploadedFiles(List<UsbMassStorageDevice> devices, Map<String, GalleryHasUploadBean.PhotoBean> uploadedMap) {
        // With no devices there is no scan and no showDevices callback.
        if (CollectionUtils.isEmpty(devices)) {
            return;
        }
        List<Single<FileLists>> flowables = new ArrayList<>();
        for (UsbMassStorageDevice device : devices) {
            //获取U盘根目录文件列表
            ArrayList<UsbFile> rootList = fileScanner.listRootFiles(device);
            // listRootFiles runs on the calling thread, before any scheduler applies. A drive
            // whose root list is empty adds no Single, so it contributes nothing to the result.
            if (CollectionUtils.isEmpty(rootList)) {
                continue;
            }
            // Each deferred walk gets its own pair of lists, so walks of different drives never
            // write to a shared list; uploadedMap is only read.
            flowables.add(Single.fromCallable(() -> {
                FileLists fileLists = new FileLists();
                ArrayList<UsbFile> uploadList = new ArrayList<>();
                ArrayList<UsbFile> allCheckedList = new ArrayList<>();
                collectPhotoFiles(allCheckedList, uploadList, rootList, uploadedMap);
                fileLists.setFilesToUpload(uploadList);
                fileLists.setAllFiles(allCheckedList);
                return fileLists;
            }));
        }
        // When every drive was skipped, the method returns here and the view receives no
        // showDevices call.
        if (CollectionUtils.isEmpty(flowables)) {
            return;
        }
        // Zip waits for every drive's walk and concatenates the lists in device order. For
        // example, drive A with 3 photos (1 new) and drive B with 2 photos (both new) give 5
        // checked files and 3 to upload. If any walk throws, the zip fails and showDevices is not
        // called.
        Single.zip(flowables, objects -> {
            List<FileLists> list = new ArrayList<>();
            for (Object o : objects) {
                list.add((FileLists) o);
            }
            List<UsbFile> uploadFiles = new ArrayList<>();
            List<UsbFile> allCheckedFiles = new ArrayList<>();
            for (FileLists l : list) {
                uploadFiles.addAll(l.getFilesToUpload());
                allCheckedFiles.addAll(l.getAllFiles());
            }
            return new FileLists(uploadFiles, allCheckedFiles);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<FileLists>(this) {

            @Override
            public void onSuccess(FileLists fileLists) {
                super.onSuccess(fileLists);
                getView().showDevices(
                        fileLists.getAllFiles(), fileLists.getFilesToUpload());
            }
        });
    }

    /**
     * Walks the tree depth first. FatDirectory entries recurse through listFiles(); FatFile
     * entries are tested as photos. An IOException skips only the entry it came from; the walk
     * goes on with the next one.
     */
    public void collectPhotoFiles(List<UsbFile> allCheckedFiles, List<UsbFile> uploadFiles, List<UsbFile> files, Map<String, GalleryHasUploadBean.PhotoBean> hasUploadMap) {
        for (UsbFile file : files) {
            try {
                if (file instanceof FatDirectory) {
                    List<UsbFile> children = Arrays.asList(file.listFiles());
                    collectPhotoFiles(allCheckedFiles, uploadFiles, children, hasUploadMap);
                } else if (file instanceof FatFile) {
                    // The test is a case-sensitive substring match on the whole absolute path, so
                    // a file counts when its name or any folder above it contains JPEG or JPG. For
                    // example, /DCIM/IMG_1.JPG counts but /DCIM/img_1.jpg does not.
                    if (file.getAbsolutePath().contains("JPEG") || file.getAbsolutePath().contains("JPG")) {
                        // The key is the last-modified time in whole seconds, then '#', then the
                        // file name, passed through trimAfterDot. For example, a file modified at
                        // 5000 ms and named IMG_1.JPG starts as "5#IMG_1.JPG". importUsbFiles
                        // builds rawName the same way.
                        String name = file.lastModified() / 1000 + "#" + file.getName();
                        String trimName = AppHelper.trimAfterDot(name);
                        // Every photo found is recorded as checked. It is also queued for upload
                        // when the map is empty or does not contain the photo's key.
                        Collections.addAll(allCheckedFiles, file);
                        if (CollectionUtils.isEmpty(hasUploadMap)) {
                            Collections.addAll(uploadFiles, file);
                        } else if (!hasUploadMap.containsKey(trimName)) {
                            Collections.addAll(uploadFiles, file);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUsbHelper(UsbHelper scanner) {
        this.fileScanner = scanner;
    }

    @Override
    public void loadUploadedFolders(String galleryId, String start, boolean allMember) {
        // loadUploadedFolders, loadUploadedItems and loadNotUploadedItems run the same query; they
        // differ only in which view method receives the map.
        getDataManager().getUploadedMap(galleryId, start, allMember).subscribe(new ProgressSubscriber<Map<String, GalleryHasUploadBean.PhotoBean>>(this) {
            @Override
            public void onSuccess(Map<String, GalleryHasUploadBean.PhotoBean> list) {
                super.onSuccess(list);
                hasUploadedMap = list;
                getView().showUploadedFolders(list);
            }
        });
    }

    @Override
    public void importUsbFiles(List<UsbFile> files) {
        // There is one Single per file. concat runs them one after another, so copies and decodes
        // happen in sequence, not in parallel.
        List<Single<ProcessedPhoto>> childList = new ArrayList<>();
        for (UsbFile child : files) {
            // Single.just only wraps the file; the copy and the decoding inside map run when
            // concat subscribes, which happens on the io scheduler.
            childList.add(Single.just(child).map(usbFile -> {
                // Each file is copied into the cache directory under its path on the drive, so two
                // source files with the same name in different folders keep apart.
                String path = FileUtils.getCachePath((getView()).getContext()) + child.getAbsolutePath();
                ProcessedPhoto processedPhoto = new ProcessedPhoto();
                UploadItem info = new UploadItem();
                // Creates the mirrored folder path under the cache directory before copying. Copy
                // progress is not passed on.
                new File(path).getParentFile().mkdirs();
                fileScanner.copyFile(usbFile, path, progress -> {

                });
                File file = new File(path);
                // The copy takes the source's last-modified time, because rawName below is derived
                // from file.lastModified() and has to match the key collectPhotoFiles builds from
                // the file on the drive.
                file.setLastModified(usbFile.lastModified());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first decode reads only the image bounds, not the pixels, so the sample
                // ratio can be chosen before any memory is spent on pixels.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int actualWidth = options.outWidth;
                int actualHeight = options.outHeight;
                // loadSize is the 140dp thumbnail edge in pixels. When it is positive it caps both
                // desired dimensions; otherwise the full image size is used, since inSampleSize is
                // still 1 here.
                int loadSize = ScreenUtils.getDimensionPixelSize(R.dimen.dp_140);

                int desiredWidth;
                int desiredHeight;

                int ratio = 1;
                if (loadSize > 0) {
                    desiredWidth = loadSize;
                } else {
                    desiredWidth = actualWidth / options.inSampleSize;

                }

                if (loadSize > 0) {
                    desiredHeight = loadSize;
                } else {
                    desiredHeight = actualHeight / options.inSampleSize;
                }
                // The desired size never exceeds the actual size. Example: a 4000x3000 photo with
                // a 420 px loadSize gives a desired size of 420x420, and ratio doubles to 16, the
                // first power of two at which both 4000/ratio and 3000/ratio are at most 420.
                desiredWidth = Math.min(actualWidth, desiredWidth);
                desiredHeight = Math.min(actualHeight, desiredHeight);
                // 计算压缩比例
                while (options.outHeight / ratio > desiredHeight || options.outWidth / ratio > desiredWidth) {
                    ratio *= 2;// 变为2的次方
                }

                // 计算实际大小
                options.inSampleSize = ratio;
                // This second decode reads the pixels at the chosen power-of-two sample size.
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                // The orientation is -1 when the EXIF tag is missing. Only the 90, 180 and 270
                // rotations change the matrix; every other value leaves it as the identity.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                    default:
                        break;
                }
                // A null bitmap leaves processedPhoto without a file, and the filter below drops
                // it, so files that cannot be decoded never reach the view.
                if (bitmap != null) {
                    // The rotation is applied by copying the bitmap through the matrix; passing
                    // true filters the result for smoother scaling.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The stored width and height are the desired bounds, not the decoded bitmap's
                    // size, and they are not swapped for 90 or 270 degree rotations.
                    info.setHeight(desiredHeight);
                    info.setWidth(desiredWidth);
                    info.setOrientation(orientation);
                    String fileName = file.getName();
                    // Built the same way as the key in collectPhotoFiles; the thumbnail is cached
                    // under this name.
                    String rawName = AppHelper.trimAfterDot(TextUtils.concat(String.valueOf(file.lastModified() / 1000), "#", fileName).toString());
                    info.setRawName(rawName);
                    bitmapCache.put(rawName, bitmap);
                    processedPhoto.setFile(file);
                    processedPhoto.setUploadInfo(info);
                }
                return processedPhoto;
            }));
        }

        // concat keeps the input order, the filter drops failed decodes, and each surviving photo
        // is shown as soon as it is ready. An exception in any map step, such as the copy or the
        // EXIF read, ends the whole stream, so later files are not processed.
        Single.concat(childList).filter((Predicate<ProcessedPhoto>) photo -> photo.getFile() != null).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ProcessedPhoto>(this) {
            @Override
            public void onNext(ProcessedPhoto photo) {
                super.onNext(photo);
                getView().showUploadTask(photo.getFile(), photo.getUploadInfo());
            }

            @Override
            protected boolean shouldShowLoading() {
                return false;
            }
        });
    }

    @Override
    public void updateUploadTask(String galleryId, String fileKey, String status) {
        // The repository takes status, fileKey and galleryId, the reverse of this method's
        // parameter order. Only completion hides the progress and logs.
        getDataManager().updateUploadTask(status, fileKey, galleryId).subscribe(new ProgressSubscriber<Object>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                getView().hideProgress();
                Logger.d("updatePhotoDb  success");
            }

        });

    }

    @Override
    public void saveUploadTask(String galleryId, String filePath, int objectHandle, String storagePath, UploadItem info) {
        UploadRecord record = new UploadRecord();
        // objectHandle becomes the record's order value.
        record.setOrder(objectHandle);
        // filePath, galleryId and storagePath fill the record's path, album and device fields.
        // Every other field is copied from the UploadItem.
        record.setFilePath(filePath);
        record.setOldName(galleryId);
        record.setImgMapKey(storagePath);
        record.setSelected(info.isSelected());
        record.setDate(info.getDate());
        record.setPath(info.getPath());
        record.setFileName(info.getFileName());
        record.setHeight(info.getHeight());
        record.setOrientation(info.getOrientation());
        record.setSuffix(info.getSuffix());
        record.setRawName(info.getRawName());
        record.setActionText(info.getActionText());
        record.setWidth(info.getWidth());
        // The record is saved without the loading indicator; only successful completion is handled
        // here.
        getDataManager().saveUploadTask(record).subscribe(new ProgressSubscriber<Object>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                Logger.d("saveToDb :   filePath:" + filePath + "  success");
            }

            @Override
            protected boolean shouldShowLoading() {
                return false;
            }
        });
    }

    @Override
    public void uploadFiles(String galleryId, List<String> newNameList, List<String> catchTimes,
                            List<File> oldFiles, List<Integer> orientations, OssRequest ossRequest,
                            boolean keepRaw, List<Boolean> landscapeList, boolean showProgress,
                            boolean isRetouch, List<String> releaseIds) {
        // All five lists must be non-empty. If any of them is empty, the call ends with no upload
        // and no view callback.
        if (CollectionUtils.isEmpty(newNameList)) {
            return;
        }

        if (CollectionUtils.isEmpty(catchTimes)) {
            return;
        }

        if (CollectionUtils.isEmpty(oldFiles)) {
            return;
        }

        if (CollectionUtils.isEmpty(orientations)) {
            return;
        }

        if (CollectionUtils.isEmpty(releaseIds)) {
            return;
        }

        // Filled inside the first Single with each original file's length in bytes, measured
        // before compression, and later passed to onUploadStarted.
        List<Long> sizeList = new ArrayList<>();

        // Stage one records the sizes, then either passes the files through unchanged (keepRaw) or
        // compresses each one.
        Observable<List<File>> ossObservable = Single.fromCallable(() -> {
            for (int i = 0; i < oldFiles.size(); i++) {
                sizeList.add(oldFiles.get(i).length());
            }
            return oldFiles;
        }).toObservable().flatMap((Function<List<File>, ObservableSource<List<File>>>) l -> {
            if (keepRaw) {       //不重命名
                return Single.just(l).toObservable();
            }
            // With no context, the view is finished and an empty stream is returned. The zip below
            // then completes without emitting, so onUploadStarted is not called.
            if (getView().getContext() == null) {
                getView().finish();
                return Observable.empty();
            }
            List<Single<File>> fileObservable = new ArrayList<>();
            for (int i = 0; i < l.size(); i++) {
                File oldFile = l.get(i);
                // Each file gets its own compression Single. The zip below waits for all of them
                // and keeps the input order, so compressed file i still lines up with newNameList
                // entry i.
                fileObservable.add(FileUtils.compressImage(getView().getContext(), oldFile.getAbsolutePath()));
            }

            return Single.zip(fileObservable, objects -> {
                List<File> fileList = new ArrayList<>(objects.length);
                for (Object object : objects) {
                    fileList.add((File) object);
                }
                return fileList;
            }).doOnSubscribe(call -> {
                if (showProgress) {
                    // The dialog appears only when showProgress is set. Example: 12 files shows
                    // "12张图片处理中，请稍候". It is dismissed on both success and error.
                    ProgressUtil.showProgressCancelable(getView().getContext(), CollectionUtils.size(l) + "张图片处理中，请稍候", false);
                }
            }).toObservable();
        });
        // Reads the cached credentials only to decide whether to refresh; the credentials actually
        // used come from the repository call below.
        OssResultBean ossCache = (OssResultBean) bitmapCache.get(galleryId);
        boolean refresh = false;
        // Fresh credentials are requested when nothing is cached for the gallery, or when fewer
        // items are granted than files are named. Example: 3 granted for 5 names forces a refresh.
        if (ossCache == null || CollectionUtils.isEmpty(ossCache.getGrantedItems())) {
            refresh = true;
        } else if (CollectionUtils.size(ossCache.getGrantedItems()) < CollectionUtils.size(newNameList)) {
            refresh = true;
        }
        Observable<OssResultBean> ossTokenObservable = getDataManager().getOssCredentials(
                ossRequest.getId(), ossRequest, refresh, CollectionUtils.size(newNameList))
                .toObservable();


        // Zip pairs the single file list with the single credentials result. If either of them
        // errors, onError runs instead and the dialog is closed.
        Observable.zip(ossObservable, ossTokenObservable, (result, ossInfo) -> {
            OssUploadResult uploadResult = new OssUploadResult();
            uploadResult.setOssResult(ossInfo);
            List<String> newPathList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                File file = result.get(i);
                if (!keepRaw) {
                    String newFileName = newNameList.get(i);
                    // Renames in place inside the file's own directory, so a compressed copy keeps
                    // its location and takes the new name; if the rename fails, or another file of
                    // this batch (same name, other folder) took that name, it keeps its own.
                    boolean renamed = !newPathList.contains(new File(file.getParent(), newFileName).getAbsolutePath())
                            && renameFile(file.getParent(), file.getName(), newFileName);
                    File newFile = renamed ? new File(file.getParent(), newFileName) : file;
                    newPathList.add(newFile.getAbsolutePath());
                } else {
                    // With keepRaw, the paths point to the original files, which are neither
                    // compressed nor renamed.
                    newPathList.add(file.getAbsolutePath());
                }
            }
            // Orientations pass through unchanged; paths follow the order of the file list.
            uploadResult.setOrientations(orientations);
            uploadResult.setPaths(newPathList);
            return uploadResult;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<OssUploadResult>(this) {

            @Override
            protected boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onNext(OssUploadResult uploadResult) {
                super.onNext(uploadResult);
                if (showProgress) {
                    ProgressUtil.dismiss();
                }
                // newNameList, catchTimes and releaseIds are passed through unchanged; sizeList
                // holds the sizes measured before compression in stage one.
                getView().onUploadStarted(uploadResult.getPaths(), newNameList, catchTimes, uploadResult.getOrientations(), sizeList, uploadResult.getOssResult(), releaseIds, keepRaw);

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (showProgress) {
                    ProgressUtil.dismiss();
                }
            }
        });

    }

    /**
     * Carries the final paths, the unchanged orientations and the credentials to onUploadStarted.
     */
    private static class OssUploadResult {
        private OssResultBean ossResult;

        public List<String> getPaths() {
            return uploadedPaths;
        }

        public void setPaths(List<String> newPaths) {
            this.uploadedPaths = newPaths;
        }

        private List<String> uploadedPaths;

        public List<Integer> getOrientations() {
            return orientations;
        }

        public void setOrientations(List<Integer> orientations) {
            this.orientations = orientations;
        }

        private List<Integer> orientations;

        public OssResultBean getOssResult() {
            return ossResult;
        }

        public void setOssResult(OssResultBean ossResult) {
            this.ossResult = ossResult;
        }
    }

    @Override
    public void loadGalleryDetail(String galleryId) {
        // getGalleryDetail returns null until this has succeeded.
        getDataManager().getGalleryDetail(galleryId).subscribe(new ProgressSubscriber<GalleryDetailBean>(this) {
            @Override
            public void onSuccess(GalleryDetailBean galleryDetailBean) {
                super.onSuccess(galleryDetailBean);
                galleryDetail = galleryDetailBean;
                getView().showGalleryDetail(galleryDetailBean);
            }
        });
    }

    @Override
    public void loadUploadedItems(String galleryId, String start, boolean allMember) {
        getDataManager().getUploadedMap(galleryId, start, allMember).subscribe(new ProgressSubscriber<Map<String, GalleryHasUploadBean.PhotoBean>>(this) {
            @Override
            public void onSuccess(Map<String, GalleryHasUploadBean.PhotoBean> list) {
                super.onSuccess(list);
                hasUploadedMap = list;
                getView().showUploadedItems(list);
            }
        });
    }

    @Override
    public void loadNotUploadedItems(String galleryId, String start, boolean allMember) {
        getDataManager().getUploadedMap(galleryId, start, allMember).subscribe(new ProgressSubscriber<Map<String, GalleryHasUploadBean.PhotoBean>>(this) {
            @Override
            public void onSuccess(Map<String, GalleryHasUploadBean.PhotoBean> list) {
                super.onSuccess(list);
                hasUploadedMap = list;
                getView().showNotUploadedItems(list);
            }
        });
    }

    /**
     * 重命名文件
     *
     * @param path    路径
     * @param oldname 原来的文件名
     * @param newname 新文件名
     * @return the file now has newname (true also when the names match)
     */
    public boolean renameFile(String path, String oldname, String newname) {
        // When the names are equal, the method returns true at the end without touching the disk,
        // even if the file does not exist.
        if (!oldname.equals(newname)) {//新的文件名和以前文件名不同时，才有必要进行重命名
            File oldfile = new File(path + "/" + oldname);
            File newfile = new File(path + "/" + newname);
            if (!oldfile.exists()) {
                android.util.Log.e("-----renameFile", newname + "  重命名文件不存在！");
                return false;//重命名文件不存在
            }
            // An existing target is deleted first; the method then calls itself to do the rename,
            // and logs afterwards. A target that can't be deleted ends it with false.
            if (newfile.exists()) {
                //当前存在需要删除后再次重新创建才有效
                if (!newfile.delete()) {
                    return false;
                }
                // The recursive call no longer finds a target, so it goes straight to renameTo;
                // the recursion goes one level deep unless the target reappears in between.
                boolean renamed = renameFile(path, oldname, newname);
                android.util.Log.e("-----renameFile", newname + "已经存在！删除原有的，创建新的");
                return renamed;
            } else {
                // renameTo's result is returned as is. False means the file keeps its old name,
                // and uploadFiles then uses that old path.
                return oldfile.renameTo(newfile);
            }
        } else {
            android.util.Log.e("-----renameFile", "新文件名和旧文件名相同");
        }
        return true;
    }

    /**
     * Holds one scan result, namely every photo found plus the subset to upload; it is used both
     * per drive and for the merged total.
     */
    private static class FileLists {
        private List<UsbFile> filesToUpload;
        private List<UsbFile> allFiles;

        public List<UsbFile> getFilesToUpload() {
            return filesToUpload;
        }

        public List<UsbFile> getAllFiles() {
            return allFiles;
        }

        public void setAllFiles(List<UsbFile> allFiles) {
            this.allFiles = allFiles;
        }

        public void setFilesToUpload(List<UsbFile> filesToUpload) {
            this.filesToUpload = filesToUpload;
        }

        public FileLists() {
        }

        public FileLists(List<UsbFile> filesToUpload, List<UsbFile> allFiles) {
            this.filesToUpload = filesToUpload;
            this.allFiles = allFiles;
        }
    }

    /**
     * A null file marks a photo whose thumbnail could not be decoded.
     */
    private static class ProcessedPhoto {
        private File mFile;

        public File getFile() {
            return mFile;
        }

        public void setFile(File file) {
            this.mFile = file;
        }

        private UploadItem uploadInfo;   //图片上传确认信息

        public UploadItem getUploadInfo() {
            return uploadInfo;
        }

        public void setUploadInfo(UploadItem info) {
            this.uploadInfo = info;
        }
    }
}
