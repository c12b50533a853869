/*
 * Wraps a single int so it can be passed through a Parcel.
 */
package com.weltetia.manto.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class IntParcelable implements Parcelable {

    public int value;

    public IntParcelable() {
    }

    /**
     * Reads the int that writeToParcel wrote; the read and write order must match.
     */
    protected IntParcelable(Parcel in) {
        value = in.readInt();
    }

    public static final Creator<IntParcelable> CREATOR = new Creator<IntParcelable>() {
        @Override
        public IntParcelable createFromParcel(Parcel in) {
            return new IntParcelable(in);
        }

        @Override
        public IntParcelable[] newArray(int size) {
            return new IntParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
