/*
 * Builds the JSON body for updating a user's base profile. A caller fills a DataBean through its
 * setters, passes it to setInfo, and Gson then writes the outer object with the bean nested under
 * "info".
 */
package com.cyterel.efoto.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of PATCH v1/users/base: {"info":{...}}.
 */
public class UpdateUserBaseInfoRequest {

    @SerializedName("info")
    private DataBean info;

    public UpdateUserBaseInfoRequest() {
    }

    public void setInfo(DataBean info) {
        this.info = info;
    }

    /**
     * There are only setters, so code can fill the bean but not read it back; Gson reads the
     * fields by reflection.
     */
    public static class DataBean {
        /**
         * gender : 0 男, 1 女
         * area : "province city district" as one text
         */
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("area")
        private String area;
        /**
         * Being an int, gender always holds a value, 0 unless set, so every body carries a gender
         * even when only other fields were meant to change.
         */
        @SerializedName("gender")
        private int gender;
        @SerializedName("name")
        private String name;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
