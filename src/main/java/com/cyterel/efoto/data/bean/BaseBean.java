/*
 * Gson maps the server's common JSON envelope onto these fields through @SerializedName, and T
 * takes whatever type the caller asks Gson to parse the data into. ErrorBean can also cross a
 * Parcel. Its writeToParcel and its Parcel constructor must handle the same four fields in the
 * same order. Because prevErr is itself an ErrorBean, a whole chain of causes travels with it.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: {"error":{...},"data":{...}}. data is what the request asked for; it may
 * be absent when error.isOk is false.
 */
public class BaseBean<T> {

    @SerializedName("error")
    private ErrorBean error;
    @SerializedName("data")
    private T data;

    public ErrorBean getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    /**
     * isOk : true
     * errCode : 0
     * errDesc : string
     * prevErr : {"isOk":false,"errCode":0,"errDesc":"string"}, the cause, when the server has one
     */
    public static class ErrorBean implements Parcelable {

        @SerializedName("isOk")
        private boolean isOk;
        @SerializedName("errCode")
        private int errCode;
        @SerializedName("errDesc")
        private String errDesc;
        @SerializedName("prevErr")
        private ErrorBean prevErr;

        /**
         * Gson sets isOk by reflection on the field, so the name of this getter plays no part in
         * parsing.
         */
        public boolean isIsOk() {
            return isOk;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getErrDesc() {
            return errDesc;
        }

        public ErrorBean getPrevErr() {
            return prevErr;
        }

        public ErrorBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as one byte, 1 or 0, and the read side turns any nonzero byte
            // back into true.
            dest.writeByte(this.isOk ? (byte) 1 : (byte) 0);
            dest.writeInt(this.errCode);
            dest.writeString(this.errDesc);
            // writeParcelable stores the class name before the nested bean, or a null marker when
            // prevErr is null. A missing cause therefore reads back as null, and a chain such as
            // error → prevErr → prevErr is written depth first.
            dest.writeParcelable(this.prevErr, flags);
        }

        protected ErrorBean(Parcel in) {
            this.isOk = in.readByte() != 0;
            this.errCode = in.readInt();
            this.errDesc = in.readString();
            // The class loader lets readParcelable find ErrorBean's CREATOR for the nested cause.
            this.prevErr = in.readParcelable(ErrorBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ErrorBean> CREATOR = new Parcelable.Creator<ErrorBean>() {
            @Override
            public ErrorBean createFromParcel(Parcel source) {
                return new ErrorBean(source);
            }

            @Override
            public ErrorBean[] newArray(int size) {
                return new ErrorBean[size];
            }
        };
    }
}
