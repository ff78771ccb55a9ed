package com.cyterel.efoto.event;

/**
 * Posted on RxBus when the APK download ends; apkFile is set on success.
 */
public class ApkDownloadEvent {

    private final boolean success;
    private String apkFile;

    public ApkDownloadEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getApkFile() {
        return apkFile;
    }

    public void setApkFile(String apkFile) {
        this.apkFile = apkFile;
    }
}
