/*
 * Gson fills the user id and the two tokens from the data of a login or refresh envelope, and the
 * Parcelable methods copy the three strings across a Parcel. The Parcel constructor reads them in
 * the order writeToParcel writes them: userId, accessToken, refreshToken. Swapping either side
 * would put one token silently into another field.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a login or a token refresh.
 */
public class LoginResult implements Parcelable {
    /**
     * user_id : string
     * access_token : string, sent back as the x-access-token header
     * refresh_token : string, sent as x-refresh-token to v1/auth/refresh
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public LoginResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a response that lacks a token still parcels, and the token
        // reads back as null.
        dest.writeString(this.userId);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
    }

    protected LoginResult(Parcel in) {
        this.userId = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds a LoginResult from a Parcel.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
