/*
 * Lets the user pick images from the camera or the gallery and returns their file paths to a
 * PictureResultListener. A button tap, or the startAction applied in setupViews, starts the camera
 * through CameraPermissionHelper or opens the Matisse picker. onActivityResult then dismisses this
 * fragment and either hands the paths to the callback or reports an error. noResultDelivered links
 * that step to onDismiss, which calls onFinish only when no paths were handed over. A denied
 * camera permission leads to one of two reusable alert dialogs, and returning from app settings
 * retries the permission check.
 */
package com.cyterel.efoto.dialog.picture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.util.FileUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseDialogFragment;
import com.cyterel.efoto.dialog.common.AlertDialogFragment;
import com.cyterel.efoto.helper.AppHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class PictureDialogFragment extends BaseDialogFragment {
    private static final int REQUEST_CODE_CAMERA = 111;
    private static final int REQUEST_CODE_GALLERY = 222;
    private static final int REQUEST_CODE_APP_SETTINGS = 123;
    private static final int START_ACTION_GALLERY = 1;
    private static final int START_ACTION_CAMERA = 22;
    private static final String G_FRAGMENT_COMMON_ALERT = "/fragment/com/lianxing/purchase/dialog/common/alert";

    private PictureResultListener callback;
    @BindView(R.id.btn_camera)
    AppCompatButton mBtnCamera;
    @BindView(R.id.btn_gallery)
    AppCompatButton mBtnGallery;
    @BindView(R.id.layout_root)
    LinearLayout mLayoutRoot;
    /**
     * Set by takePhoto from AppHelper.startCameraCapture; onActivityResult checks that it exists
     * when the capture returns.
     */
    private File photoFile;

    /**
     * Cleared once onPicked has been called, so onDismiss then skips onFinish.
     */
    private boolean noResultDelivered = true;
    /**
     * Passed to Matisse as the most images that may be selected; the camera path always yields
     * exactly one path.
     */
    private int maxSelectable = 1;
    /**
     * 1 opens the gallery and 22 the camera as soon as the views are set up, with the button row
     * hidden; 0 or any other value shows both buttons.
     */
    private int startAction = 0;
    private AlertDialogFragment permissionDialog;
    private AlertDialogFragment settingDialog;

    public void setStartAction(int startAction) {
        this.startAction = startAction;
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public PictureDialogFragment setCallback(PictureResultListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picture;
    }

    /**
     * 设置views
     *
     * @param savedInstanceState
     */
    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        applyStartAction();
    }

    @OnClick({R.id.btn_camera, R.id.btn_gallery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                CameraPermissionHelper.requestCameraPermission(this);
                break;
            case R.id.btn_gallery:
                openPicker(this, REQUEST_CODE_GALLERY, maxSelectable);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is dismissed on every outcome, so a cancelled pick also ends the dialog and
        // the callback receives onError.
        if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_GALLERY) {
            dismiss();
            if (resultCode != Activity.RESULT_OK) {
                notifyError();
                return;
            }

            // For example, RESULT_OK from the camera with photoFile null or never written falls
            // through to the final else and reports an error. An existing file with no callback
            // delivers nothing.
            if (requestCode == REQUEST_CODE_CAMERA && photoFile != null && photoFile.exists()) {
                if (callback != null) {
                    noResultDelivered = false;
                    callback.onPicked(Collections.singletonList(photoFile.getAbsolutePath()));
                }
            } else if (requestCode == REQUEST_CODE_GALLERY) {
                // With no callback nothing is delivered, and noResultDelivered stays true.
                if (callback != null) {
                    List<String> paths = Matisse.obtainPathResult(data);
                    noResultDelivered = false;
                    callback.onPicked(paths);
                }
            } else {
                notifyError();
            }
        }
        // After returning from settings the permission is checked again: if it is now granted the
        // photo is taken, otherwise it is requested again.
        if (requestCode == REQUEST_CODE_APP_SETTINGS) {
            CameraPermissionHelper.requestCameraPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed on; the helper ignores request codes other than its
        // own.
        CameraPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    void takePhoto() {
        photoFile = AppHelper.startCameraCapture(this, REQUEST_CODE_CAMERA);
    }

    void showPermissionDialog() {
        // Built once through ARouter and then reused, so its title, message and button are set
        // only the first time.
        if (null == permissionDialog) {
            permissionDialog = (AlertDialogFragment) ARouter.getInstance()
                    .build(G_FRAGMENT_COMMON_ALERT)
                    .navigation();
            permissionDialog.setCancelable(false);
            permissionDialog.setTitle(R.string.request_permission);
            permissionDialog.setMessage(R.string.permission_message);
            // The dialog is not cancelable, so only this button, which restarts the permission
            // check, or the default dismiss-only negative button closes it.
            permissionDialog.setPositiveButton((dialog, which) -> CameraPermissionHelper.requestCameraPermission(this));
        }
        permissionDialog.show(getChildFragmentManager(), permissionDialog.getClassName());
    }

    void showSettingDialog() {
        if (null == settingDialog) {
            settingDialog = (AlertDialogFragment) ARouter.getInstance()
                    .build(G_FRAGMENT_COMMON_ALERT)
                    .navigation();

            settingDialog.setCancelable(false);
            settingDialog.setTitle(R.string.application_setting);
            settingDialog.setMessage(R.string.permission_message);
            settingDialog.setPositiveButton((dialog, which) -> {
                // Hands REQUEST_CODE_APP_SETTINGS to FileUtils.openAppSettings; onActivityResult
                // answers that code by re-running the permission check.
                FileUtils.openAppSettings(this, REQUEST_CODE_APP_SETTINGS);
            });
        }
        settingDialog.show(getChildFragmentManager(), settingDialog.getClassName());
    }

    public interface PictureResultListener {
        void onFinish();

        void onPicked(List<String> paths);

        void onError(@Nullable String message);
    }

    private void applyStartAction() {
        // Null when the views are not bound, in which case startAction is not applied.
        if (null == mLayoutRoot) {
            return;
        }
        switch (startAction) {
            case START_ACTION_GALLERY:
                mLayoutRoot.setVisibility(View.GONE);
                // callOnClick runs the bound listener directly, so the request goes through
                // onViewClicked just as a tap would.
                mBtnGallery.callOnClick();
                break;
            case START_ACTION_CAMERA:
                mLayoutRoot.setVisibility(View.GONE);
                mBtnCamera.callOnClick();
                break;
            default:
                mLayoutRoot.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void notifyError() {
        if (null != callback) {
            callback.onError(null);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onFinish fires at most once, because the callback is dropped afterwards. After a
        // delivered result neither happens, and the callback stays set.
        if (callback != null && noResultDelivered) {
            callback.onFinish();
            callback = null;
        }
    }

    private static void openPicker(@NonNull final Fragment fragment, int requestCode, int maxSelectable) {
        // An unattached fragment cannot start the picker activity, so the call does nothing and no
        // result follows.
        if (!fragment.isAdded()) {
            return;
        }

        // countable numbers each selection, capture(false) leaves out the picker's own camera
        // entry, and thumbnails are drawn at half scale by PictureImageLoader.
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .theme(R.style.PictureDialogStyle)
                .countable(true)
                .maxSelectable(maxSelectable)
                .capture(false)
                .imageEngine(new PictureImageLoader()) // 图片加载bangzhu
                .thumbnailScale(0.5f)
                .forResult(requestCode);
    }
}
