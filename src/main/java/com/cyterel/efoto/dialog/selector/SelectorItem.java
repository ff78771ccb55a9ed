/*
 * Describes one entry of the single selector dialog. Gson fills it from the JSON keys "itemName",
 * "type" and "typeStr", and Parcelable lets a list of them travel in the dialog's arguments
 * Bundle. Only the name has a getter, and the dialog shows it on the wheel.
 */
package com.cyterel.efoto.dialog.selector;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelectorItem implements Parcelable {
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("type")
    private int type;
    @SerializedName("typeStr")
    private String typeStr;

    public SelectorItem() { }

    public String getItemName() {
        return itemName;
    }

    public static final Parcelable.Creator<SelectorItem> CREATOR = new Parcelable.Creator<SelectorItem>() {

        @Override
        public SelectorItem createFromParcel(Parcel source) {
            return new SelectorItem(source);
        }

        @Override
        public SelectorItem[] newArray(int size) {
            return new SelectorItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemName);
        // type is a primitive int, so it goes through writeInt and readInt in the same slot;
        // reordering these three writes breaks the constructor below.
        dest.writeInt(this.type);
        dest.writeString(this.typeStr);
    }

    protected SelectorItem(Parcel in) {
        this.itemName = in.readString();
        this.type = in.readInt();
        this.typeStr = in.readString();
    }
}
