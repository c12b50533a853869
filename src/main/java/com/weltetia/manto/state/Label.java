/*
 * Wraps one possibly null String as a parcelable drawing argument with value equality. The
 * parent's data is written first and the string after it, and the Parcel constructor reads them in
 * the same order.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Label extends DrawActionArg {

    public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {

        @Override
        public final Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public final Label[] newArray(int size) {
            return new Label[size];
        }
    };
    public String label;

    public Label() {
    }

    public Label(Parcel parcel) {
        super(parcel);
        label = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(label);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Label)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // TextUtils.equals treats two null labels as equal and a null against a non-null as
        // different.
        return TextUtils.equals(label, ((Label) o).label);
    }

    @Override
    public int hashCode() {
        // A null label contributes 0 to Arrays.hashCode, so instances with a null label can still
        // be hashed.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), label});
    }
}
