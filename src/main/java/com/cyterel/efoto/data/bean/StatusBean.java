package com.cyterel.efoto.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of a request that returns no data: {"error":{...}}.
 */
public class StatusBean {

    @SerializedName("error")
    private BaseBean.ErrorBean error;

    public BaseBean.ErrorBean getError() {
        return error;
    }
}
