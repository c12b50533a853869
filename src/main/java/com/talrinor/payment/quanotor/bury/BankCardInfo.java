/*
 * Carries four strings for one bank card as public final fields and moves them through an Android
 * Parcel: writeToParcel writes them in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

public class BankCardInfo implements IdExtension {
    public final String code;
    public final String type;
    public final String marketing;
    public final String marketingType;

    public BankCardInfo(String code, String type, String marketing, String marketingType) {
        this.code = code;
        this.type = type;
        this.marketing = marketing;
        this.marketingType = marketingType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; swapping two writes
        // would swap those two fields on read without any error.
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeString(this.marketing);
        dest.writeString(this.marketingType);
    }

    /**
     * Reached through CREATOR.createFromParcel, so it reads strings in exactly the order
     * writeToParcel wrote them.
     */
    protected BankCardInfo(Parcel in) {
        this.code = in.readString();
        this.type = in.readString();
        this.marketing = in.readString();
        this.marketingType = in.readString();
    }

    public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel source) {
            return new BankCardInfo(source);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };
}
