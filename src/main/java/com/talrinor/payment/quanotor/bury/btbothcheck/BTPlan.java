package com.talrinor.payment.quanotor.bury.btbothcheck;

import android.os.Parcel;
import android.os.Parcelable;

import com.branorio.bury.IdExtension;

/**
 * The credit (白条) instalment plan that a tracked tap was on: the plan's choice, the channel's name
 * and the plan's bill coupon.
 */
public class BTPlan implements IdExtension {
    private final String selectInfo;
    private final String channelName;
    private final String billCouponInfo;

    public BTPlan(String selectInfo, String channelName, String billCouponInfo) {
        this.selectInfo = selectInfo;
        this.channelName = channelName;
        this.billCouponInfo = billCouponInfo;
    }

    private BTPlan(Parcel in) {
        selectInfo = in.readString();
        channelName = in.readString();
        billCouponInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selectInfo);
        dest.writeString(channelName);
        dest.writeString(billCouponInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BTPlan> CREATOR = new Parcelable.Creator<BTPlan>() {
        @Override
        public BTPlan createFromParcel(Parcel in) {
            return new BTPlan(in);
        }

        @Override
        public BTPlan[] newArray(int size) {
            return new BTPlan[size];
        }
    };
}
