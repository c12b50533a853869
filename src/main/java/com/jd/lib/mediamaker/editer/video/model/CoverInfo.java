/*
 * Carries a cover frame, its timestamp and its bitmap, across a Parcel. writeToParcel writes the
 * long and then the bitmap, the Parcel constructor reads them back in that same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.jd.lib.mediamaker.editer.video.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CoverInfo implements Parcelable {
    /* 时间戳 */
    public long timestamp;
    /* 封面bitmap */
    public Bitmap bitmap;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in CoverInfo(Parcel), or the bitmap would be
        // read from the timestamp's bytes.
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.bitmap, flags);
    }

    public CoverInfo() {
    }

    public CoverInfo(Parcel in) {
        this.timestamp = in.readLong();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<CoverInfo> CREATOR = new Creator<CoverInfo>() {
        @Override
        public CoverInfo createFromParcel(Parcel source) {
            return new CoverInfo(source);
        }

        @Override
        public CoverInfo[] newArray(int size) {
            return new CoverInfo[size];
        }
    };
}
