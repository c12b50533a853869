/*
 * Holds one title String, which may be null, as a drawing argument that can be parcelled and
 * compared by value; the parent's data is written and read before the string.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Title extends DrawActionArg {

    public static final Parcelable.Creator<Title> CREATOR = new Parcelable.Creator<Title>() {

        @Override
        public final Title createFromParcel(Parcel parcel) {
            return new Title(parcel);
        }

        @Override
        public final Title[] newArray(int i) {
            return new Title[i];
        }
    };
    public String title;

    public Title() {
    }

    public Title(Parcel parcel) {
        super(parcel);
        // Order matters: this read must follow the parent's, just as the write does.
        this.title = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.title);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Title)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Two null titles count as equal here.
        return TextUtils.equals(this.title, ((Title) obj).title);
    }

    @Override
    public int hashCode() {
        // The parent's hash takes slot 0 and the title slot 1, where null counts as 0.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), this.title});
    }
}
