package com.cyterel.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * The app's directories and two system screens. The directories live in the app's external
 * files or cache area (internal storage when that is not mounted) and are created when asked for.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Downloaded files, e.g. the update APK: external files "Download" directory.
     */
    public static File getDownloadDir(Context context) {
        return mkdirs(externalFilesDir(context, Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * Saved pictures: the directory name under the external files "Pictures" directory.
     */
    public static File getStorageDir(Context context, String name) {
        return mkdirs(new File(externalFilesDir(context, Environment.DIRECTORY_PICTURES), name));
    }

    /**
     * The external cache directory.
     */
    public static String getCachePath(Context context) {
        return cacheDir(context).getAbsolutePath();
    }

    /**
     * The directory name under the external cache directory.
     */
    public static File getDiskCacheDir(Context context, String name) {
        return mkdirs(new File(cacheDir(context), name));
    }

    /**
     * Opens url in a browser.
     */
    public static void openBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Opens the system settings screen of this app; the return arrives in the fragment's
     * onActivityResult with requestCode.
     */
    public static void openAppSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivityForResult(intent, requestCode);
    }

    static File externalFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir != null ? dir : new File(context.getFilesDir(), type);
    }

    static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return mkdirs(dir != null ? dir : context.getCacheDir());
    }

    static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
