/*
 * Gates camera use on the CAMERA runtime permission for a PictureDialogFragment.
 * requestCameraPermission either starts the capture at once or asks the system.
 * onPermissionResult, fed from the fragment's onRequestPermissionsResult, takes the photo if
 * permission is granted, or shows one of the fragment's two explanation dialogs if it is denied.
 */
package com.cyterel.efoto.dialog.picture;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 0;
    private static final String[] cameraPermissions = {android.Manifest.permission.CAMERA};

    static void requestCameraPermission(PictureDialogFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
            fragment.takePhoto();
        } else {
            fragment.requestPermissions(cameraPermissions, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    static void onPermissionResult(
            PictureDialogFragment fragment, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.takePhoto();
            } else {
                // False after a denial means the system will not prompt again, so the settings
                // dialog is shown instead.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
                    fragment.showSettingDialog();
                } else {
                    fragment.showPermissionDialog();
                }
            }
        }
    }

}
