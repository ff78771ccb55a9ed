/*
 * Gson reads the ticket's capitalised JSON keys into these fields, and the setters let code build
 * or adjust a ticket by hand. writeToParcel and the Parcel constructor handle the ten fields in
 * one fixed order. The nested list of GrantedItemsBean goes through writeTypedList and
 * createTypedArrayList with GrantedItemsBean.CREATOR.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An OSS upload ticket (GET v1/albums/{id}/oss-ticket): STS credentials, the bucket, the server
 * callback, and one granted object name per file. UploadService gets it as JSON.
 */
public class OssResultBean implements Parcelable {
    /**
     * Expiration : the credentials' end, in Unix seconds
     */
    @SerializedName("AccessKeyId")
    private String AccessKeyId;
    /**
     * Paired with AccessKeyId and SecurityToken, this secret makes up the temporary credential set
     * that Expiration bounds.
     */
    @SerializedName("AccessKeySecret")
    private String AccessKeySecret;
    @SerializedName("Bucket")
    private String Bucket;
    /**
     * CallbackBody and CallbackUrl describe the callback OSS makes to the server once an object is
     * stored. This class only carries them through.
     */
    @SerializedName("CallbackBody")
    private String CallbackBody;
    @SerializedName("CallbackUrl")
    private String CallbackUrl;
    @SerializedName("Endpoint")
    private String Endpoint;
    /**
     * Held as a long and parcelled with writeLong, so the full width survives the trip. To compare
     * it with System.currentTimeMillis(), divide that by 1000 first: 90,000 ms is 90 s.
     */
    @SerializedName("Expiration")
    private long Expiration;
    @SerializedName("Region")
    private String Region;
    @SerializedName("SecurityToken")
    private String SecurityToken;
    /**
     * If the key is absent this stays null. writeTypedList then writes a length of -1, and
     * createTypedArrayList reads that back as null.
     */
    @SerializedName("GrantedItems")
    private List<GrantedItemsBean> GrantedItems;

    public OssResultBean() {
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String Bucket) {
        this.Bucket = Bucket;
    }

    public String getCallbackBody() {
        return CallbackBody;
    }

    public void setCallbackBody(String CallbackBody) {
        this.CallbackBody = CallbackBody;
    }

    public String getCallbackUrl() {
        return CallbackUrl;
    }

    public void setCallbackUrl(String CallbackUrl) {
        this.CallbackUrl = CallbackUrl;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String Endpoint) {
        this.Endpoint = Endpoint;
    }

    public long getExpiration() {
        return Expiration;
    }

    public void setExpiration(long Expiration) {
        this.Expiration = Expiration;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public List<GrantedItemsBean> getGrantedItems() {
        return GrantedItems;
    }

    public void setGrantedItems(List<GrantedItemsBean> GrantedItems) {
        this.GrantedItems = GrantedItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads the same ten fields in
        // exactly this sequence, so a field added on one side must go in at the same place on the
        // other.
        dest.writeString(this.AccessKeyId);
        dest.writeString(this.AccessKeySecret);
        dest.writeString(this.Bucket);
        dest.writeString(this.CallbackBody);
        dest.writeString(this.CallbackUrl);
        dest.writeString(this.Endpoint);
        // Expiration is the only non-string before the list. Reading it with anything but readLong
        // would shift every later field.
        dest.writeLong(this.Expiration);
        dest.writeString(this.Region);
        dest.writeString(this.SecurityToken);
        dest.writeTypedList(this.GrantedItems);
    }

    protected OssResultBean(Parcel in) {
        this.AccessKeyId = in.readString();
        this.AccessKeySecret = in.readString();
        this.Bucket = in.readString();
        this.CallbackBody = in.readString();
        this.CallbackUrl = in.readString();
        this.Endpoint = in.readString();
        this.Expiration = in.readLong();
        this.Region = in.readString();
        this.SecurityToken = in.readString();
        // writeTypedList stores elements without their class names, so the matching CREATOR has to
        // be named here to rebuild each GrantedItemsBean.
        this.GrantedItems = in.createTypedArrayList(GrantedItemsBean.CREATOR);
    }

    public static final Parcelable.Creator<OssResultBean> CREATOR = new Parcelable.Creator<OssResultBean>() {
        @Override
        public OssResultBean createFromParcel(Parcel source) {
            return new OssResultBean(source);
        }

        @Override
        public OssResultBean[] newArray(int size) {
            return new OssResultBean[size];
        }
    };

    /**
     * One upload slot: the key a file is stored under, paired with the id the server links it to.
     * Both sides of its parcelling keep the order ObjectName, ResourceId.
     */
    public static class GrantedItemsBean implements Parcelable {
        /**
         * ObjectName : the OSS object key the file is put under
         * ResourceId : the server's id of the photo, sent back as x:resource in the callback
         */
        @SerializedName("ObjectName")
        private String ObjectName;
        @SerializedName("ResourceId")
        private String ResourceId;

        public GrantedItemsBean() {
        }

        public String getObjectName() {
            return ObjectName;
        }

        public void setObjectName(String ObjectName) {
            this.ObjectName = ObjectName;
        }

        public String getResourceId() {
            return ResourceId;
        }

        public void setResourceId(String ResourceId) {
            this.ResourceId = ResourceId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ObjectName);
            dest.writeString(this.ResourceId);
        }

        protected GrantedItemsBean(Parcel in) {
            this.ObjectName = in.readString();
            this.ResourceId = in.readString();
        }

        public static final Parcelable.Creator<GrantedItemsBean> CREATOR = new Parcelable.Creator<GrantedItemsBean>() {
            @Override
            public GrantedItemsBean createFromParcel(Parcel source) {
                return new GrantedItemsBean(source);
            }

            @Override
            public GrantedItemsBean[] newArray(int size) {
                return new GrantedItemsBean[size];
            }
        };
    }
}
