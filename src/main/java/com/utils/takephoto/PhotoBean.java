/*
 * Carries the session options from the popup to PhotoActivity inside an intent: the save folder,
 * the crop output size and the crop and compress switches. It is written to and read from a Parcel
 * field by field.
 */
package com.utils.takephoto;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {

    private String savePath;
    private int outputX;
    private int outputY;
    private boolean crop;
    private boolean compress;

    public String getSavePath() {
        return savePath;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public boolean isCrop() {

        return crop;
    }

    public boolean isCompress() {
        return compress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor; booleans travel as one byte each, and
     * any nonzero byte reads back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.savePath);
        dest.writeInt(this.outputX);
        dest.writeInt(this.outputY);
        dest.writeByte(this.crop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compress ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves savePath null, both output sizes 0 and crop and compress off; the class has no
     * setters, so these stay fixed.
     */
    public PhotoBean() {
    }

    /**
     * savePath is the folder for camera shots and crops; without one the camera branch cannot
     * create its file.
     */
    public PhotoBean(String savePath) {
        this.savePath = savePath;
    }

    protected PhotoBean(Parcel in) {
        this.savePath = in.readString();
        this.outputX = in.readInt();
        this.outputY = in.readInt();
        this.crop = in.readByte() != 0;
        this.compress = in.readByte() != 0;
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
