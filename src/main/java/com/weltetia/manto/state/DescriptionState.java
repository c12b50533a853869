/*
 * Adds a free-text description to the base state, parcelled after the base fields and compared
 * null-safely. The Parcel constructor and writeToParcel handle the string in the same position, so
 * the two must change together.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

/**
 * 描述属性
 */
public class DescriptionState extends BaseState {

    public DescriptionState(){

    }

    public DescriptionState(Parcel in) {
        super(in);
        // readString returns null when a null string was written, so an unset description survives
        // the round trip as null.
        this.description = in.readString();
    }

    public String description;

    public static final Parcelable.Creator<DescriptionState> CREATOR = new Parcelable.Creator<DescriptionState>() {
        @Override
        public DescriptionState createFromParcel(Parcel in) {
            return new DescriptionState(in);
        }

        @Override
        public DescriptionState[] newArray(int size) {
            return new DescriptionState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DescriptionState)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        DescriptionState descriptionState = (DescriptionState) obj;
        // TextUtils.equals counts two nulls as equal, and Arrays.hashCode also accepts a null
        // description, so equals and hashCode stay consistent.
        return TextUtils.equals(description, descriptionState.description);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), description});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
    }
}
