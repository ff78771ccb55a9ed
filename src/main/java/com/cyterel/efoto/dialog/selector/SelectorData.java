/*
 * Models a three-level tree of categories, sub-categories and leaf items that Gson fills from JSON
 * arrays keyed "first", "second" and "third". Each level implements Parcelable, so the whole tree
 * can travel in a Bundle or Intent. Writing a SelectorData writes its category list. Each category
 * writes its strings and then its sub-category list, and so on down to the leaves. Each level's
 * Parcel constructor must read fields in exactly the order its writeToParcel writes them, because
 * a Parcel carries no field names. Outside code can only read the tree, since its content comes
 * from JSON or a Parcel.
 */
package com.cyterel.efoto.dialog.selector;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectorData implements Parcelable {

    /**
     * Stays null if the JSON has no "first" key, or when the object is built with the no-argument
     * constructor.
     */
    @SerializedName("first")
    private List<SelectorCategory> categories;

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the given length.
     */
    public static final Parcelable.Creator<SelectorData> CREATOR = new Parcelable.Creator<SelectorData>() {

        @Override
        public SelectorData createFromParcel(Parcel source) {
            return new SelectorData(source);
        }

        @Override
        public SelectorData[] newArray(int size) {
            return new SelectorData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length marker, so the Parcel constructor gets null back
        // rather than an empty list.
        dest.writeTypedList(this.categories);
    }

    /**
     * Used by Gson, which then sets the annotated fields by reflection.
     */
    public SelectorData() {
    }

    public List<SelectorCategory> getCategories() {
        return categories;
    }

    protected SelectorData(Parcel in) {
        // Mirrors writeToParcel: the single typed list is rebuilt element by element through
        // SelectorCategory.CREATOR.
        this.categories = in.createTypedArrayList(SelectorCategory.CREATOR);
    }

    /**
     * 一级属性
     */
    public static class SelectorCategory implements Parcelable {

        @SerializedName("id")
        private String id;

        public String getName() {
            return name;
        }

        @SerializedName("name")
        private String name;

        public List<SelectorSubCategory> getSubCategories() {
            return subCategories;
        }

        @SerializedName("second")
        private List<SelectorSubCategory> subCategories;

        public static final Parcelable.Creator<SelectorCategory> CREATOR = new Parcelable.Creator<SelectorCategory>() {

            @Override
            public SelectorCategory createFromParcel(Parcel source) {
                return new SelectorCategory(source);
            }

            @Override
            public SelectorCategory[] newArray(int size) {
                return new SelectorCategory[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is id, name, then sub-categories, and the Parcel constructor reads them in
            // this same order, so adding a field means changing both places.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeTypedList(this.subCategories);
        }

        public SelectorCategory() {
        }

        protected SelectorCategory(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.subCategories = in.createTypedArrayList(SelectorSubCategory.CREATOR);
        }

        /**
         * 二级属性
         */
        public static class SelectorSubCategory implements Parcelable {

            @SerializedName("id")
            private String id;
            @SerializedName("firstId")
            private String firstId;
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public List<SelectorLeafItem> getItems() {
                return items;
            }

            @SerializedName("third")
            private List<SelectorLeafItem> items;

            public static final Parcelable.Creator<SelectorSubCategory> CREATOR = new Parcelable.Creator<SelectorSubCategory>() {

                @Override
                public SelectorSubCategory createFromParcel(Parcel source) {
                    return new SelectorSubCategory(source);
                }

                @Override
                public SelectorSubCategory[] newArray(int size) {
                    return new SelectorSubCategory[size];
                }
            };

            public SelectorSubCategory() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes four values in order: id, firstId, name, items. firstId has no getter but
                // still travels through the Parcel, and the constructor below reads the same
                // sequence.
                dest.writeString(this.id);
                dest.writeString(this.firstId);
                dest.writeString(this.name);
                dest.writeTypedList(this.items);
            }

            protected SelectorSubCategory(Parcel in) {
                this.id = in.readString();
                this.firstId = in.readString();
                this.name = in.readString();
                this.items = in.createTypedArrayList(SelectorLeafItem.CREATOR);
            }

            /**
             * 三级属性
             */
            public static class SelectorLeafItem implements Parcelable {
                @SerializedName("id")
                private String id;
                @SerializedName("secondId")
                private String secondId;
                @SerializedName("name")
                private String name;

                public String getName() {
                    return name;
                }

                public static final Parcelable.Creator<SelectorLeafItem> CREATOR = new Parcelable.Creator<SelectorLeafItem>() {

                    @Override
                    public SelectorLeafItem createFromParcel(Parcel source) {
                        return new SelectorLeafItem(source);
                    }

                    @Override
                    public SelectorLeafItem[] newArray(int size) {
                        return new SelectorLeafItem[size];
                    }
                };

                public SelectorLeafItem() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Leaves end the tree: they write only three strings and no nested list.
                    dest.writeString(this.id);
                    dest.writeString(this.secondId);
                    dest.writeString(this.name);
                }

                protected SelectorLeafItem(Parcel in) {
                    this.id = in.readString();
                    this.secondId = in.readString();
                    this.name = in.readString();
                }
            }
        }
    }
}
