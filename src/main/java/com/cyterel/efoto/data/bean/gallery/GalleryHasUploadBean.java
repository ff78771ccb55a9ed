/*
 * Holds a response with an error part and a map from string keys to photo records, filled by Gson
 * through the @SerializedName keys and passed between Android components as a Parcel. The map is
 * flattened by hand: writeToParcel writes the error, then a size, then each key followed by its
 * PhotoBean, and the Parcel constructor reads them back in that order into a new HashMap.
 * PhotoBean carries five string fields and builds an image URL from its thumb id.
 */
package com.cyterel.efoto.data.bean.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyterel.efoto.AppFlags;
import com.cyterel.efoto.data.bean.BaseBean;
import com.cyterel.efoto.efoto.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class GalleryHasUploadBean implements Parcelable {


    /**
     * Null when the JSON has no error key; it is written and read as a Parcelable, so null stays
     * null.
     */
    @SerializedName("error")
    private BaseBean.ErrorBean error;
    @SerializedName("result")
    private Map<String, PhotoBean> mMap;

    public BaseBean.ErrorBean getError() {
        return error;
    }

    public void setError(BaseBean.ErrorBean error) {
        this.error = error;
    }

    public Map<String, PhotoBean> getMap() {
        return mMap;
    }

    public void setMap(Map<String, PhotoBean> mMap) {
        this.mMap = mMap;
    }

    public GalleryHasUploadBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.error, flags);
        // The size goes first so the reader knows how many key/value pairs follow; -1 stands for
        // a null mMap (a response without "result").
        dest.writeInt(mMap == null ? -1 : mMap.size());
        if (mMap == null) {
            return;
        }
        // For example, a map with two entries writes 2, then key1, photo1, key2, photo2; any
        // iteration order works, since the reader puts each value under its own key.
        for (Map.Entry<String, PhotoBean> entry : mMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected GalleryHasUploadBean(Parcel in) {
        this.error = in.readParcelable(BaseBean.ErrorBean.class.getClassLoader());
        int size = in.readInt();
        // A negative size restores a null map, and the loop below then runs zero times, so put is
        // never called on null; otherwise the HashMap is created with the count as its initial
        // capacity.
        this.mMap = size < 0 ? null : new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // Each value is read right after its key, matching the write loop; a null PhotoBean
            // comes back as null.
            PhotoBean value = in.readParcelable(PhotoBean.class.getClassLoader());
            mMap.put(key, value);
        }
    }

    public static final Parcelable.Creator<GalleryHasUploadBean> CREATOR = new Parcelable.Creator<GalleryHasUploadBean>() {
        @Override
        public GalleryHasUploadBean createFromParcel(Parcel source) {
            return new GalleryHasUploadBean(source);
        }

        @Override
        public GalleryHasUploadBean[] newArray(int size) {
            return new GalleryHasUploadBean[size];
        }
    };


    /**
     * Holds one photo record; all five fields are strings, the sizes included, so no number
     * parsing happens here.
     */
    public static class PhotoBean implements Parcelable {
        /**
         * hd_size : string
         * id : string
         * origin_size : string
         * raw_size : string
         * thumb_id : string
         */
        @SerializedName("hd_size")
        private String mHdSize;
        @SerializedName("id")
        private String mId;
        @SerializedName("origin_size")
        private String mOriginSize;
        @SerializedName("raw_size")
        private String mRawSize;
        @SerializedName("thumb_id")
        private String mThumbId;

        public String getUrl(){
            // The base URL depends on AppFlags.testImageHost. With a null mThumbId, the result
            // ends in the text "null".
            return ApiUrls.onServer(AppFlags.testImageHost?"http://resource.it.api.photo-service.example/images/":"http://resource.api.photo-service.example/images/")+mThumbId;
        }

        public String getHdSize() {
            return mHdSize;
        }

        public void setHdSize(String mHdSize) {
            this.mHdSize = mHdSize;
        }

        public String getId() {
            return mId;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public String getOriginSize() {
            return mOriginSize;
        }

        public void setOriginSize(String mOriginSize) {
            this.mOriginSize = mOriginSize;
        }

        public String getRawSize() {
            return mRawSize;
        }

        public void setRawSize(String mRawSize) {
            this.mRawSize = mRawSize;
        }

        public String getThumbId() {
            return mThumbId;
        }

        public void setThumbId(String mThumbId) {
            this.mThumbId = mThumbId;
        }

        public PhotoBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five strings in a fixed order that the constructor below reads back in the same
            // order; a new field must go in at the same position in both places.
            dest.writeString(this.mHdSize);
            dest.writeString(this.mId);
            dest.writeString(this.mOriginSize);
            dest.writeString(this.mRawSize);
            dest.writeString(this.mThumbId);
        }

        protected PhotoBean(Parcel in) {
            this.mHdSize = in.readString();
            this.mId = in.readString();
            this.mOriginSize = in.readString();
            this.mRawSize = in.readString();
            this.mThumbId = in.readString();
        }

        public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
            @Override
            public PhotoBean createFromParcel(Parcel source) {
                return new PhotoBean(source);
            }

            @Override
            public PhotoBean[] newArray(int size) {
                return new PhotoBean[size];
            }
        };
    }

}
