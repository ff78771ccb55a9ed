package com.cyterel.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Single;

/**
 * The app's directories and two system screens. The directories live in the app's external
 * files or cache area (internal storage when that is not mounted) and are created when asked for.
 * Image files: compressed copies for upload and files for camera captures.
 */
public final class FileUtils {

    /**
     * Longest side, in px, of a compressed image.
     */
    private static final int MAX_SIDE = 1600;
    private static final int JPEG_QUALITY = 80;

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

    /**
     * On subscription decodes the image at path, scales it so its longest side is at most
     * MAX_SIDE and writes it as a new JPEG into the "compress" cache directory. Emits that file;
     * the original is left as it is. Fails with IOException when the image cannot be decoded.
     */
    public static Single<File> compressImage(Context context, String path) {
        return Single.fromCallable(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Decode at the largest power-of-two step down that still leaves the longest side
            // at or above MAX_SIDE; the exact size is reached by scaling below.
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            while (longSide / (sampleSize * 2) >= MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + path);
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (Math.max(width, height) > MAX_SIDE) {
                float scale = (float) MAX_SIDE / Math.max(width, height);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }

            File dir = getDiskCacheDir(context, "compress");
            File output = File.createTempFile("compress_", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return output;
        });
    }

    /**
     * A new, not yet existing file for a camera capture, in the external files "Pictures/capture"
     * directory.
     */
    public static File createCaptureFile() {
        File dir = mkdirs(new File(externalFilesDir(ScreenUtils.getContext(),
                Environment.DIRECTORY_PICTURES), "capture"));
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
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
