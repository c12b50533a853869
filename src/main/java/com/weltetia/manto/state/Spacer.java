/*
 * Defines no fields: instances come only from a Parcel, and writing, equality and hashing fall
 * back to the parent class, while describeContents reports no special contents.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

public class Spacer extends DrawActionArg {

    public static final Parcelable.Creator<Spacer> CREATOR = new Parcelable.Creator<Spacer>() {

        @Override
        public final Spacer createFromParcel(Parcel in) {
            return new Spacer(in);
        }

        @Override
        public final Spacer[] newArray(int size) {
            return new Spacer[size];
        }
    };

    public Spacer(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
