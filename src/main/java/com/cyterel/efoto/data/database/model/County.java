/*
 * Holds one county of the region data, the leaf of the province, city and county tree. Gson fills
 * it from JSON, and City parcels it as an element of its county list, writing and reading the id
 * and then the name in the same order.
 */
package com.cyterel.efoto.data.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A county or district of assets/region.json: {"id":110101,"name":"东城区"}.
 */
public class County implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public County() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with County(Parcel): the int first, then the string.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected County(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * City(Parcel) passes this creator to createTypedArrayList to rebuild each county of a city.
     */
    public static final Parcelable.Creator<County> CREATOR = new Parcelable.Creator<County>() {
        @Override
        public County createFromParcel(Parcel source) {
            return new County(source);
        }

        @Override
        public County[] newArray(int size) {
            return new County[size];
        }
    };
}
