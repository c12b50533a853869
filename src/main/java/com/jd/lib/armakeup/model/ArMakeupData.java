/*
 * Parcelable holder for one product's makeup data: six scalar fields followed by a list of
 * ArMakeupColor and a list of ArMakeupShaper. Parcel reads are positional, so writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and any new field has to go
 * into the same place in both.
 */
package com.jd.lib.armakeup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArMakeupData implements Parcelable {
    public long sku;
    public String url;
    public String text;
    public String colorNum;
    public String color;
    public String color2;
    public ArrayList<ArMakeupColor> colors;
    public ArrayList<ArMakeupShaper> cambers;

    public ArMakeupData() {}

    protected ArMakeupData(Parcel in) {
        sku = in.readLong();
        url = in.readString();
        text = in.readString();
        colorNum = in.readString();
        color = in.readString();
        color2 = in.readString();
        // createTypedArrayList uses each element type's CREATOR and pairs with the writeTypedList
        // calls in writeToParcel.
        colors = in.createTypedArrayList(ArMakeupColor.CREATOR);
        cambers = in.createTypedArrayList(ArMakeupShaper.CREATOR);
    }

    public static final Creator<ArMakeupData> CREATOR = new Creator<ArMakeupData>() {
        @Override
        public ArMakeupData createFromParcel(Parcel in) {
            return new ArMakeupData(in);
        }

        @Override
        public ArMakeupData[] newArray(int size) {
            return new ArMakeupData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sku);
        dest.writeString(this.url);
        dest.writeString(this.text);
        dest.writeString(this.colorNum);
        dest.writeString(this.color);
        dest.writeString(this.color2);
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.cambers);
    }

    /**
     * The lists are stored as given, so later changes to them show through this object.
     */
    public ArMakeupData(long sku, String url, String text, String colorNum, String color, String color2, ArrayList<ArMakeupColor> colors, ArrayList<ArMakeupShaper> cambers) {
        this.sku = sku;
        this.url = url;
        this.text = text;
        this.colorNum = colorNum;
        this.color = color;
        this.color2 = color2;
        this.colors = colors;
        this.cambers = cambers;
    }

}
