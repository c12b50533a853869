/*
 * Carries the four edges of a rectangle as float values in a drawing argument that can be sent
 * through an Android Parcel and compared by value. The parent's data goes first in the parcel,
 * then right, bottom, top and left, and the Parcel constructor reads them back in that same order.
 * equals and hashCode use the same four fields plus the parent's result, so two instances that are
 * equal also hash the same.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Bounds extends DrawActionArg {

    /**
     * Android looks up this static field by name to rebuild instances and typed arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {

        @Override
        public final Bounds createFromParcel(Parcel in) {
            return new Bounds(in);
        }

        @Override
        public final Bounds[] newArray(int size) {
            return new Bounds[size];
        }
    };
    public float bottom;
    public float left;
    public float right;
    public float top;

    public Bounds() {
    }

    public Bounds(Parcel parcel) {
        super(parcel);
        right = parcel.readFloat();
        bottom = parcel.readFloat();
        top = parcel.readFloat();
        left = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(right);
        parcel.writeFloat(bottom);
        parcel.writeFloat(top);
        parcel.writeFloat(left);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Bounds)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Bounds bounds = (Bounds) o;
        return Float.compare(bounds.right, right) == 0 && Float.compare(bounds.bottom, bottom) == 0 && Float.compare(bounds.top, top) == 0 && Float.compare(bounds.left, left) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), Float.valueOf(right), Float.valueOf(bottom), Float.valueOf(top), Float.valueOf(left)});
    }
}
