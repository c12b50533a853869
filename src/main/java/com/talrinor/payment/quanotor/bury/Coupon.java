/*
 * Pairs a coupon id with its description string as an immutable Parcel payload. Callers build it
 * through the public constructor, and CREATOR rebuilds it from a Parcel.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

public class Coupon implements IdExtension {
    private final String couponId;
    private final String couponInfo;

    public Coupon(String couponId, String couponInfo) {
        this.couponId = couponId;
        this.couponInfo = couponInfo;
    }

    /**
     * Reads couponId then couponInfo, the order in which writeToParcel writes them. Both are
     * strings, so a mismatch would swap them without any error.
     */
    private Coupon(Parcel source) {
        this.couponId = source.readString();
        this.couponInfo = source.readString();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {

        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.couponInfo);
    }
}
