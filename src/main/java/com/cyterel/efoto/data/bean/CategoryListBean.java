/*
 * Gson reads the category response into an error envelope plus a list of label/value pairs. The
 * payload sits under "result" rather than "data", so this class declares its own fields instead of
 * being a BaseBean<T>.
 */
package com.cyterel.efoto.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 活动分类: {"error":{...},"result":[{"label":"婚礼","value":"wedding"}]}
 */
public class CategoryListBean {

    @SerializedName("error")
    private BaseBean.ErrorBean error;
    @SerializedName("result")
    private List<ResultBean> result;

    public BaseBean.ErrorBean getError() {
        return error;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * label : the text shown in the list
         * value : what CreateGalleryRequest sends as cate
         */
        @SerializedName("label")
        private String label;
        @SerializedName("value")
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
