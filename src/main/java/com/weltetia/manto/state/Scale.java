/*
 * Holds one float factor as a drawing argument that can be parcelled and compared by value, with
 * the parent's data written and read before the factor.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Scale extends DrawActionArg {

    public static final Parcelable.Creator<Scale> CREATOR = new Parcelable.Creator<Scale>() {

        @Override
        public final Scale createFromParcel(Parcel parcel) {
            return new Scale(parcel);
        }

        @Override
        public final Scale[] newArray(int i) {
            return new Scale[i];
        }
    };
    public float factor;

    public Scale() {
    }

    public Scale(Parcel parcel) {
        super(parcel);
        // Must read exactly what writeToParcel wrote after the parent's data: one float.
        this.factor = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.factor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scale)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // NaN factors compare equal and 0.0 differs from -0.0 under Float.compare, which keeps
        // equals in line with the Float hash codes.
        return Float.compare(((Scale) obj).factor, this.factor) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), Float.valueOf(this.factor)});
    }
}
