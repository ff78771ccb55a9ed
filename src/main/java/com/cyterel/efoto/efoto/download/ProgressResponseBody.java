package com.cyterel.efoto.efoto.download;

import android.support.annotation.NonNull;

import b.c_2;
import b.h;
import b.l;
import b.s;

import java.io.IOException;

import okhttp3.ad;
import okhttp3.v;

public final class ProgressResponseBody extends ad {
    private final ProgressListener listener;
    private final String url;
    private final ad responseBody;
    private b.e bufferedSource;

    public ProgressResponseBody(String url, ad responseBody,
                                ProgressListener listener) {
        this.url = url;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public v cZ() {
        return responseBody.cZ();
    }

    @Override
    public long da() {
        return responseBody.da();
    }

    @Override
    public b.e db() {
        if (bufferedSource == null) {
            bufferedSource = l.c(wrapSource(responseBody.db()));
        }
        return bufferedSource;
    }

    private s wrapSource(s source) {
        return new h(source) {
            long totalBytesRead = 0L;

            @Override
            public long a(@NonNull c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.a(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                }
                if (listener != null) {
                    listener.onProgress(url, totalBytesRead, responseBody.da(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void onProgress(String url, long bytesRead, long contentLength, boolean done);
    }
}
