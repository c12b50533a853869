/*
 * Holds a width, a height and a RectangeInfo, and implements Parcelable so instances can be passed
 * through Android Parcels. writeToParcel and the Parcel constructor handle the two ints in
 * matching order.
 */
package com.obdanor.JSEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class PicSdkInitInfo implements Parcelable {

    public int width;
    public int height;
    public RectangeInfo rectangle;

    public PicSdkInitInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, width then height, because Parcel
        // data is positional rather than keyed.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected PicSdkInitInfo(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<PicSdkInitInfo> CREATOR = new Creator<PicSdkInitInfo>() {
        @Override
        public PicSdkInitInfo createFromParcel(Parcel source) {
            return new PicSdkInitInfo(source);
        }

        @Override
        public PicSdkInitInfo[] newArray(int size) {
            return new PicSdkInitInfo[size];
        }

    };
}
