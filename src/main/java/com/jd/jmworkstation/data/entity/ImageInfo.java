/*
 * A smaller Parcelable image entry with type, index, path and bounds, read back in the same order
 * writeToParcel writes them.
 */
package com.jd.jmworkstation.data.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    public static int TYPE_1=1;
    public static int TYPE_2=2;
    public int type;
    public int index;
    public String path;
    public Rect bounds;

    /**
     * This parcel constructor is the only one, so outside the package and its subclasses,
     * instances come from CREATOR.
     */
    protected ImageInfo(Parcel in) {
        type = in.readInt();
        index = in.readInt();
        path = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(index);
        dest.writeString(path);
        // bounds goes last through writeParcelable, so a null Rect survives the round trip as
        // null.
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
