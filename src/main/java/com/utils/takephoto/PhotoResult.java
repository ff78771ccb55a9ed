/*
 * Outcome of one photo session as handed to TakePhotoCallback: the decoded bitmap, the image Uri,
 * the file name and the file path. PhotoActivity and TakePhotoManager fill it through its setters.
 */
package com.utils.takephoto;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoResult implements Parcelable {

    /**
     * Replaced by the downscaled bitmap, and the Uri by a MediaStore one, when compression runs.
     */
    private Bitmap bitmap;
    private Uri uri;
    private String fileName;
    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The bitmap is parceled with the rest, so passing a full-size photo this way carries all
        // its pixels; the read order in the constructor matches this write order.
        dest.writeParcelable(this.bitmap, flags);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.fileName);
        dest.writeString(this.savePath);
    }

    public PhotoResult() {
    }

    protected PhotoResult(Parcel in) {
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.fileName = in.readString();
        this.savePath = in.readString();
    }

    public static final Creator<PhotoResult> CREATOR = new Creator<PhotoResult>() {
        @Override
        public PhotoResult createFromParcel(Parcel source) {
            return new PhotoResult(source);
        }

        @Override
        public PhotoResult[] newArray(int size) {
            return new PhotoResult[size];
        }
    };

}
