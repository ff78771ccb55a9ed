/*
 * Parcelable image entry for the preview pager. It holds a resource id, a URL, a transition name
 * and a view type. Gson fills it from JSON through its no-argument constructor, and Parcel carries
 * it into each fragment's arguments. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.cyterel.efoto.efoto.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewItem implements Parcelable {

    private int resId;

    public int getViewType() {
        return viewType;
    }

    private int viewType;

    public String getTransitionName() {
        return transitionName;
    }

    private String transitionName;

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public PreviewItem() {
    }

    public static final Creator<PreviewItem> CREATOR = new Creator<PreviewItem>() {
        @Override
        public PreviewItem createFromParcel(Parcel source) {
            return new PreviewItem(source);
        }

        @Override
        public PreviewItem[] newArray(int size) {
            return new PreviewItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order resId, url, transitionName, viewType. The Parcel constructor reads
        // them back in that order, so any change must be made to both.
        dest.writeInt(this.resId);
        dest.writeString(this.url);
        dest.writeString(this.transitionName);
        dest.writeInt(this.viewType);
    }

    protected PreviewItem(Parcel in) {
        this.resId = in.readInt();
        this.url = in.readString();
        this.transitionName = in.readString();
        this.viewType = in.readInt();
    }
}
