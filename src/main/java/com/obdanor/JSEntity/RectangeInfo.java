/*
 * Carries an int width and height as a Parcelable, writing and reading them in that order.
 */
package com.obdanor.JSEntity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 矩形对象
 */
public class RectangeInfo implements Parcelable {

    public int width;
    public int height;

    public RectangeInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads width first, then height, from the same
        // positions.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Private, so instances rebuilt from a Parcel come only through CREATOR.
     */
    private RectangeInfo(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<RectangeInfo> CREATOR = new Creator<RectangeInfo>() {
        @Override
        public RectangeInfo createFromParcel(Parcel source) {
            return new RectangeInfo(source);
        }

        @Override
        public RectangeInfo[] newArray(int size) {
            return new RectangeInfo[size];
        }
    };
}
