/*
 * Wraps a single event-tracking string as an IdExtension so a recommended channel can be attached
 * to bury events and passed through a Parcel.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;
import android.os.Parcelable;

import com.branorio.bury.IdExtension;

public class PayChannelRecommendInfo implements IdExtension {
    /**
     * The only field, and so the only value written to and read from the parcel.
     */
    private final String eventTracking;

    public PayChannelRecommendInfo(String eventTracking) {
        this.eventTracking = eventTracking;
    }

    /**
     * Protected, so only this class, its package and subclasses can rebuild an instance from a
     * Parcel.
     */
    protected PayChannelRecommendInfo(Parcel in) {
        eventTracking = in.readString();
    }

    public static final Parcelable.Creator<PayChannelRecommendInfo> CREATOR = new Parcelable.Creator<PayChannelRecommendInfo>() {
        @Override
        public PayChannelRecommendInfo createFromParcel(Parcel in) {
            return new PayChannelRecommendInfo(in);
        }

        @Override
        public PayChannelRecommendInfo[] newArray(int size) {
            return new PayChannelRecommendInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a null string as null, and the Parcel constructor reads it back as null.
        dest.writeString(eventTracking);
    }
}
