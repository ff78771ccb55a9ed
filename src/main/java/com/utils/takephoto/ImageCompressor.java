/*
 * Decodes an image behind a content Uri at reduced size. A first pass reads only the dimensions, a
 * whole-number sample factor is derived from the longer side against the given bounds, and a
 * second pass over a freshly opened stream decodes the pixels with that factor. Returns null when
 * the dimensions can't be read or an IOException occurs.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩工具类
 */

public class ImageCompressor {

    /**
     * 根据Uri读取压缩后的图片
     *
     * @param context   上下文
     * @param uri       图片uri
     * @param maxWidth  压缩后的最大宽度
     * @param maxHeight 压缩后的最大高度
     */
    public static Bitmap compressFromUri(Activity context, Uri uri, float maxWidth, float maxHeight) {
        Bitmap bitmap = null;
        try {
            // 读取图片尺寸
            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so the
            // bitmap returned here is null; the stream is then spent and is reopened below.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();

            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            // Dimensions of -1 mean the data could not be decoded as an image.
            if (originalWidth == -1 || originalHeight == -1) {
                return null;
            }

            // Uses the longer side. For 4000x3000 with maxWidth 720 the ratio is 5.55, cast to 5.
            // Square images go by the width; images within bounds keep 1.
            float ratio = 1f;
            if (originalWidth >= originalHeight && originalWidth > maxWidth) {
                ratio = originalWidth / maxWidth;
            } else if (originalWidth < originalHeight && originalHeight > maxHeight) {
                ratio = originalHeight / maxHeight;
            }
            int sampleSize = (int) ratio;
            if (sampleSize <= 0) sampleSize = 1;

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // The decoder keeps roughly every sampleSize-th pixel per side, so a factor of 3 turns
            // 3000x4000 into about 1000x1333.
            decodeOptions.inSampleSize = sampleSize;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            input = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input, null, decodeOptions);
            if (input != null)
                input.close();
            Log.e("getBitmapFromUri: ", "压缩结束");
            return bitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
