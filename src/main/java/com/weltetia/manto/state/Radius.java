/*
 * Wraps a single float radius as a parcelable drawing argument; the parent's data comes before the
 * float in the parcel, and equality requires both to match.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Radius extends DrawActionArg {

    public static final Parcelable.Creator<Radius> CREATOR = new Parcelable.Creator<Radius>() {

        @Override
        public final Radius createFromParcel(Parcel parcel) {
            return new Radius(parcel);
        }

        @Override
        public final Radius[] newArray(int i) {
            return new Radius[i];
        }
    };
    public float radius;

    public Radius() {
    }

    public Radius(Parcel parcel) {
        super(parcel);
        this.radius = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.radius);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Radius)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Float.compare treats NaN radii as equal and separates 0.0 from -0.0, matching the
        // Float.valueOf hashing below.
        return Float.compare(((Radius) obj).radius, this.radius) == 0;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode mixes the parent's hash and the radius as 31 * (31 + parent) + the Float
        // hash of the radius.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), Float.valueOf(this.radius)});
    }
}
