/*
 * A Parcelable with no fields, so Gson can build one from any data object, and parcelling it
 * writes and reads nothing.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The folder created by POST v1/albums/{id}/folders. No caller reads its fields.
 */
public class ChildGalleryBean implements Parcelable {

    public ChildGalleryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing nothing keeps the parcel in step with the empty Parcel constructor. A field added
     * later must be written here and read there, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ChildGalleryBean(Parcel in) {
    }

    public static final Parcelable.Creator<ChildGalleryBean> CREATOR = new Parcelable.Creator<ChildGalleryBean>() {
        @Override
        public ChildGalleryBean createFromParcel(Parcel source) {
            return new ChildGalleryBean(source);
        }

        @Override
        public ChildGalleryBean[] newArray(int size) {
            return new ChildGalleryBean[size];
        }
    };
}
