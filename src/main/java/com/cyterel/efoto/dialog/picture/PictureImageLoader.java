package com.cyterel.efoto.dialog.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.cyterel.efoto.efoto.GlideApp;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Glide-backed image engine used by the picker.
 */
final class PictureImageLoader implements ImageEngine {

    /**
     * Square, centre-cropped bitmap of resizeX by resizeX, with the placeholder shown while
     * loading. b with a placeholder does exactly the same.
     */
    @Override
    public void a(Context context, int resizeX, Drawable placeholder, ImageView imageView,
                  Uri uri) {
        GlideApp.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resizeX, resizeX)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void b(Context context, int resizeX, Drawable placeholder, ImageView imageView,
                  Uri uri) {
        GlideApp.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resizeX, resizeX)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Loaded at resizeX by resizeY with high priority. Without asBitmap, the decoded type is
        // left to Glide.
        GlideApp.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Forces GIF decoding at the given size.
        GlideApp.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

}
