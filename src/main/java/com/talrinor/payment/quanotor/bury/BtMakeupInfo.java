/*
 * Parcelable holder for two optional strings, vocation and income, written and read in that order.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.branorio.bury.IdExtension;

public class BtMakeupInfo implements IdExtension {

    @Nullable
    private final String vocation;
    @Nullable
    private final String income;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's writeString accepts null and readString returns it as null, so either field may
        // be absent and still survive the round trip.
        dest.writeString(this.vocation);
        dest.writeString(this.income);
    }

    public BtMakeupInfo(@Nullable String vocation, @Nullable String income) {
        this.vocation = vocation;
        this.income = income;
    }

    /**
     * Reads in the same order as writeToParcel: vocation first, then income.
     */
    private BtMakeupInfo(Parcel in) {
        this.vocation = in.readString();
        this.income = in.readString();
    }

    public static final Creator<BtMakeupInfo> CREATOR = new Creator<BtMakeupInfo>() {
        @Override
        public BtMakeupInfo createFromParcel(Parcel source) {
            return new BtMakeupInfo(source);
        }

        @Override
        public BtMakeupInfo[] newArray(int size) {
            return new BtMakeupInfo[size];
        }
    };
}
