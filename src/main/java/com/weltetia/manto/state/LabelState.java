/*
 * Carries a label string alongside the base state; it is parcelled after the base fields and
 * compared with TextUtils.equals, so a null label matches only another null label.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

//富标签属性
public class LabelState extends BaseState {

    public String label;

    public LabelState() {

    }

    public LabelState(Parcel in) {
        super(in);
        label = in.readString();
    }

    /**
     * Android needs this public static CREATOR to rebuild a LabelState from a Parcel, for example
     * through readParcelable.
     */
    public static final Parcelable.Creator<LabelState> CREATOR = new Parcelable.Creator<LabelState>() {
        @Override
        public LabelState createFromParcel(Parcel in) {
            return new LabelState(in);
        }

        @Override
        public LabelState[] newArray(int size) {
            return new LabelState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof  LabelState)){
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        return TextUtils.equals(label, ((LabelState) obj).label);
    }

    @Override
    public int hashCode() {
        // Folds the base hash and the label into one value; a null label hashes as 0 inside
        // Arrays.hashCode, so equal states keep equal hashes.
        return Arrays.hashCode(new Object[]{super.hashCode(), label});
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
    }
}
