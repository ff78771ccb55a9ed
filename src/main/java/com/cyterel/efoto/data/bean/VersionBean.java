/*
 * Gson reads the update check into these fields. whiteList holds beans of this same type, and its
 * entries may carry only versionNo. equals and hashCode both use versionNo alone, which keeps them
 * consistent in hashed collections and lets contains match a bare entry against a full bean.
 * Parcelling recurses into whiteList through writeTypedList and VersionBean.CREATOR.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest app version (GET v1/apps/version). Two beans are equal when their versionNo is, so
 * whiteList.contains(bean) asks whether that version may skip the update.
 */
public class VersionBean implements Parcelable {
    /**
     * versionNo : 2
     * isCoerce : 1 forces the update
     * whiteList : [{"versionNo":1}], versions that may keep running
     * description : string, the change notes
     * downloadUrl : string, the APK
     */
    @SerializedName("versionNo")
    private int versionNo;
    @SerializedName("isCoerce")
    private int isCoerce;
    @SerializedName("whiteList")
    private List<VersionBean> whiteList;
    @SerializedName("description")
    private String description;
    @SerializedName("downloadUrl")
    private String downloadUrl;

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public int getIsCoerce() {
        return isCoerce;
    }

    public List<VersionBean> getWhiteList() {
        return whiteList;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public VersionBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // VersionBean, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // For example, a whiteList of [{versionNo:1}] contains a bean with versionNo 1 whatever
        // its other fields hold, and not one with versionNo 2. Description, downloadUrl and
        // isCoerce never affect the result.
        return versionNo == ((VersionBean) o).versionNo;
    }

    @Override
    public int hashCode() {
        // Returning versionNo itself puts equal beans in the same hash bucket, as equals requires.
        return versionNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.versionNo);
        dest.writeInt(this.isCoerce);
        // The nested entries are written by this same method. A null whiteList writes -1 and reads
        // back as null.
        dest.writeTypedList(this.whiteList);
        dest.writeString(this.description);
        dest.writeString(this.downloadUrl);
    }

    protected VersionBean(Parcel in) {
        this.versionNo = in.readInt();
        this.isCoerce = in.readInt();
        this.whiteList = in.createTypedArrayList(VersionBean.CREATOR);
        this.description = in.readString();
        this.downloadUrl = in.readString();
    }

    public static final Parcelable.Creator<VersionBean> CREATOR = new Parcelable.Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };
}
