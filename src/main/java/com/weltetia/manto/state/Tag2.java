/*
 * Wraps one tag String, possibly null, as a parcelable drawing argument whose equality depends on
 * the parent's state and the tag. The parent's data is written first and the string follows, in
 * the same order the Parcel constructor reads them.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Tag2 extends DrawActionArg {

    public static final Parcelable.Creator<Tag2> CREATOR = new Parcelable.Creator<Tag2>() {

        @Override
        public final Tag2 createFromParcel(Parcel parcel) {
            return new Tag2(parcel);
        }

        @Override
        public final Tag2[] newArray(int i) {
            return new Tag2[i];
        }
    };
    public String tag;

    public Tag2() {
    }

    public Tag2(Parcel parcel) {
        super(parcel);
        this.tag = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.tag);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tag2)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // TextUtils.equals makes two null tags equal.
        return TextUtils.equals(this.tag, ((Tag2) obj).tag);
    }

    @Override
    public int hashCode() {
        // A null tag adds 0 to the array hash, so no null check is needed.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), this.tag});
    }
}
