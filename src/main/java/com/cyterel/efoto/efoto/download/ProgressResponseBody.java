/*
 * Wraps an OkHttp ResponseBody so that every read of its bytes reports the running total to a
 * ProgressListener, keyed by the request URL. Type and length come straight from the wrapped body;
 * only source() differs, and it builds the counting stream once.
 */
package com.cyterel.efoto.efoto.download;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {
    private final ProgressListener listener;
    private final String url;
    private final ResponseBody responseBody;
    /**
     * Cached so every caller reads the same counting stream and shares one running total.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody,
                                ProgressListener listener) {
        this.url = url;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Counts bytes across all reads of this stream; it starts at 0 and is only ever
            // increased.
            long totalBytesRead = 0L;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                }
                if (listener != null) {
                    // The listener hears every read, including the final -1 read, which leaves the
                    // total unchanged and sets done to true; contentLength is -1 when the length
                    // is unknown.
                    listener.onProgress(url, totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void onProgress(String url, long bytesRead, long contentLength, boolean done);
    }
}
