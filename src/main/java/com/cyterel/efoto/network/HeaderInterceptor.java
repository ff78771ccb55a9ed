package com.cyterel.efoto.network;

import android.text.TextUtils;

import com.cyterel.common.RxBus;
import com.cyterel.efoto.efoto.download.ProgressResponseBody;
import com.cyterel.efoto.event.NetworkProgressEvent;
import com.cyterel.efoto.helper.AppHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor: sends the stored access token as x-access-token, and for a successful
 * response to a request that carries a download-identifier header reports the body's progress as
 * NetworkProgressEvent on RxBus while it is read.
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = AppHelper.getLoginCookie();
        if (!TextUtils.isEmpty(token)) {
            builder.header("x-access-token", token);
        }
        Request request = builder.build();
        Response response = chain.proceed(request);

        String identifier = request.header("download-identifier");
        if (TextUtils.isEmpty(identifier) || !response.isSuccessful() || response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(identifier, response.body(),
                        (url, bytesRead, contentLength, done) ->
                                RxBus.getDefault().post(new NetworkProgressEvent(bytesRead, contentLength))))
                .build();
    }
}
