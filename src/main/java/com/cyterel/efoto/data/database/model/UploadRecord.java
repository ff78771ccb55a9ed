package com.cyterel.efoto.data.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

/**
 * A photo imported from the camera, one row of the table photo (see AppDatabase_Impl and
 * PhotoDaoImpl). Some columns are also reached under the names the upload screens use:
 * <ul>
 * <li>dataId: the camera's object handle (setOrder, getObjectHandle, setUploadId)</li>
 * <li>albumId: the album the photo goes to (setOldName)</li>
 * <li>deviceInfo: the camera storage path it was read from (setImgMapKey, setGalleryId)</li>
 * <li>check: chosen for upload (isSelected, setSelected)</li>
 * <li>uploadStatus: the status text 上传 / 上传中 / 上传成功 (getStatus, setStatus,
 * getActionText, setActionText)</li>
 * <li>uniqueFileNameTag: the key "&lt;seconds&gt;#&lt;name&gt;" the server's photo map uses
 * (getName, getRawName, setRawName)</li>
 * <li>dateString: the shooting time as shown (getPath, setPath)</li>
 * </ul>
 * Two records are equal when their handle and storage path are: the same photo of the same
 * camera storage.
 */
@Entity(tableName = "photo")
public class UploadRecord {

    @PrimaryKey
    private int dataId;
    @ColumnInfo(name = "ablumId")
    private String albumId;
    private String filePath;
    private String deviceInfo;
    @ColumnInfo(name = "isCheck")
    private boolean check;
    private String uploadStatus;
    private int orientation;
    private String uniqueFileNameTag;
    private String fileName;
    private String dateString;
    @ColumnInfo(name = "mDate")
    private String date;
    private int width;
    private int height;
    private String suffix;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public Integer getObjectHandle() {
        return dataId;
    }

    public void setOrder(int order) {
        this.dataId = order;
    }

    public void setUploadId(Integer uploadId) {
        this.dataId = uploadId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setOldName(String oldName) {
        this.albumId = oldName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setImgMapKey(String imgMapKey) {
        this.deviceInfo = imgMapKey;
    }

    public void setGalleryId(String galleryId) {
        this.deviceInfo = galleryId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelected() {
        return check;
    }

    public void setSelected(boolean selected) {
        this.check = selected;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getStatus() {
        return uploadStatus;
    }

    public void setStatus(String status) {
        this.uploadStatus = status;
    }

    public String getActionText() {
        return uploadStatus;
    }

    public void setActionText(String actionText) {
        this.uploadStatus = actionText;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getUniqueFileNameTag() {
        return uniqueFileNameTag;
    }

    public void setUniqueFileNameTag(String uniqueFileNameTag) {
        this.uniqueFileNameTag = uniqueFileNameTag;
    }

    public String getName() {
        return uniqueFileNameTag;
    }

    public String getRawName() {
        return uniqueFileNameTag;
    }

    public void setRawName(String rawName) {
        this.uniqueFileNameTag = rawName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getPath() {
        return dateString;
    }

    public void setPath(String path) {
        this.dateString = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadRecord)) return false;
        UploadRecord that = (UploadRecord) o;
        return dataId == that.dataId && TextUtils.equals(deviceInfo, that.deviceInfo);
    }

    @Override
    public int hashCode() {
        return 31 * dataId + (deviceInfo != null ? deviceInfo.hashCode() : 0);
    }
}
