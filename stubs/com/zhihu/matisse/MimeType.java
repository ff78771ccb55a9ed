// Stand-in for Matisse's MimeType (com.zhihu.android:matisse), which no reachable registry serves: only the members
// this app calls.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media types the picker can offer, by MediaStore MIME type.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    /**
     * Every still and animated image type.
     */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
