/*
 * Asks for write access to external storage on behalf of UploadActivity and passes the outcome
 * back through one of three activity callbacks: granted, denied, or denied with never-ask-again.
 * requestStoragePermission either reports an existing grant at once or starts the system request,
 * and handlePermissionResult later interprets the answer to that request.
 */
package com.cyterel.efoto.efoto.upload;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(UploadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.onStoragePermissionGranted();
        } else {
            // Request code 1 is the value handlePermissionResult checks for, so both methods must
            // keep the same number; results for any other code are ignored there.
            ActivityCompat.requestPermissions(activity,storagePermissions, 1);
        }
    }

    static void handlePermissionResult(UploadActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onStoragePermissionGranted();
            } else {
                // After a denial, having no rationale to show means the user picked never ask
                // again, so the activity gets that callback instead of the plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
            }
        }
    }



}
