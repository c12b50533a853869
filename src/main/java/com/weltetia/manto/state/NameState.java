/*
 * Stores a nickname string on top of the base state, with Parcel support and value equality. Base
 * fields are written and read first, then the name, so both directions must keep that order.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

/**
 * 昵称
 */
public class NameState extends BaseState {

    public NameState(){

    }

    public NameState(Parcel in) {
        super(in);
        this.name = in.readString();
    }

    public String name;

    public static final Parcelable.Creator<NameState> CREATOR = new Parcelable.Creator<NameState>() {
        @Override
        public NameState createFromParcel(Parcel in) {
            return new NameState(in);
        }

        @Override
        public NameState[] newArray(int size) {
            return new NameState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameState)) {
            return false;
        }
        // Runs after the type test, so base fields are compared only for NameState objects, and a
        // mismatch there ends the check before the name is looked at.
        if (!super.equals(obj)) {
            return false;
        }
        NameState nameState = (NameState) obj;
        return TextUtils.equals(name, nameState.name);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), name});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last to match the Parcel constructor, which reads the name right after
        // super(in).
        dest.writeString(this.name);
    }

}
