/*
 * Holds one province of the region data, the root of the province, city and county tree. Parceling
 * a province writes its cities, and through them every county, so one Parcel carries the whole
 * subtree. The write order (id, name, city list) must match the order the Parcel constructor
 * reads.
 */
package com.cyterel.efoto.data.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of assets/region.json: {"id":110000,"provinceName":"北京市","cities":[...]}.
 */
public class Province implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("provinceName")
    private String provinceName;
    @SerializedName("cities")
    private List<City> cities;

    public int getId() {
        return id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<City> getCities() {
        return cities;
    }

    public Province() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.provinceName);
        // Each City writes its own counties here, so the size of the Parcel grows with the whole
        // subtree. A null list comes back as null.
        dest.writeTypedList(this.cities);
    }

    protected Province(Parcel in) {
        this.id = in.readInt();
        this.provinceName = in.readString();
        // This reads in the same order writeToParcel wrote: int, string, then the typed city list.
        this.cities = in.createTypedArrayList(City.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it unmarshals a Province.
     */
    public static final Parcelable.Creator<Province> CREATOR = new Parcelable.Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
