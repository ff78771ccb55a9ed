package com.cyterel.efoto.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * The query of an OSS ticket request: the album id, the file suffix and how many object names to
 * grant.
 */
public class OssRequest {

    @SerializedName("id")
    private String id;
    @SerializedName("suffix")
    private String suffix;
    @SerializedName("number")
    private int number;

    public OssRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
