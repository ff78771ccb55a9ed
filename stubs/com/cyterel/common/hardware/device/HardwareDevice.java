/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): one photo transferred
 * from the camera, with its object info.
 */
package com.cyterel.common.hardware.device;

import android.graphics.Bitmap;

import java.io.File;

public class HardwareDevice {

    /** The camera's object info. modifyDate is written "yyyyMMdd'T'HHmmss.S". */
    public static class FileInfo {
        public String modifyDate;
        public String filename;
        public int width;
        public int height;
    }

    private final FileInfo fileInfo;
    private final File file;
    private final Bitmap thumbnail;
    private final Integer objectHandle;
    private final int orientation;

    public HardwareDevice(FileInfo fileInfo, File file, Bitmap thumbnail, Integer objectHandle, int orientation) {
        this.fileInfo = fileInfo;
        this.file = file;
        this.thumbnail = thumbnail;
        this.objectHandle = objectHandle;
        this.orientation = orientation;
    }

    public String getName() {
        return fileInfo.filename;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /** The local copy of the photo. */
    public File getFile() {
        return file;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public Integer getObjectHandle() {
        return objectHandle;
    }

    /** The EXIF orientation tag, -1 when the photo has none. */
    public int getOrientation() {
        return orientation;
    }
}
