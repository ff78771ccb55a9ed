/*
 * Receives the end of a session: a finished result or a cancellation.
 */
package com.utils.takephoto;

public interface TakePhotoCallback {

    void onPhotoResult(PhotoResult photoResult);

    void onCancelled();
}
