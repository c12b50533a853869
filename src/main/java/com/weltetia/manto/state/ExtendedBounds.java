/*
 * Holds six float values, four edges plus a width and a height, as a parcelable drawing argument
 * with value equality. writeToParcel puts the parent's data first and then width, top, right,
 * height, bottom and left; that is not the declaration order, so any reader has to follow the
 * writer. Nothing here derives width or height from the edges, so callers set all six
 * independently.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class ExtendedBounds extends DrawActionArg {

    public static final Parcelable.Creator<ExtendedBounds> CREATOR = new Parcelable.Creator<ExtendedBounds>(){

        @Override
        public final ExtendedBounds createFromParcel(Parcel parcel) {
            return new ExtendedBounds(parcel);
        }

        @Override
        public final ExtendedBounds[] newArray(int size) {
            return new ExtendedBounds[size];
        }
    };
    public float bottom;
    public float height;
    public float left;
    public float right;
    public float top;
    public float width;

    public ExtendedBounds() {
    }

    public ExtendedBounds(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(width);
        parcel.writeFloat(top);
        parcel.writeFloat(right);
        parcel.writeFloat(height);
        parcel.writeFloat(bottom);
        parcel.writeFloat(left);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtendedBounds)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExtendedBounds extendedBounds = (ExtendedBounds) o;
        // Float.compare makes NaN equal to itself and keeps 0.0 and -0.0 apart, which agrees with
        // the bit-based Float hash codes used in hashCode.
        return Float.compare(extendedBounds.width, width) == 0 && Float.compare(extendedBounds.top, top) == 0 && Float.compare(extendedBounds.right, right) == 0 && Float.compare(extendedBounds.height, height) == 0 && Float.compare(extendedBounds.bottom, bottom) == 0 && Float.compare(extendedBounds.left, left) == 0;
    }

    @Override
    public int hashCode() {
        // The parent's hash sits in slot 0, then the six floats in parcel order.
        return Arrays.hashCode(new Object[]{super.hashCode(), Float.valueOf(width), Float.valueOf(top), Float.valueOf(right), Float.valueOf(height), Float.valueOf(bottom), Float.valueOf(left)});
    }
}
