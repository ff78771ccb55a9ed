/*
 * Lets the user pick where an album's photos come from and shows upload progress. Camera and
 * storage choices go to the presenter, which replies through onGalleryUploadSelected to open the
 * next screen. The photo choice asks for storage permission, binds and starts UploadService, then
 * opens a picker. The picked files become index-aligned lists for presenter.uploadFiles, and the
 * presenter's onUploadStart passes the batch to the bound service over AIDL. Progress arrives as
 * broadcasts that the receiver registered in setupViews forwards to onUploadProgress, and
 * onDestroy unbinds the service and unregisters the receiver.
 */
package com.cyterel.efoto.dialog.uploadtype;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.cyterel.common.dialog.LoadingDialog;
import com.cyterel.efoto.R;
import com.cyterel.efoto.UploadAidl;
import com.cyterel.efoto.base.BaseDialogFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.dialog.picture.PictureDialogFragment;
import com.cyterel.efoto.efoto.upload.UploadEventReceiver;
import com.cyterel.efoto.efoto.upload.UploadService;
import com.cyterel.efoto.event.DownloadInfo;
import com.cyterel.efoto.event.ProgressCount;
import com.cyterel.efoto.event.StatusResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class UploadTypeDialogFragment extends BaseDialogFragment implements UploadTypeContract.UploadTypeView {

    // 路由自动注入相册id
    @Autowired(name = "ablum_id")
    String albumId;
    @Inject
    UploadTypeContract.UploadTypePresenter presenter;
    /**
     * Created on the first photo upload and reused afterwards, so its picker settings persist;
     * each run replaces only its callback.
     */
    PictureDialogFragment pictureDialog;
    @Inject
    Gson gson;
    @Inject
    ObjectCache cacheStore;
    @BindView(R.id.rb_auto)
    RadioButton mRbAuto;
    @BindView(R.id.rb_hand)
    RadioButton mRbHand;
    @BindView(R.id.rb_camare)
    AppCompatTextView mRbCamare;
    @BindView(R.id.rb_storage)
    AppCompatTextView mRbStorage;
    @BindView(R.id.rb_photo)
    AppCompatTextView mRbPhoto;
    @BindView(R.id.rg_1)
    RadioGroup mRg1;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.frame_progress_bar)
    FrameLayout mBaseProgressBar;
    @BindView(R.id.tv_upload_percent)
    AppCompatTextView mTvUploadPercent;
    @BindView(R.id.layout_progress)
    View mLayoutProgress;
    @BindString(R.string.upload_percent_with_holder)
    String mUploadPercentWithHolder;
    @BindString(R.string.upload_success_with_holder)
    String mUploadSuccessWithHolder;

    /**
     * Assigned only when the service connection reports onServiceConnected; onUploadStart calls
     * the service through it.
     */
    private UploadAidl uploadService;
    /**
     * Set only once startPictureUpload has bound the service; onDestroy checks it to decide
     * whether to unbind.
     */
    private UploadServiceConnection serviceConnection;
    //进度广播接收器
    private UploadEventReceiver progressReceiver = new UploadEventReceiver();
    /**
     * Only the gallery progress callback does anything; single-picture and total-progress events
     * arrive but are ignored here.
     */
    private UploadEventReceiver.UploadEventListener progressListener = new UploadEventReceiver.UploadEventListener() {
        @Override
        public void onGalleryUploadBack(ProgressCount progressCount) {
            //上传进度
            onUploadProgress(progressCount);
        }

        @Override
        public void onSinglePicCallback(DownloadInfo downloadInfo) {

        }

        @Override
        public void onTotalProgress(StatusResult statusResult) {

        }
    };
    /**
     * Refilled from the object cache under "galleryHasUploadBean" each time pictures are picked.
     */
    Map<String, GalleryHasUploadBean.PhotoBean> galleryHasUploadMap;

    /**
     * Source code sent as the "type" extra when a gallery is chosen: 0 for rb_camare, 1 for
     * rb_storage, 2 for rb_photo, set in onClick before the presenter is called.
     */
    int uploadType;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload_type;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog window with a LoadingDialog built on mContext.
        return new LoadingDialog(mContext);
    }

    @Override
    protected FrameLayout getProgressBar() {
        // Gives the base class this frame layout to use as its progress container.
        return mBaseProgressBar;
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        //注册广播接收器
        registerProgressReceiver();
        // Resets the bar and label to 0% before any broadcast can update them.
        mProgressBar.setProgress(0);
        mTvUploadPercent.setText(String.format(mUploadPercentWithHolder, "0%"));
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.rb_camare, R.id.rb_photo, R.id.rb_storage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_camare:

                // The auto radio button's state goes in as the last flag, isAutoUpload.
                uploadType = 0;
                // albumId goes in as galleryId, with an empty start and allMember false.
                presenter.uploadFromCamera(albumId, "", false, mRbAuto.isChecked());
                break;
            case R.id.rb_photo:
                // Recorded before the permission result, so it stays 2 even when the permission is
                // denied.
                uploadType = 2;
                // The permission is requested on every tap; the picker flow starts only when it is
                // granted, and a denial does nothing further.
                new RxPermissions((Activity) mContext)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(granted -> {
                    if(granted) {
                        startPictureUpload();
                    }
                });
                break;
            case R.id.rb_storage:
                uploadType = 1;
                // Storage goes straight to the presenter with an empty start and allMember false,
                // with no permission request.
                presenter.uploadFromStorage(albumId, "", false);
                break;
        }
    }

    /**
     * Points progressReceiver at progressListener before registering it, so the first broadcast
     * already has a listener to reach.
     */
    private void registerProgressReceiver() {
        // 注册广播接收器
        progressReceiver.setListener(progressListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("GalleryUploadBackEvent");
        filter.addAction("SinglePicCallbackEvent");
        filter.addAction("TotalProgressEvent");
        // Registered on mContext, so the unregisterReceiver in onDestroy must use the same
        // context.
        mContext.registerReceiver(progressReceiver, filter);
    }

    /**
     * Binds and starts UploadService before showing the picker, so the proxy can be ready by the
     * time onUploadStart hands over the batch. The picker allows up to 9 selections, and its
     * finish callback dismisses this dialog.
     */
    private void startPictureUpload() {
        Intent uploadIntent = new Intent(mContext, UploadService.class);
        serviceConnection = new UploadServiceConnection();
        // BIND_AUTO_CREATE creates the service if needed, and the explicit start below keeps it
        // running apart from this binding.
        mContext.bindService(uploadIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0以上通过startForegroundService启动service
            mContext.startForegroundService(uploadIntent);
        } else {
            mContext.startService(uploadIntent);
        }
        // Settings are applied only when the picker is created; a reused picker keeps them.
        if (pictureDialog == null) {
            pictureDialog = (PictureDialogFragment) ARouter.getInstance()
                    .build("/fragment/com/lianxing/purchase/mall/picture").navigation();
            pictureDialog.setMaxSelectable(9);
            pictureDialog.setStartAction(1);
        }

        // Set on every run, replacing any callback left from an earlier run on the reused picker.
        pictureDialog.setCallback(new PictureDialogFragment.PictureResultListener() {
            @Override
            public void onPicked(List<String> paths) {
                galleryHasUploadMap = (Map<String, GalleryHasUploadBean.PhotoBean>) cacheStore.get(
                        "galleryHasUploadBean");
                final List<File> selectedFiles = new ArrayList<>();
                List<String> nameList = new ArrayList<>();
                List<String> timeStampList = new ArrayList<>();
                List<Integer> orientations = new ArrayList<>();
                List<String> releaseIds = new ArrayList<>();
                // Adds exactly one entry per path to each list in the same order, so index i in
                // every list describes the same file.
                for (String path : paths) {
                    File file = new File(path);
                    // lastModified is in milliseconds and the division yields whole seconds, e.g.
                    // 12345678 becomes "12345"; a missing file gives 0 and so "0".
                    String timeStamp = String.valueOf(file.lastModified() / 1000);
                    // Stays -1 when reading the EXIF data fails or the file has no orientation
                    // tag.
                    int orientation = -1;
                    try {
                        orientation = new ExifInterface(file.getAbsolutePath())
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                    } catch (IOException e) {
                        // An unreadable file still gets entries in all lists, with orientation -1.
                        e.printStackTrace();
                    }
                    orientations.add(orientation);
                    nameList.add(file.getName());
                    timeStampList.add(timeStamp);
                    selectedFiles.add(file);
                    // Release ids are left as empty strings.
                    releaseIds.add("");
                }
                // Fixed request values: number 1, suffix "jpg" and the album id, independent of
                // how many files were picked.
                OssRequest request = new OssRequest();
                request.setNumber(1);
                request.setSuffix("jpg");
                request.setId(albumId);
                // The boolean flags map in order to keepNames true, withProgress false and
                // removeTaskId true.
                presenter.uploadFiles(albumId, nameList, timeStampList, selectedFiles, orientations,
                        request, true, false, true, releaseIds);
            }

            @Override
            public void onError(@Nullable String message) {

            }

            @Override
            public void onFinish() {
                // Closing the picker also closes this dialog; the service binding and receiver
                // stay until onDestroy.
                dismiss();
            }
        });
        pictureDialog.show(getChildFragmentManager(), pictureDialog.getClassName());
    }

    /**************************
     * CALLBACKS
     ***********************/

    @Override
    public void onGalleryUploadSelected(final String galleryId,
                                        Map<String, GalleryHasUploadBean.PhotoBean> uploadBeanMap) {
        // Opens the next screen with the gallery id, the source code from uploadType and the
        // current auto radio state, then closes this dialog.
        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/test")
                .withString("gallery_id", galleryId).withInt("type", uploadType).withBoolean("is_auto_upload",mRbAuto.isChecked()).navigation();
        dismiss();
    }

    @Override
    public void onUploadProgress(ProgressCount progressCount) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        // The bar's max comes from onUploadStart, while the label uses progressCount's own max.
        mProgressBar.setProgress(progressCount.getCount());
        // Integer percent, e.g. a count of 3 with a max of 8 gives 3*100/8 = 37%.
        if (progressCount.getCount() < progressCount.getMax()) {
            mTvUploadPercent.setText(String.format(mUploadPercentWithHolder,
                    progressCount.getCount() * 100 / progressCount.getMax() + "%"));
        } else if (progressCount.getCount() == progressCount.getMax()) {
            // When count equals max, the label switches to the success text with "100%".
            mTvUploadPercent.setText(String.format(mUploadSuccessWithHolder, "100%"));
        }
        // Once count reaches or passes max, the layout is hidden, so the success text set just
        // above is not visible.
        if (progressCount.getCount() >= progressCount.getMax()) {
            mLayoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinished() {
        dismiss();
    }

    @Override
    public void onUploadStart(List<String> filePaths, List<String> nameList, List<String> timeStampList,
                              List<Integer> orientations, List<Long> fileSizes,
                              OssResultBean ossResultBean, List<String> releaseIds) {
        try {
            // Sends the batch to UploadService through the AIDL proxy, with ossResultBean
            // serialised to JSON by Gson and albumId as the target album.
            uploadService.upload(filePaths, nameList, timeStampList, orientations, fileSizes, true,
                    albumId, gson.toJson(ossResultBean), releaseIds, true);
            showToast("开始上传……");
        } catch (RemoteException e) {
            e.printStackTrace();
            // The service never took the batch: no upload started, so no progress is set up.
            showToast("上传失败");
            return;
        }
        // Reached only after a successful hand-off; one step per name, e.g. 4 names gives max 4.
        mProgressBar.setMax(nameList.size());
    }

    @Override
    public void onDestroy() {
        // Releases what startPictureUpload bound and what setupViews registered.
        super.onDestroy();
        //解绑服务
        if (mContext != null && serviceConnection != null) {
            mContext.unbindService(serviceConnection);
        }
        if (progressReceiver != null && mContext != null) {
            // 注销广播接收器
            mContext.unregisterReceiver(progressReceiver);
        }
    }

    //服务连接
    public class UploadServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //成功
            uploadService = UploadAidl.Stub.asInterface(service);
        }

        /**
         * Does nothing, so uploadService keeps whatever proxy it last held.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }


}
