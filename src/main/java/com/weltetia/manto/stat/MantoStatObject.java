package com.weltetia.manto.stat;

import android.os.Parcel;
import android.os.Parcelable;

/** The launch's statistics context (key_manto_stat_object). */
public class MantoStatObject implements Parcelable {
    public String appId;
    public String launchPath;

    public MantoStatObject() {
    }

    protected MantoStatObject(Parcel in) {
        appId = in.readString();
        launchPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(launchPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MantoStatObject{appId=" + appId + ", launchPath=" + launchPath + "}";
    }

    public static final Creator<MantoStatObject> CREATOR = new Creator<MantoStatObject>() {
        @Override
        public MantoStatObject createFromParcel(Parcel in) {
            return new MantoStatObject(in);
        }

        @Override
        public MantoStatObject[] newArray(int size) {
            return new MantoStatObject[size];
        }
    };
}
