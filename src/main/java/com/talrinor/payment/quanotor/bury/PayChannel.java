/*
 * Immutable pay channel id and description, attached to bury events as an IdExtension and carried
 * through a Parcel. Three factories build it. createChannel and createMarket both leave the id
 * null and store their text as the description, so once built the two cannot be told apart.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.branorio.bury.IdExtension;

/**
 * 支付通道信息
 */
public class PayChannel implements IdExtension {
    //支付通道id
    @Nullable
    private final String payChannelId;
    // 通道名称
    @Nullable
    private final String payChannelDesc;

    /**
     * Either value may be null.
     */
    public static PayChannel create(String payChannelId, String payChannelDesc) {
        return new PayChannel(payChannelId, payChannelDesc);
    }

    /**
     * A channel known by its name alone (a recommended bank).
     */
    public static PayChannel createChannel(String payChannelDesc) {
        return new PayChannel(null, payChannelDesc);
    }

    /**
     * A channel's marketing text, tracked in the description's place.
     */
    public static PayChannel createMarket(String marketDesc) {
        // Identical in effect to createChannel; only the meaning of the argument differs.
        return new PayChannel(null, marketDesc);
    }

    private PayChannel(@Nullable String payChannelId, @Nullable String payChannelDesc) {
        this.payChannelId = payChannelId;
        this.payChannelDesc = payChannelDesc;

    }

    /**
     * Reads in the order writeToParcel writes, id first and then description, so a null id
     * survives the round trip as null.
     */
    private PayChannel(Parcel in) {
        payChannelId = in.readString();
        payChannelDesc = in.readString();
    }

    public static final Parcelable.Creator<PayChannel> CREATOR = new Parcelable.Creator<PayChannel>() {
        @Override
        public PayChannel createFromParcel(Parcel in) {
            return new PayChannel(in);
        }

        @Override
        public PayChannel[] newArray(int size) {
            return new PayChannel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(payChannelId);
        dest.writeString(payChannelDesc);
    }
}
