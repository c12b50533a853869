/*
 * Immutable record of one pay-setting item of four strings, attached to bury events as an
 * IdExtension and carried through a Parcel.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;
import android.os.Parcelable;

import com.branorio.bury.IdExtension;

public class PaySetItem implements IdExtension {
    private final String payWayType;
    private final String desc;
    private final String payWayDesc;
    private final String webUrl;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings go out in a fixed order that the Parcel constructor reads back; because
        // every field is a String, a mismatch would not fail but would silently swap values.
        dest.writeString(payWayType);
        dest.writeString(desc);
        dest.writeString(payWayDesc);
        dest.writeString(webUrl);
    }

    public static final Parcelable.Creator<PaySetItem> CREATOR = new Parcelable.Creator<PaySetItem>() {
        @Override
        public PaySetItem createFromParcel(Parcel in) {
            return new PaySetItem(in);
        }

        @Override
        public PaySetItem[] newArray(int size) {
            return new PaySetItem[size];
        }
    };

    /**
     * The arguments are in the same order as the parcel layout; all four may be null.
     */
    public PaySetItem(String payWayType, String desc, String payWayDesc, String webUrl) {
        this.payWayType = payWayType;
        this.desc = desc;
        this.payWayDesc = payWayDesc;
        this.webUrl = webUrl;
    }

    /**
     * Protected, so subclasses can rebuild from a Parcel; it must read in the order writeToParcel
     * writes.
     */
    protected PaySetItem(Parcel in) {
        payWayType = in.readString();
        desc = in.readString();
        payWayDesc = in.readString();
        webUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
