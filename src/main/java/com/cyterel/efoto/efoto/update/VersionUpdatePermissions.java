/*
 * Handles the REQUEST_INSTALL_PACKAGES permission for the update fragment.
 * requestInstallPermission either asks the system or installs straight away. onPermissionResult
 * routes the answer to install, to a rationale dialog, or to a dialog that leads to the settings
 * screen. Request code 2 links the request to its result.
 */
package com.cyterel.efoto.efoto.update;

import android.Manifest;
import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class VersionUpdatePermissions {
    private static final String[] installPermissions = {
            Manifest.permission.REQUEST_INSTALL_PACKAGES};

    static void requestInstallPermission(VersionUpdateFragment target) {
        if (!PermissionUtils.hasSelfPermissions(target.getActivity(), installPermissions)) {
            // The result comes back through the fragment's onRequestPermissionsResult, which
            // forwards it to onPermissionResult.
            target.requestPermissions(installPermissions, 2);
        } else {
            target.installApk();
        }
    }

    static void onPermissionResult(VersionUpdateFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                // verifyPermissions requires every entry in grantResults to be granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.installApk();
                } else {
                    // When no rationale should be shown, the system prompt will not appear again,
                    // so the user is sent to the unknown-sources settings screen. Otherwise the
                    // rationale dialog offers to ask again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, installPermissions)) {
                        target.showUnknownSourcesDialog();
                    } else {
                        target.showInstallPermissionDialog();
                    }
                }
                break;
            default:
                break;
        }
    }
}
