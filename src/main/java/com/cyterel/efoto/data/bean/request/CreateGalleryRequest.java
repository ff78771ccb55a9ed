package com.cyterel.efoto.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of POST v1/albums: {"info":{...}}.
 */
public class CreateGalleryRequest {

    @SerializedName("info")
    private InfoBean info;

    public CreateGalleryRequest(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * address : [city code, "province  city  district", detail]
         * period : [start, end] in Unix seconds
         * cate : the value of the chosen category
         */
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("address")
        private String[] address;
        @SerializedName("period")
        private Long[] period;
        @SerializedName("cate")
        private String cate;

        public InfoBean() {
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setAddress(String[] address) {
            this.address = address;
        }

        public void setPeriod(Long[] period) {
            this.period = period;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }
    }
}
