package com.weltetia.manto.config;

import android.os.Parcel;
import android.os.Parcelable;

/** How MantoUI is to start one mini program (key_manto_init_config). */
public class MantoInitConfig implements Parcelable {
    public String appId;
    /** "3" is a local test app, which is always launched fresh. */
    public String appType;
    public String launchPath;
    public String extrasJson;
    public String loadingTitle;
    public String loadingIcon;

    public MantoInitConfig() {
    }

    protected MantoInitConfig(Parcel in) {
        appId = in.readString();
        appType = in.readString();
        launchPath = in.readString();
        extrasJson = in.readString();
        loadingTitle = in.readString();
        loadingIcon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appType);
        dest.writeString(launchPath);
        dest.writeString(extrasJson);
        dest.writeString(loadingTitle);
        dest.writeString(loadingIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MantoInitConfig{appId=" + appId + ", appType=" + appType + ", launchPath=" + launchPath + "}";
    }

    public static final Creator<MantoInitConfig> CREATOR = new Creator<MantoInitConfig>() {
        @Override
        public MantoInitConfig createFromParcel(Parcel in) {
            return new MantoInitConfig(in);
        }

        @Override
        public MantoInitConfig[] newArray(int size) {
            return new MantoInitConfig[size];
        }
    };
}
