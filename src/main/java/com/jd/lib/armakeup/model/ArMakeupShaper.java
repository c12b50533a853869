package com.jd.lib.armakeup.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contour (shaper) entry of a sku. The make-up screens pass the list on with the sku's data and
 * read none of its fields.
 */
public class ArMakeupShaper implements Parcelable {

    public ArMakeupShaper() {
    }

    protected ArMakeupShaper(Parcel in) {
    }

    public static final Creator<ArMakeupShaper> CREATOR = new Creator<ArMakeupShaper>() {
        @Override
        public ArMakeupShaper createFromParcel(Parcel in) {
            return new ArMakeupShaper(in);
        }

        @Override
        public ArMakeupShaper[] newArray(int size) {
            return new ArMakeupShaper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
