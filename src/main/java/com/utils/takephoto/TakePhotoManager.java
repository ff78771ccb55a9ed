/*
 * Entry point and hub of a photo session, kept as one static instance. The caller configures
 * items, permissions, bean and callback through chained setters and calls show(), which builds the
 * popup once; PhotoActivity later reports back through cancel() or handleResult(), which may first
 * downscale the image off the main thread. Both endings call the callback and then drop the static
 * instance, so each session needs fresh setup.
 */
package com.utils.takephoto;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TakePhotoManager {

    /**
     * Context of the first getInstance call; it is used as an Activity in show() and when
     * compressing.
     */
    private Context mContext;
    private String[] items;
    private String[][] permissions;
    private TakePhotoCallback callback;
    private PhotoBean photoBean;
    private PhotoPopupWindow popupWindow;

    /*是否开启调试*/
    private boolean debugEnabled = true;

    private TakePhotoManager(Context context) {
        this.mContext = context;
    }

    private void log(String msg) {
        if (debugEnabled) {
            Log.e("RxPhotos", msg);
        }
    }

    /**
     * Package-visible static holder; null until the first getInstance and again after destroy().
     */
    static TakePhotoManager instance;

    public static TakePhotoManager getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            instance = new TakePhotoManager(context);
        }
        return instance;
    }

    /**
     * 设置弹窗选项
     *
     * @param items 选项文案
     * @return TakePhotoManager
     */
    public TakePhotoManager setItems(String[] items) {
        this.items = items;
        return this;
    }

    /**
     * 设置权限
     * @param permissions 权限数组，与选项数组一一对应
     * @return TakePhotoManager
     */
    public TakePhotoManager setPermissions(String[][] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 设置拍照参数
     *
     * @param photoBean PhotoBean
     * @return TakePhotoManager
     */
    public TakePhotoManager setPhotoBean(PhotoBean photoBean) {
        this.photoBean = photoBean;
        return this;
    }


    /**
     * 设置 处理结果回调
     *
     * @param callback 结果回调
     * @return TakePhotoManager
     */
    public TakePhotoManager setCallback(TakePhotoCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 展示popup-window弹窗
     */
    public void show() {
        // The popup is built once per instance, from the setters' values at that time; setters
        // called after the first show() do not reach it.
        if (popupWindow == null) {
            log("开始创建popup-window");
            popupWindow = new PhotoPopupWindow(this.mContext, items, permissions, photoBean);
        }
        log("开始显示popup-window");
        ViewGroup rootView = ((Activity) this.mContext).findViewById(android.R.id.content);
        // The first child of the content frame, the root of the Activity's own layout, anchors the
        // popup.
        View anchor = rootView.getChildAt(0);
        popupWindow.showAt(anchor);
    }


    public static void destroy() {
        instance = null;
    }

    void cancel() {
        if (callback != null) {
            callback.onCancelled();
        }
        // Dropping the instance means a later getInstance builds a new manager with no callback or
        // settings.
        destroy();
    }

    void notifyResult(PhotoResult photoResult) {
        if (callback != null) {
            callback.onPhotoResult(photoResult);
        }
        destroy();
    }

    /**
     * 处理结果
     *
     * @param photoResult 结果
     * @param compress    是否压缩
     */
    void handleResult(PhotoResult photoResult, boolean compress) {

        if (compress) {
            Observable.just(photoResult)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<PhotoResult, PhotoResult>() {
                        @Override
                        public PhotoResult apply(PhotoResult result) {
                            log("正在压缩数据");
                            // Bounds are 720x1080: a 3000x4000 portrait photo gives 4000/1080 =
                            // 3.7, cast to 3.
                            Bitmap bitmap = ImageCompressor.compressFromUri((Activity) mContext, result.getUri(), 720, 1080);
                            // insertImage stores the downscaled bitmap in MediaStore, and its
                            // returned content Uri replaces the original.
                            result.setUri(Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null)));
                            result.setBitmap(bitmap);
                            return result;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<PhotoResult>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(PhotoResult result) {
                            handleCompressed(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            log("压缩结束");
                            notifyResult(photoResult);
                        }

                        @Override
                        public void onComplete() {
                            log("压缩结束");
                        }

                        private void handleCompressed(PhotoResult photoResult) {
                            log("压缩结束");
                            notifyResult(photoResult);
                        }
                    });
        } else {
            // Without compression the result is delivered synchronously on the caller's thread.
            notifyResult(photoResult);
        }
    }
}
