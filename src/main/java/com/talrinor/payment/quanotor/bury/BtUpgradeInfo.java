/*
 * Parcelable holder for three strings, title, desc and an optional coupon, written to a Parcel and
 * read back in that order.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.branorio.bury.IdExtension;

public class BtUpgradeInfo implements IdExtension {

    private final String title;
    private final String desc;
    @Nullable
    private final String coupon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is title, desc, coupon; the Parcel constructor must read the fields in that order
        // or they land in the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.desc);
        // A null coupon is written as null and read back as null.
        dest.writeString(this.coupon);
    }

    public BtUpgradeInfo(String title, String desc, @Nullable String coupon) {
        this.title = title;
        this.desc = desc;
        this.coupon = coupon;
    }

    /**
     * Called only through CREATOR, so it mirrors writeToParcel field for field.
     */
    private BtUpgradeInfo(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.coupon = in.readString();
    }

    public static final Creator<BtUpgradeInfo> CREATOR = new Creator<BtUpgradeInfo>() {
        @Override
        public BtUpgradeInfo createFromParcel(Parcel source) {
            return new BtUpgradeInfo(source);
        }

        @Override
        public BtUpgradeInfo[] newArray(int size) {
            return new BtUpgradeInfo[size];
        }
    };
}
