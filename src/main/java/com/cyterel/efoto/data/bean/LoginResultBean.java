package com.cyterel.efoto.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of v1/auth/refresh, read by AuthInterceptor: the same envelope as a login.
 */
public class LoginResultBean {

    @SerializedName("error")
    private BaseBean.ErrorBean error;
    @SerializedName("data")
    private LoginResult loginResult;

    public BaseBean.ErrorBean getError() {
        return error;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }
}
