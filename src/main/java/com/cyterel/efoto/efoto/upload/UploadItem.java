/*
 * Holds one photo's state through selection and upload: file location, original name and size,
 * orientation, upload id and progress, thumbnail and button text. Identity rests only on the
 * upload id, so two items whose ids match, or are both unset, count as the same item in sets and
 * maps. Several getters derive their value rather than return the stored field as is.
 */
package com.cyterel.efoto.efoto.upload;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.util.Objects;

public class UploadItem implements Cloneable {

    private String fileName;//新文件名
    private boolean selected;//是否选中
    private String date;//照片操作时间
    private String path;//照片文件地址
    private File mFile;//照片文件
    private String url;
    private String suffix;//照片格式
    private String rawName;//原始名称
    private int width;//照片原始宽度
    private int height;//照片原始高度
    private int orientation;//方向
    /**
     * Boxed so it can be unset (null); equals and hashCode read only this field, so changing it
     * while the item sits in a hash set or map key breaks lookups.
     */
    private Integer uploadId;//上传id
    private int progress;//上传进度
    private boolean uploading;//正在上传标记
    private Bitmap thumbnail;//照片缩略图
    private String actionText;

    /**
     * Object.clone makes a shallow copy, so the File and Bitmap references are shared with the
     * copy rather than duplicated.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Two items are equal when their upload ids are equal (two unset ids count as equal). All
     * other fields, such as path or progress, are ignored; hashCode follows the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadItem) {
            return Objects.equals(getUploadId(), ((UploadItem) obj).getUploadId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getUploadId());
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * With a file name, returns and stores the text after the last dot, e.g. "a.b.jpg" gives
     * "jpg". With an empty or null name, or a name with no dot, the stored suffix is returned
     * unchanged.
     */
    public String getSuffix() {
        if (TextUtils.isEmpty(getFileName())) {
            return suffix;
        } else {
            // The dot is escaped because split takes a regular expression, where a bare dot
            // matches any character.
            String[] data = getFileName().split("\\.");
            if (data.length > 1) {
                return suffix = data[data.length - 1];
            }
        }
        return suffix;
    }

    public Integer getUploadId() {
        return uploadId;
    }

    public void setUploadId(Integer uploadId) {
        this.uploadId = uploadId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Falls back to 上传 when no text has been set or the set text is empty.
     */
    public String getActionText() {
        if(TextUtils.isEmpty(actionText)) {
            return "上传";
        }
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    /**
     * Returns the part before the first dot, e.g. "IMG.1.jpg" gives "IMG". A name made only of
     * dots splits to an empty array, so indexing throws and the catch returns the name as is; a
     * null rawName also lands in the catch and returns null.
     */
    public String getRawName() {
        String ret;
        try {
            ret = rawName.split("\\.")[0];
        } catch (Exception e) {
            ret = rawName;
        }
        return ret;
    }

    public void setRawName(String rawName) {
        this.rawName = rawName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        this.mFile = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
