package com.cyterel.efoto.event;

/**
 * Bytes sent of one uploading file. fileName is the file's key "&lt;seconds&gt;#&lt;name&gt;",
 * filePath its path. Travels as JSON in the SinglePicCallbackEvent broadcast.
 */
public class DownloadInfo {

    private long contentLength;
    private long bytesRead;
    private String fileName;
    private String filePath;

    public DownloadInfo(long contentLength, long bytesRead, String fileName, String filePath) {
        this.contentLength = contentLength;
        this.bytesRead = bytesRead;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
