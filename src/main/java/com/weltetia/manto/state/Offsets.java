/*
 * Keeps start and end coordinates as four floats in a parcelable drawing argument with value
 * equality. After the parent's data the parcel holds endX, endY, startY and startX, in that order,
 * which differs from the field declarations. The Parcel constructor reads in the same order, and a
 * mismatch would swap start and end values without any error.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Offsets extends DrawActionArg {

    public static final Parcelable.Creator<Offsets> CREATOR = new Parcelable.Creator<Offsets>() {

        @Override
        public final Offsets createFromParcel(Parcel parcel) {
            return new Offsets(parcel);
        }

        @Override
        public final Offsets[] newArray(int i) {
            return new Offsets[i];
        }
    };
    public float endX;
    public float endY;
    public float startX;
    public float startY;

    public Offsets() {
    }

    public Offsets(Parcel parcel) {
        super(parcel);
        this.endX = parcel.readFloat();
        this.endY = parcel.readFloat();
        this.startY = parcel.readFloat();
        this.startX = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.endX);
        parcel.writeFloat(this.endY);
        parcel.writeFloat(this.startY);
        parcel.writeFloat(this.startX);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Offsets)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Offsets offsets = (Offsets) obj;
        // Each coordinate uses Float.compare, so NaN equals NaN and 0.0 and -0.0 differ,
        // consistent with the Float hash codes built in hashCode.
        return Float.compare(offsets.endX, this.endX) == 0 && Float.compare(offsets.endY, this.endY) == 0 && Float.compare(offsets.startY, this.startY) == 0 && Float.compare(offsets.startX, this.startX) == 0;
    }

    @Override
    public int hashCode() {
        // Hash slots follow the parcel order, with the parent's hash first.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), Float.valueOf(this.endX), Float.valueOf(this.endY), Float.valueOf(this.startY), Float.valueOf(this.startX)});
    }
}
