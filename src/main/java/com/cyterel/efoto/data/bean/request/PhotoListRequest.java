package com.cyterel.efoto.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * The query of the schedule list. needDelay is the presenter's own flag and is not sent.
 */
public class PhotoListRequest {

    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    private transient boolean needDelay;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isNeedDelay() {
        return needDelay;
    }

    public void setNeedDelay(boolean needDelay) {
        this.needDelay = needDelay;
    }
}
