/*
 * Logs each call at a level that setLevel can change at any time. intercept reads that level once
 * per call, logs the request, proceeds, then logs status, timing and, at BODY, any text body. It
 * returns the response it received.
 */
package com.cyterel.efoto.network;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each call to logcat (tag OkHttp) at the chosen level. Response bodies are logged only when
 * they are text or JSON, and at most 64 KB of each.
 */
public final class LoggingInterceptor implements Interceptor {

    public enum Level {
        /** Nothing. */
        NONE,
        /** Request line and response status. */
        BASIC,
        /** BASIC plus the headers. */
        HEADERS,
        /** HEADERS plus the bodies. */
        BODY
    }

    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Volatile so a setLevel on another thread is seen by the next call; it starts at NONE, so
     * nothing is logged until the level is raised.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once so that a single call is logged at one level even if setLevel runs partway
        // through it.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        Log.d(TAG, "--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null && isText(requestBody.contentType())) {
            // The body is copied into a separate buffer only for the log, and decoded with the
            // charset from its content type or else UTF-8.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.d(TAG, buffer.readString(charset(requestBody.contentType())));
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logged and then rethrown, so the caller still gets the same failure.
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // Converts nanoseconds to milliseconds: 250,000,000 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;

        Log.d(TAG, "<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        ResponseBody body = response.body();
        if (logBody && body != null && isText(body.contentType())) {
            // peekBody copies at most 65,536 bytes without consuming the body, so the caller can
            // still read all of it.
            Log.d(TAG, response.peekBody(64 * 1024).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        // A null type is never text; application/json; charset=utf-8 passes by its subtype,
        // multipart/form-data does not.
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("x-www-form-urlencoded"));
    }

    private static Charset charset(MediaType type) {
        return type.charset(UTF8);
    }
}
