/*
 * Wraps a single int index as a parcelable drawing argument; the parent's data is written and read
 * before the int, and equality needs both the parent and the index to match.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Index extends DrawActionArg {

    public static final Parcelable.Creator<Index> CREATOR = new Parcelable.Creator<Index>() {

        @Override
        public final Index createFromParcel(Parcel in) {
            return new Index(in);
        }

        @Override
        public final Index[] newArray(int size) {
            return new Index[size];
        }
    };
    public int index;

    public Index() {
    }

    public Index(Parcel parcel) {
        super(parcel);
        index = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(index);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Index)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return index == ((Index) o).index;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 31 * (31 + p) + i for parent hash p and index i; with p = 5 and i
        // = 2 that is 31 * 36 + 2 = 1118.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), Integer.valueOf(index)});
    }
}
