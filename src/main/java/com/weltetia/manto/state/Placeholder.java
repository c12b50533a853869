/*
 * Adds no fields of its own: it can only be built from a Parcel, and parcelling, equality and
 * hashing are whatever the parent class provides, with describeContents reporting no file
 * descriptors.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

public class Placeholder extends DrawActionArg {

    public static final Parcelable.Creator<Placeholder> CREATOR = new Parcelable.Creator<Placeholder>() {

        @Override
        public final Placeholder createFromParcel(Parcel in) {
            return new Placeholder(in);
        }

        @Override
        public final Placeholder[] newArray(int size) {
            return new Placeholder[size];
        }
    };

    public Placeholder(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
