/*
 * Adapts Matisse's ImageEngine to the app's GlideHelper, so picker thumbnails and full previews
 * both load through Glide. Thumbnails are square, centre-cropped bitmaps with a placeholder, while
 * full images use the requested width and height and load at high priority.
 */
package com.cyterel.efoto.dialog.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.cyterel.efoto.efoto.AppRequestOptions;
import com.cyterel.efoto.efoto.GlideHelper;
import com.zhihu.matisse.engine.ImageEngine;

final class PictureImageLoader implements ImageEngine {

    /**
     * Square, centre-cropped bitmap of resizeX by resizeX, with the placeholder shown while
     * loading. loadGifThumbnail does exactly the same.
     */
    @Override
    public void loadThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView,
                  Uri uri) {
        GlideHelper.withContext(context)
                .asBitmap()
                .loadUri(uri)
                .placeholder(placeholder)
                .overrideSize(resizeX, resizeX)
                .apply(new AppRequestOptions().centerCrop())
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView,
                  Uri uri) {
        // asBitmap means an animated GIF appears in the grid as a single still frame.
        GlideHelper.withContext(context)
                .asBitmap()
                .loadUri(uri)
                .placeholder(placeholder)
                .overrideSize(resizeX, resizeX)
                .apply(new AppRequestOptions().centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Neither asBitmap nor asGif is used here, so Glide picks the decoded type itself; there
        // is no placeholder or crop, only the resizeX by resizeY target size.
        GlideHelper.withContext(context)
                .loadModel(uri)
                .overrideSize(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif decodes the animation so the preview plays, at the same size and priority as
        // loadImage.
        GlideHelper.withContext(context)
                .asGif()
                .loadUri(uri)
                .overrideSize(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

}
