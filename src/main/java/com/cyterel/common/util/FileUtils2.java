package com.cyterel.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Single;

/**
 * Image files: compressed copies for upload and files for camera captures.
 */
public final class FileUtils2 {

    /**
     * Longest side, in px, of a compressed image.
     */
    private static final int MAX_SIDE = 1600;
    private static final int JPEG_QUALITY = 80;

    private FileUtils2() {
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

            File dir = FileUtils.getDiskCacheDir(context, "compress");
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
        File dir = FileUtils.mkdirs(new File(FileUtils.externalFilesDir(ScreenUtils.getContext(),
                Environment.DIRECTORY_PICTURES), "capture"));
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
