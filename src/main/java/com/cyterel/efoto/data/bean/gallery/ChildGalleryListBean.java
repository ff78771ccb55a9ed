/*
 * Holds a decoded child-album list response: Gson fills the fields from JSON by their
 * @SerializedName keys, and each class can also be flattened into an Android Parcel and rebuilt
 * from one. The top object owns a StatsEntity, which owns three nested entities of three ints
 * each, and a list of DataEntity rows with an album id, timestamps, a name and a sort index. Every
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor reads them
 * back in that same order, so the two must always be changed together. Each CREATOR only calls the
 * Parcel constructor, which is how the platform and the parent beans rebuild nested instances.
 */
package com.cyterel.efoto.data.bean.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 子相册列表bean
 */

public class ChildGalleryListBean implements Parcelable {


    /**
     * stats : {"additionalProp1":{"additionalProp1":0,"additionalProp2":0,"additionalProp3":0},"additionalProp2":{"additionalProp1":0,"additionalProp2":0,"additionalProp3":0},"additionalProp3":{"additionalProp1":0,"additionalProp2":0,"additionalProp3":0}}
     * data : [{"album_id":"string","created_at":0,"id":"string","name":"string","sort_idx":0,"updated_at":0}]
     */

    @SerializedName("stats")
    private StatsEntity stats;
    /**
     * Gson fills this from the JSON array; a missing key leaves it null on a freshly parsed bean,
     * but a copy rebuilt from a Parcel always gets a list object.
     */
    @SerializedName("data")
    private List<DataEntity> data;

    public StatsEntity getStats() {
        return stats;
    }

    public void setStats(StatsEntity stats) {
        this.stats = stats;
    }

    /**
     * Hands out the stored list itself, so changes made through it show up in this bean and in
     * anything parcelled from it afterwards.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only thing this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a Parcelable, so its class name goes first and a null stats comes back as
        // null; the constructor must also read it first.
        dest.writeParcelable(this.stats, flags);
        // writeList writes the element count and then each element by its type, so each DataEntity
        // goes through its own writeToParcel.
        dest.writeList(this.data);
    }

    /**
     * Gson can build the bean through this constructor; every field stays null until parsing or a
     * setter assigns it.
     */
    public ChildGalleryListBean() {
    }

