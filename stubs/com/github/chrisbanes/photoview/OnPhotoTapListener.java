// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView 2.x), which no reachable registry
// serves: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * A single tap that lands on the shown photo.
 */
public interface OnPhotoTapListener {
    /**
     * x and y are where the tap fell within the photo, from 0 (left or top edge) to 1 (right or
     * bottom edge).
     */
    void onPhotoTap(ImageView view, float x, float y);
}
