// Stand-in for Matisse's ImageEngine (com.zhihu.android:matisse), which no reachable registry serves: only the members
// this app implements and the picker calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the picker's images; the app supplies it, so the picker needs no image library of its own.
 */
public interface ImageEngine {

    /**
     * A still thumbnail of resize by resize pixels for a grid cell, placeholder shown meanwhile.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * The same for a GIF.
     */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * The image at up to resizeX by resizeY pixels, for a large preview.
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * The same for a GIF, animated.
     */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
