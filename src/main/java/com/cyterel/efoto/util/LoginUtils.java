package com.cyterel.efoto.util;

import android.text.TextUtils;

import com.cyterel.efoto.helper.AppHelper;

/**
 * The stored login in cookie form, for callers that parse it as a cookie of the API host.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    /**
     * The stored access token as an x-access-token cookie, or "" when nobody is logged in.
     */
    public static String getLoginCookie() {
        String token = AppHelper.getLoginCookie();
        return TextUtils.isEmpty(token) ? "" : "x-access-token=" + token;
    }
}
