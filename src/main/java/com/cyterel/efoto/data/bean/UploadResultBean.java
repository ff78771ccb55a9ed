/*
 * A Parcelable with no fields, so Gson builds it from any data object and parcelling writes and
 * reads nothing. An instance carries nothing beyond its own presence.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to the avatar upload. No caller reads its fields.
 */
public class UploadResultBean implements Parcelable {

    public UploadResultBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected UploadResultBean(Parcel in) {
    }

    public static final Parcelable.Creator<UploadResultBean> CREATOR = new Parcelable.Creator<UploadResultBean>() {
        @Override
        public UploadResultBean createFromParcel(Parcel source) {
            return new UploadResultBean(source);
        }

        @Override
        public UploadResultBean[] newArray(int size) {
            return new UploadResultBean[size];
        }
    };
}
