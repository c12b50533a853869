package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

/**
 * @desc：购物车优惠券列表包含额外数据
 */
public class CashierCouponInfo implements IdExtension {
    /**
     * Not final, because readFromParcel can overwrite it on an existing instance.
     */
    private String channelId;

    public CashierCouponInfo(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Called to pull values from a Parcel.
     *
     * @param in The Parcel from which to read the object's data.
     */
    public void readFromParcel(Parcel in) {
        channelId = in.readString();
    }

    /**
     * Flatten this object to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by CREATOR; it reads the same single string that readFromParcel reads.
     */
    protected CashierCouponInfo(Parcel in) {
        this.channelId = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CashierCouponInfo> CREATOR = new Creator<CashierCouponInfo>() {
        @Override
        public CashierCouponInfo createFromParcel(Parcel source) {
            return new CashierCouponInfo(source);
        }

        @Override
        public CashierCouponInfo[] newArray(int size) {
            return new CashierCouponInfo[size];
        }
    };
}
