/*
 * Shows a dialog explaining that camera and storage permissions are needed; confirming opens this
 * app's system details screen, where permissions can be switched on, and cancelling only closes
 * the dialog.
 */
package com.utils.takephoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class PermissionGuide {
    public static void showPermissionGuide(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("因APP获取图片需要相机和读写权限，请打开设置页面，点击权限")
                .setPositiveButton("确认", (dialogInterface, which) -> {
                    Intent intent = new Intent();
                    // NEW_TASK lets the settings screen start even when the context passed in is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getApplicationInfo().packageName, null));
                    context.startActivity(intent);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                .create();
        dialog.show();
    }
}
