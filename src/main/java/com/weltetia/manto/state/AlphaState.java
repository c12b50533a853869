/*
 * Holds an alpha float on top of the base state, passes it through an Android Parcel and compares
 * it by value. Base fields are read and written first and alpha last, so the Parcel constructor
 * and writeToParcel must change together.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

public class AlphaState extends BaseState {


    public float alpha;

    public AlphaState() {

    }

    public AlphaState(Parcel in) {
        super(in);
        alpha = in.readFloat();
    }

    /**
     * Android looks up this public static CREATOR to rebuild an AlphaState from a Parcel.
     */
    public static final Parcelable.Creator<AlphaState> CREATOR = new Parcelable.Creator<AlphaState>() {
        @Override
        public AlphaState createFromParcel(Parcel in) {
            return new AlphaState(in);
        }

        @Override
        public AlphaState[] newArray(int size) {
            return new AlphaState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlphaState)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, in line with the
        // boxed Float hash used in hashCode.
        return Float.compare(((AlphaState)obj).alpha, alpha) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), alpha});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(alpha);
    }
}
