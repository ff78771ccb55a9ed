package com.cyterel.efoto.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of POST v1/albums/{id}/folders: {"name":"..."}, the new folder's name.
 */
public class CreateChildGalleryRequest {

    @SerializedName("name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
