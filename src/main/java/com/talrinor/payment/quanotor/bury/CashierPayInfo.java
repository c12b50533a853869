/*
 * Holds three payment-choice strings as an immutable Parcel payload. create and the public
 * constructor store them unchecked, so null values pass through and are written and read back as
 * null.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

public class CashierPayInfo implements IdExtension {
    private final String channelId;
    private final String planId;
    private final String planInfo;

    public static CashierPayInfo create(String channelId, String planId, String planInfo) {
        return new CashierPayInfo(channelId, planId, planInfo);
    }

    public CashierPayInfo(String channelId, String planId, String planInfo) {
        this.channelId = channelId;
        this.planId = planId;
        this.planInfo = planInfo;
    }

    /**
     * Field order here mirrors writeToParcel: channelId, planId, planInfo. Since all three are
     * strings, a reorder on either side would not fail but would swap values between fields.
     */
    private CashierPayInfo(Parcel source) {
        this.channelId = source.readString();
        this.planId = source.readString();
        this.planInfo = source.readString();
    }

    public static final Creator<CashierPayInfo> CREATOR = new Creator<CashierPayInfo>() {
        @Override
        public CashierPayInfo createFromParcel(Parcel source) {
            return new CashierPayInfo(source);
        }

        @Override
        public CashierPayInfo[] newArray(int size) {
            return new CashierPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelId);
        dest.writeString(this.planId);
        dest.writeString(this.planInfo);
    }
}
