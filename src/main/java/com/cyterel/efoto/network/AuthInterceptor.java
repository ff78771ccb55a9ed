/*
 * Refreshes the access token when a response body reports it expired, then repeats the request
 * once with the new token. intercept reads the whole body without consuming it and asks
 * isTokenExpired. Only on expiry does it call refreshToken, which sends a refresh request through
 * a separate client and stores both new tokens in AppHelper before retryWithToken resends. That
 * client is the one ApiModule builds before adding this interceptor, so the refresh request does
 * not come back here.
 */
package com.cyterel.efoto.network;

import com.google.gson.Gson;
import com.cyterel.efoto.data.bean.LoginResultBean;
import com.cyterel.efoto.data.bean.StatusBean;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.error.SystemException;
import com.cyterel.efoto.helper.AppHelper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class AuthInterceptor implements Interceptor {

    /**
     * Used only to send the refresh request.
     */
    OkHttpClient client;

    public AuthInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Request.Builder builder = chain.request()
                .newBuilder();
        AppHelper.getLoginCookie();
        Response response = chain.proceed(builder.build());

        ResponseBody peekBody = response.body();
        BufferedSource source = peekBody.source();
        // Buffers the entire body. Reading a clone of the buffer below leaves the original bytes
        // for whoever reads the returned response.
        source.request(Long.MAX_VALUE);

        Buffer buffer = source.buffer();

        // UTF-8 is used unless the response's content type names another charset.
        Charset charset = Charset.forName("UTF8");
        MediaType contentType = peekBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        String bodyString = buffer.clone().readString(charset);

        // An expired token is reported in the body, so refresh it and retry once
        boolean isTokenExpired = isTokenExpired(bodyString);
        if (!isTokenExpired) {
            return response;
        }

        // Throws SystemException when no new token comes back, so the caller gets an error instead
        // of the expired response.
        String newTokenStr = refreshToken();
        if (newTokenStr == null) {
            throw new SystemException();
        }
        return retryWithToken(chain, originalRequest, response, newTokenStr);
    }

    private Response retryWithToken(Chain chain, Request originalRequest, Response response,
                                    String newToken) throws IOException {
        Request.Builder builder = chain.request()
                .newBuilder();
        AppHelper.getLoginCookie();
        builder.removeHeader("x-access-token");
        // Replaces any x-access-token header on the current request with the new token.
        builder.header("x-access-token", newToken);
        // 先关闭上一个response
        response.body().close();
        // The second attempt is returned as is, without another expiry check, so a request is
        // retried at most once.
        return chain.proceed(builder.build());
    }

    private String refreshToken() throws IOException {
        String accessToken = AppHelper.getLoginCookie();
        String refreshToken = AppHelper.getRefreshCookie();

        // The refresh endpoint is the server base URL followed by v1/auth/refresh; the stored
        // access and refresh tokens go in the x-access-token and x-refresh-token headers.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(ApiUrls.serverUrl() + "v1/auth/refresh")
                .newBuilder();

        Request requestRefreshToken = new Request.Builder()
                .url(httpBuilder.build())
                .build();
        Request refreshRequest = requestRefreshToken.newBuilder()
                .header("x-access-token", accessToken)
                .header("x-refresh-token", refreshToken)
                .build();

        Response response = client.newCall(refreshRequest).execute();
        if (response == null) {
            return null;
        }
        // A successful response must have a body holding a login result, and its access and
        // refresh tokens are saved before the access token is returned. A failed response is
        // closed and raises SystemException.
        if (response.isSuccessful()) {
            if (response.body() == null) {
                throw new SystemException();
            }

            String body = response.body().string();
            LoginResultBean logInResultBean = new Gson().fromJson(body, LoginResultBean.class);
            AppHelper.setLoginCookie(logInResultBean.getLoginResult().getAccessToken());
            AppHelper.setRefreshCookie(logInResultBean.getLoginResult().getRefreshToken());
            return logInResultBean.getLoginResult().getAccessToken();
        } else {
            response.close();
            throw new SystemException();
        }
    }

    /**
     * Only error code 401000 counts as expired. Any parse failure is caught and read as not
     * expired; this includes an empty body, for which Gson yields null.
     */
    private boolean isTokenExpired(String bodyString) {
        try {
            StatusBean commonResp = new Gson().fromJson(
                    bodyString, StatusBean.class);

            if (commonResp.getError().getErrCode() == 401000) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // A body that is no status envelope (a file, an image) says nothing about the token
            return false;
        }
    }
}
