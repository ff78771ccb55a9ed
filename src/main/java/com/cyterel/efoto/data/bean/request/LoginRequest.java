package com.cyterel.efoto.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * The login form; DataRepository sends its fields, plus platform, as form fields.
 */
public class LoginRequest {
    /**
     * password : the SMS code
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
