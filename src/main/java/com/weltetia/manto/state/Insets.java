/*
 * Stores four float insets as a drawing argument that can make a round trip through an Android
 * Parcel and compares by value. The parcel holds the parent's data followed by right, bottom, top
 * and left, and the Parcel constructor reads them in exactly that sequence. Changing either side
 * alone would shift every later value into the wrong field.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Insets extends DrawActionArg {

    /**
     * Needed by Android to recreate Insets from a parcel.
     */
    public static final Parcelable.Creator<Insets> CREATOR = new Parcelable.Creator<Insets>() {

        @Override
        public final Insets createFromParcel(Parcel parcel) {
            return new Insets(parcel);
        }

        @Override
        public final Insets[] newArray(int i) {
            return new Insets[i];
        }
    };
    public float bottom;
    public float left;
    public float right;
    public float top;

    public Insets() {
    }

    public Insets(Parcel parcel) {
        super(parcel);
        this.right = parcel.readFloat();
        this.bottom = parcel.readFloat();
        this.top = parcel.readFloat();
        this.left = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.right);
        parcel.writeFloat(this.bottom);
        parcel.writeFloat(this.top);
        parcel.writeFloat(this.left);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Insets)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Insets insets = (Insets) obj;
        // Two instances match only when the parent fields match and all four floats compare equal
        // under Float.compare, so NaN equals NaN but 0.0 differs from -0.0.
        return Float.compare(insets.right, this.right) == 0 && Float.compare(insets.bottom, this.bottom) == 0 && Float.compare(insets.top, this.top) == 0 && Float.compare(insets.left, this.left) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), Float.valueOf(this.right), Float.valueOf(this.bottom), Float.valueOf(this.top), Float.valueOf(this.left)});
    }
}