    protected ChildGalleryListBean(Parcel in) {
        // The class loader lets readParcelable find StatsEntity.CREATOR from the class name that
        // writeParcelable stored.
        this.stats = in.readParcelable(StatsEntity.class.getClassLoader());
        // A new ArrayList is made first because readList only appends into a list it is given; as
        // a result, data is never null after this constructor, even when no elements were written.
        this.data = new ArrayList<DataEntity>();
        in.readList(this.data, DataEntity.class.getClassLoader());
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild the bean;
     * renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<ChildGalleryListBean> CREATOR = new Parcelable.Creator<ChildGalleryListBean>() {
        @Override
        public ChildGalleryListBean createFromParcel(Parcel source) {
            return new ChildGalleryListBean(source);
        }

        @Override
        public ChildGalleryListBean[] newArray(int size) {
            return new ChildGalleryListBean[size];
        }
    };

    /**
     * Groups three nested count objects under the keys additionalProp1 to additionalProp3; any of
     * them may be null when the JSON lacks that key, and a null passes through the parcel as null.
     */
    public static class StatsEntity implements Parcelable {
        /**
         * additionalProp1 : {"additionalProp1":0,"additionalProp2":0,"additionalProp3":0}
         * additionalProp2 : {"additionalProp1":0,"additionalProp2":0,"additionalProp3":0}
         * additionalProp3 : {"additionalProp1":0,"additionalProp2":0,"additionalProp3":0}
         */

        @SerializedName("additionalProp1")
        private AdditionalProp1Entity additionalProp1;
        @SerializedName("additionalProp2")
        private AdditionalProp2Entity additionalProp2;
        @SerializedName("additionalProp3")
        private AdditionalProp3Entity additionalProp3;

        public AdditionalProp1Entity getAdditionalProp1() {
            return additionalProp1;
        }

        public void setAdditionalProp1(AdditionalProp1Entity additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public AdditionalProp2Entity getAdditionalProp2() {
            return additionalProp2;
        }

        public void setAdditionalProp2(AdditionalProp2Entity additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public AdditionalProp3Entity getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp3(AdditionalProp3Entity additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The 1, 2, 3 order here must match the reads in the Parcel constructor; if the two
            // differ, a field receives an object of another class and the read fails with a
            // ClassCastException.
            dest.writeParcelable(this.additionalProp1, flags);
            dest.writeParcelable(this.additionalProp2, flags);
            dest.writeParcelable(this.additionalProp3, flags);
        }

        public StatsEntity() {
        }

        /**
         * Each nested entity is read with its own class loader, in the same 1, 2, 3 order as the
         * writes.
         */
        protected StatsEntity(Parcel in) {
            this.additionalProp1 = in.readParcelable(AdditionalProp1Entity.class.getClassLoader());
            this.additionalProp2 = in.readParcelable(AdditionalProp2Entity.class.getClassLoader());
            this.additionalProp3 = in.readParcelable(AdditionalProp3Entity.class.getClassLoader());
        }

        public static final Parcelable.Creator<StatsEntity> CREATOR = new Parcelable.Creator<StatsEntity>() {
            @Override
            public StatsEntity createFromParcel(Parcel source) {
                return new StatsEntity(source);
            }

            @Override
            public StatsEntity[] newArray(int size) {
                return new StatsEntity[size];
            }
        };

        /**
         * Three int counters; a key missing from the JSON leaves its field at 0, because Gson only
         * sets the keys it finds.
         */
        public static class AdditionalProp1Entity implements Parcelable {
            /**
             * additionalProp1 : 0
             * additionalProp2 : 0
             * additionalProp3 : 0
             */

            @SerializedName("additionalProp1")
            private int additionalProp1;
            @SerializedName("additionalProp2")
            private int additionalProp2;
            @SerializedName("additionalProp3")
            private int additionalProp3;

            public int getAdditionalProp1() {
                return additionalProp1;
            }

            public void setAdditionalProp1(int additionalProp1) {
                this.additionalProp1 = additionalProp1;
            }

            public int getAdditionalProp2() {
                return additionalProp2;
            }

            public void setAdditionalProp2(int additionalProp2) {
                this.additionalProp2 = additionalProp2;
            }

            public int getAdditionalProp3() {
                return additionalProp3;
            }

            public void setAdditionalProp3(int additionalProp3) {
                this.additionalProp3 = additionalProp3;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Three plain ints, read back in this same order by the constructor below.
                dest.writeInt(this.additionalProp1);
                dest.writeInt(this.additionalProp2);
                dest.writeInt(this.additionalProp3);
            }

            public AdditionalProp1Entity() {
            }

            /**
             * Reads the ints in write order; a mismatch would move values between fields without
             * any error.
             */
            protected AdditionalProp1Entity(Parcel in) {
                this.additionalProp1 = in.readInt();
                this.additionalProp2 = in.readInt();
                this.additionalProp3 = in.readInt();
            }

            public static final Creator<AdditionalProp1Entity> CREATOR = new Creator<AdditionalProp1Entity>() {
                @Override
                public AdditionalProp1Entity createFromParcel(Parcel source) {
                    return new AdditionalProp1Entity(source);
                }

                @Override
                public AdditionalProp1Entity[] newArray(int size) {
                    return new AdditionalProp1Entity[size];
                }
            };
        }

        /**
         * Has the same fields and parcel layout as AdditionalProp1Entity, but it is a separate
         * class, and StatsEntity uses this type for its second field both in JSON and in the
         * parcel.
         */
        public static class AdditionalProp2Entity implements Parcelable {
            /**
             * additionalProp1 : 0
             * additionalProp2 : 0
             * additionalProp3 : 0
             */

            @SerializedName("additionalProp1")
            private int additionalProp1;
            @SerializedName("additionalProp2")
            private int additionalProp2;
            @SerializedName("additionalProp3")
            private int additionalProp3;

            public int getAdditionalProp1() {
                return additionalProp1;
            }

            public void setAdditionalProp1(int additionalProp1) {
                this.additionalProp1 = additionalProp1;
            }

            public int getAdditionalProp2() {
                return additionalProp2;
            }

            public void setAdditionalProp2(int additionalProp2) {
                this.additionalProp2 = additionalProp2;
            }

            public int getAdditionalProp3() {
                return additionalProp3;
            }

            public void setAdditionalProp3(int additionalProp3) {
                this.additionalProp3 = additionalProp3;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same 1, 2, 3 order as the constructor below reads.
                dest.writeInt(this.additionalProp1);
                dest.writeInt(this.additionalProp2);
                dest.writeInt(this.additionalProp3);
            }

            public AdditionalProp2Entity() {
            }

            protected AdditionalProp2Entity(Parcel in) {
                this.additionalProp1 = in.readInt();
                this.additionalProp2 = in.readInt();
                this.additionalProp3 = in.readInt();
            }

            public static final Creator<AdditionalProp2Entity> CREATOR = new Creator<AdditionalProp2Entity>() {
                @Override
                public AdditionalProp2Entity createFromParcel(Parcel source) {
                    return new AdditionalProp2Entity(source);
                }

                @Override
                public AdditionalProp2Entity[] newArray(int size) {
                    return new AdditionalProp2Entity[size];
                }
            };
        }

        /**
         * Has the same three-int layout as the other two entities; StatsEntity uses this type for
         * its third field.
         */
        public static class AdditionalProp3Entity implements Parcelable {
            /**
             * additionalProp1 : 0
             * additionalProp2 : 0
             * additionalProp3 : 0
             */

            @SerializedName("additionalProp1")
            private int additionalProp1;
            @SerializedName("additionalProp2")
            private int additionalProp2;
            @SerializedName("additionalProp3")
            private int additionalProp3;

            public int getAdditionalProp1() {
                return additionalProp1;
            }

            public void setAdditionalProp1(int additionalProp1) {
                this.additionalProp1 = additionalProp1;
            }

            public int getAdditionalProp2() {
                return additionalProp2;
            }

            public void setAdditionalProp2(int additionalProp2) {
                this.additionalProp2 = additionalProp2;
            }

            public int getAdditionalProp3() {
                return additionalProp3;
            }

            public void setAdditionalProp3(int additionalProp3) {
                this.additionalProp3 = additionalProp3;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in the 1, 2, 3 order that the Parcel constructor below reads.
                dest.writeInt(this.additionalProp1);
                dest.writeInt(this.additionalProp2);
                dest.writeInt(this.additionalProp3);
            }

            public AdditionalProp3Entity() {
            }

            protected AdditionalProp3Entity(Parcel in) {
                this.additionalProp1 = in.readInt();
                this.additionalProp2 = in.readInt();
                this.additionalProp3 = in.readInt();
            }

            public static final Creator<AdditionalProp3Entity> CREATOR = new Creator<AdditionalProp3Entity>() {
                @Override
                public AdditionalProp3Entity createFromParcel(Parcel source) {
                    return new AdditionalProp3Entity(source);
                }

                @Override
                public AdditionalProp3Entity[] newArray(int size) {
                    return new AdditionalProp3Entity[size];
                }
            };
        }
    }

    /**
     * Holds one child album row; Gson maps the snake_case JSON keys to these fields, and missing
     * keys leave the strings null and the numbers 0.
     */
    public static class DataEntity implements Parcelable {
        /**
         * album_id : string
         * created_at : 0
         * id : string
         * name : string
         * sort_idx : 0
         * updated_at : 0
         */

        @SerializedName("album_id")
        private String albumId;
        /**
         * Held as a long, so values beyond the int range of about 2.1 billion still fit.
         */
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * An int, unlike the two timestamps, so a JSON value outside the int range would fail to
         * parse.
         */
        @SerializedName("sort_idx")
        private int sortIdx;
        @SerializedName("updated_at")
        private long updatedAt;

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSortIdx() {
            return sortIdx;
        }

        public void setSortIdx(int sortIdx) {
            this.sortIdx = sortIdx;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings may be null, because writeString records null and readString returns it. The
            // six writes mix types, so the constructor must read string, long, string, string, int
            // and long in exactly this order.
            dest.writeString(this.albumId);
            dest.writeLong(this.createdAt);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.sortIdx);
            dest.writeLong(this.updatedAt);
        }

        public DataEntity() {
        }

        /**
         * Mirrors writeToParcel field for field: albumId, createdAt, id, name, sortIdx, updatedAt.
         */
        protected DataEntity(Parcel in) {
            this.albumId = in.readString();
            this.createdAt = in.readLong();
            this.id = in.readString();
            this.name = in.readString();
            this.sortIdx = in.readInt();
            this.updatedAt = in.readLong();
        }

        /**
         * The parent's readList uses the class loader it is passed to find this CREATOR and
         * rebuild each list element.
         */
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
}
