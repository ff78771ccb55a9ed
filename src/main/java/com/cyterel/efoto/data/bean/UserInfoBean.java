/*
 * Gson fills the user's name, mobile and avatar from the data of GET v1/users. The Parcelable
 * methods copy the three strings in the fixed order name, mobile, avatar. Gson writes the same
 * serialized names back out, so the JSON stored in the preferences has these three keys.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user (GET v1/users); AppHelper keeps it as JSON in the preferences.
 */
public class UserInfoBean implements Parcelable {
    /**
     * name : string
     * mobile : string
     * avatar : string, the image URL, may be empty
     */
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("avatar")
    private String avatar;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * May be null as well as empty; writeString and readString keep a null as null.
     */
    public String getAvatar() {
        return avatar;
    }

    public UserInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.avatar);
    }

    protected UserInfoBean(Parcel in) {
        this.name = in.readString();
        this.mobile = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
