/*
 * Holds one city of the region data, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the id, the
 * name and then the county list in that exact order, and the counties are rebuilt through
 * County.CREATOR.
 */
package com.cyterel.efoto.data.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A city of assets/region.json: {"id":110100,"cityName":"市辖区","counties":[...]}.
 */
public class City implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("counties")
    private List<County> counties;

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public List<County> getCounties() {
        return counties;
    }

    public City() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match City(Parcel): an int, a string, then a typed list. Changing one
        // side alone shifts every later read.
        dest.writeInt(this.id);
        dest.writeString(this.cityName);
        // A null county list is written as a -1 count, and createTypedArrayList turns that back
        // into null rather than an empty list.
        dest.writeTypedList(this.counties);
    }

    protected City(Parcel in) {
        this.id = in.readInt();
        this.cityName = in.readString();
        this.counties = in.createTypedArrayList(County.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR to unmarshal a City. Province(Parcel)
     * also uses it for its city list.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
