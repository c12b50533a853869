/*
 * Parcelable holder of a downloadable archive's file name, MD5 and URL, which
 * FaceTrackerInitializer fills and hands to FaceTrackerDownloadDialog.newInstance.
 */
package com.jd.jdfacetracker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes a face tracker resource to download
 */
public class FaceTrackerSourceData implements Parcelable {

     public String fileName; //文件名
     public String md5;
     public String url;

    /**
     * Reads the strings in the order writeToParcel writes them (fileName, md5, url), and changing
     * one order without the other would swap field values.
     */
    protected FaceTrackerSourceData(Parcel in) {
        fileName = in.readString();
        md5 = in.readString();
        url = in.readString();
    }

    public static final Creator<FaceTrackerSourceData> CREATOR = new Creator<FaceTrackerSourceData>() {
        @Override
        public FaceTrackerSourceData createFromParcel(Parcel in) {
            return new FaceTrackerSourceData(in);
        }

        @Override
        public FaceTrackerSourceData[] newArray(int size) {
            return new FaceTrackerSourceData[size];
        }
    };

    public FaceTrackerSourceData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将当前对象中的数据写入到 Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(md5);
        dest.writeString(url);
    }
}
