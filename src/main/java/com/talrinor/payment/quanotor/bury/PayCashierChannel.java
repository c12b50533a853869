/*
 * Immutable cashier channel id and name, attached to bury events as an IdExtension and passed
 * through a Parcel as two strings.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.branorio.bury.IdExtension;

/**
 * 收银台支付通道信息
 */

public class PayCashierChannel implements IdExtension {
    // 收银台支付通道id
    @Nullable
    private final String channelId;
    // 通道名称
    @Nullable
    private final String desc;

    /**
     * Either argument may be null; the factory only forwards them to the private constructor.
     */
    public static PayCashierChannel create(String channelId, String desc) {
        return new PayCashierChannel(channelId, desc);
    }

    private PayCashierChannel(@Nullable String channelId, @Nullable String desc) {
        this.channelId = channelId;
        this.desc = desc;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so channelId comes first; changing
     * one order without the other swaps the two fields.
     */
    private PayCashierChannel(Parcel in) {
        channelId = in.readString();
        desc = in.readString();
    }

    public static final Parcelable.Creator<PayCashierChannel> CREATOR = new Parcelable.Creator<PayCashierChannel>() {
        @Override
        public PayCashierChannel createFromParcel(Parcel in) {
            return new PayCashierChannel(in);
        }

        @Override
        public PayCashierChannel[] newArray(int size) {
            return new PayCashierChannel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(desc);
    }
}
