package com.cyterel.efoto.event;

/**
 * Bytes read so far of a download marked with the download-identifier header; posted on RxBus by
 * HeaderInterceptor. contentLength is -1 when the server sent no length.
 */
public class NetworkProgressEvent {

    private final long bytesRead;
    private final long contentLength;

    public NetworkProgressEvent(long bytesRead, long contentLength) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }
}
