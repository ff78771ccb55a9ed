/*
 * Carries one province, city and county pick between components as a Parcelable. toString prints
 * customText when it is non-empty, and otherwise joins the three names with no separator. The
 * Parcel constructor reads the fields back in the same order that writeToParcel writes them.
 */
package com.cyterel.efoto.dialog.region;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyterel.efoto.data.database.model.City;
import com.cyterel.efoto.data.database.model.County;
import com.cyterel.efoto.data.database.model.Province;

/**
 * Only the Parcel constructor assigns customText, so an instance built from the three models
 * always formats its text from their names.
 */
public final class RegionSelection implements Parcelable {
    private Province province;
    private City city;
    private County area;
    private String customText; // 非空时 toString 直接返回此文本

    public RegionSelection(Province province, City city, County area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public Province getProvince() {
        return province;
    }

    public City getCity() {
        return city;
    }

    public County getArea() {
        return area;
    }

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(customText)) return customText;

        // For province "A", city "B" and county "C", this returns "ABC".
        return province.getProvinceName() + city.getCityName() + area.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in RegionSelection(Parcel): province, city, county, then
        // the text. If the two orders differ, a value is read into the wrong field.
        dest.writeParcelable(this.province, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.area, flags);
        dest.writeString(this.customText);
    }

    protected RegionSelection(Parcel in) {
        this.province = in.readParcelable(Province.class.getClassLoader());
        this.city = in.readParcelable(City.class.getClassLoader());
        this.area = in.readParcelable(County.class.getClassLoader());
        this.customText = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays when it unparcels them.
     */
    public static final Creator<RegionSelection> CREATOR = new Creator<RegionSelection>() {
        @Override
        public RegionSelection createFromParcel(Parcel source) {return new RegionSelection(source);}

        @Override
        public RegionSelection[] newArray(int size) {return new RegionSelection[size];}
    };
}
