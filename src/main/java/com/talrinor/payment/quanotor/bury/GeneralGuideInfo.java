/*
 * Carries an extra string and an optional checkStatus as a Parcel payload. The one-argument create
 * and constructor leave checkStatus null, and the two-argument forms set both. writeToParcel
 * always writes both strings, so either form round-trips through CREATOR.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

public class GeneralGuideInfo implements IdExtension {
    private final String extra;
    /**
     * Not final, unlike extra, because the one-argument constructor never assigns it. The Parcel
     * writes and reads that null back as null.
     */
    private String checkStatus;

    public static GeneralGuideInfo create(String extra) {
        return new GeneralGuideInfo(extra);
    }

    public GeneralGuideInfo(String extra) {
        this.extra = extra;
    }

    public static GeneralGuideInfo create(String extra, String checkStatus) {
        return new GeneralGuideInfo(extra, checkStatus);
    }

    public GeneralGuideInfo(String extra, String checkStatus) {
        this.extra = extra;
        this.checkStatus = checkStatus;
    }

    private GeneralGuideInfo(Parcel source) {
        this.extra = source.readString();
        this.checkStatus = source.readString();
    }

    public static final Creator<GeneralGuideInfo> CREATOR = new Creator<GeneralGuideInfo>() {
        @Override
        public GeneralGuideInfo createFromParcel(Parcel source) {
            return new GeneralGuideInfo(source);
        }

        @Override
        public GeneralGuideInfo[] newArray(int size) {
            return new GeneralGuideInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extra);
        dest.writeString(this.checkStatus);
    }
}
