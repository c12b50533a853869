/*
 * Holds one name String, which may be null, as a drawing argument that can be parcelled and
 * compared by value; the parent's data comes before the string both when writing and when reading.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Name extends DrawActionArg {

    public static final Parcelable.Creator<Name> CREATOR = new Parcelable.Creator<Name>() {

        @Override
        public final Name createFromParcel(Parcel parcel) {
            return new Name(parcel);
        }

        @Override
        public final Name[] newArray(int i) {
            return new Name[i];
        }
    };
    public String name;

    public Name() {
    }

    public Name(Parcel parcel) {
        super(parcel);
        // Parcel.readString returns null when a null was written, so a null name keeps its value
        // through the round trip.
        this.name = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Name)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Both names null counts as equal under TextUtils.equals.
        return TextUtils.equals(this.name, ((Name) obj).name);
    }

    @Override
    public int hashCode() {
        // A null name hashes as 0 inside the array.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), this.name});
    }
}
