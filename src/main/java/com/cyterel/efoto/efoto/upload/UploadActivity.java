package com.cyterel.efoto.efoto.upload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.cyterel.common.hardware.HardwareManager;
import com.cyterel.common.hardware.camera.HardwareController;
import com.cyterel.common.hardware.listener.HardwareListener;
import com.cyterel.efoto.base.BaseActivity;
import com.cyterel.efoto.efoto.upload.live.LiveManageFragment;

/**
 * Host of the upload screen: GalleryFragment with the route extras as its arguments, and the
 * camera session whose listener and controller the hosted fragments use. The session exists only
 * for a camera upload (type 0); a card-reader upload (type 1) has none.
 */
public class UploadActivity extends BaseActivity {

    private HardwareManager hardwareManager;
    private GalleryFragment galleryFragment;

    @Override
    protected void init() {
        super.init();
        if (getIntent().getIntExtra("type", 0) != 1) {
            hardwareManager = new HardwareManager(this);
        }
        StoragePermissionHelper.requestStoragePermission(this);
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        galleryFragment = new GalleryFragment();
        // gallery_id, type and is_auto_upload as sent with the route.
        galleryFragment.setArguments(getIntent().getExtras());
        return galleryFragment;
    }

    public void setHardwareListener(HardwareListener listener) {
        if (hardwareManager != null) {
            hardwareManager.setHardwareListener(listener);
        }
    }

    public HardwareManager getHardwareManager() {
        return hardwareManager;
    }

    public HardwareController getHardwareController() {
        return hardwareManager == null ? null : hardwareManager.getController();
    }

    /**
     * The "相册/直播管理" tab: LiveManageFragment over the gallery, which keeps its state; Back
     * returns to it.
     */
    void showLiveManage() {
        getSupportFragmentManager().beginTransaction()
                .hide(galleryFragment)
                .add(getContainerId(), new LiveManageFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Back on the gallery asks before leaving, since it stops a running transfer.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && galleryFragment != null) {
            galleryFragment.onExitClick();
            return;
        }
        super.onBackPressed();
    }

    void onStoragePermissionGranted() {
        if (hardwareManager != null) {
            hardwareManager.start();
        }
    }

    void onStoragePermissionDenied() {
        Toast.makeText(this, "未获得存储权限，无法导入照片", Toast.LENGTH_SHORT).show();
    }

    void onStoragePermissionNeverAskAgain() {
        Toast.makeText(this, "存储权限已被拒绝，请在系统设置中开启", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hardwareManager != null) {
            hardwareManager.close();
        }
    }
}
