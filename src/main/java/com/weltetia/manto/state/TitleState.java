/*
 * Adds a title string to the base state, carried through a Parcel after the base fields and
 * compared with null-safe string equality.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

/**
 * 标题
 */
public class TitleState extends BaseState {

    public TitleState(){

    }


    public TitleState(Parcel in) {
        super(in);
        // Read right after super(in), the same slot writeToParcel uses for the title; a null title
        // comes back as null.
        this.title = in.readString();
    }

    public String title;

    public static final Parcelable.Creator<TitleState> CREATOR = new Parcelable.Creator<TitleState>() {
        @Override
        public TitleState createFromParcel(Parcel in) {
            return new TitleState(in);
        }

        @Override
        public TitleState[] newArray(int size) {
            return new TitleState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleState)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TitleState state = (TitleState) obj;
        // TextUtils.equals compares string contents and treats two null titles as equal, so unset
        // titles on otherwise equal states still match.
        return TextUtils.equals(title, state.title);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), title});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
    }

}
