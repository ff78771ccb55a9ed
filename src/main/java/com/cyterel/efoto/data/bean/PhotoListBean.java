/*
 * Gson maps a schedule page to a total and a list of rows, each row holding a shooting code and
 * one album with cover, name, address and period. The classes nest as PhotoListBean → DataEntity →
 * AlbumEntity, and each is Parcelable, so a page or a single row can go into a Parcel. Each parent
 * writes its children with a typed list or writeParcelable and reads them back with the matching
 * CREATOR or class loader.
 */
package com.cyterel.efoto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's shooting schedule (GET v1/users/schedule).
 */
public class PhotoListBean implements Parcelable {
    /**
     * total : 1, the number of rows on all pages
     * data : [{"id":"string","album":{"id":"string","cover":"string","name":"string","address":["110101","北京市  北京市  东城区","detail"],"period":[0,0]}}]
     */
    @SerializedName("total")
    private int total;
    /**
     * Holds only this page's rows, while total counts every page. With total 45 and 20 rows per
     * page, three pages are needed.
     */
    @SerializedName("data")
    private List<DataEntity> data;

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public PhotoListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // The rows are stored without class names, so the constructor must use DataEntity.CREATOR.
        // A null list writes -1 and reads back as null.
        dest.writeTypedList(this.data);
    }

    protected PhotoListBean(Parcel in) {
        this.total = in.readInt();
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
    }

    public static final Parcelable.Creator<PhotoListBean> CREATOR = new Parcelable.Creator<PhotoListBean>() {
        @Override
        public PhotoListBean createFromParcel(Parcel source) {
            return new PhotoListBean(source);
        }

        @Override
        public PhotoListBean[] newArray(int size) {
            return new PhotoListBean[size];
        }
    };

    /**
     * A schedule row: its id is the shooting code, album the album shot.
     */
    public static class DataEntity implements Parcelable {

        @SerializedName("id")
        private String id;
        @SerializedName("album")
        private AlbumEntity album;

        public String getId() {
            return id;
        }

        public AlbumEntity getAlbum() {
            return album;
        }

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            // writeParcelable stores the album with its class name, which is why the read side
            // passes AlbumEntity's class loader. A null album reads back as null.
            dest.writeParcelable(this.album, flags);
        }

        protected DataEntity(Parcel in) {
            this.id = in.readString();
            this.album = in.readParcelable(AlbumEntity.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }

    public static class AlbumEntity implements Parcelable {
        /**
         * cover : an image id under the image host
         * address : [city code, "province  city  district", detail]
         * period : [start, end] in Unix seconds
         */
        @SerializedName("id")
        private String id;
        @SerializedName("cover")
        private String cover;
        @SerializedName("name")
        private String name;
        @SerializedName("address")
        private List<String> address;
        /**
         * Boxed Longs, because Gson fills a List<Long>. Each element is a timestamp in seconds,
         * not milliseconds.
         */
        @SerializedName("period")
        private List<Long> period;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public List<String> getAddress() {
            return address;
        }

        public List<Long> getPeriod() {
            return period;
        }

        public AlbumEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.cover);
            dest.writeString(this.name);
            dest.writeStringList(this.address);
            // writeList tags each element with its type, unlike the typed lists above. A null
            // period writes -1 and reads back as an empty list rather than null, because the
            // constructor always creates one.
            dest.writeList(this.period);
        }

        protected AlbumEntity(Parcel in) {
            this.id = in.readString();
            this.cover = in.readString();
            this.name = in.readString();
            this.address = in.createStringArrayList();
            // readList appends into the list it is given rather than making one, so the list must
            // exist before the call.
            this.period = new ArrayList<Long>();
            in.readList(this.period, Long.class.getClassLoader());
        }

        public static final Parcelable.Creator<AlbumEntity> CREATOR = new Parcelable.Creator<AlbumEntity>() {
            @Override
            public AlbumEntity createFromParcel(Parcel source) {
                return new AlbumEntity(source);
            }

            @Override
            public AlbumEntity[] newArray(int size) {
                return new AlbumEntity[size];
            }
        };
    }
}
