/*
 * Carries four cashier page values as an immutable payload that can be flattened into an Android
 * Parcel and rebuilt from it. Callers build one through create or the public constructor.
 * writeToParcel emits the fields in a fixed order, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

public class CashierPageInfo implements IdExtension {
    private final String merchantNO;
    private final String screenPercent;
    private final int showCount;
    /** 导言文案 */
    private final String payAfterDesc;

    public static CashierPageInfo create(String merchantNO, String screenPercent, int showCount, String payAfterDesc) {
        return new CashierPageInfo(merchantNO, screenPercent, showCount, payAfterDesc);
    }

    public CashierPageInfo(String merchantNO, String screenPercent, int showCount, String payAfterDesc) {
        this.merchantNO = merchantNO;
        this.screenPercent = screenPercent;
        this.showCount = showCount;
        this.payAfterDesc = payAfterDesc;
    }

    /**
     * Reads must follow writeToParcel exactly: string, string, int, string. Swapping the first two
     * reads would silently exchange merchantNO and screenPercent, while moving the int read would
     * misalign every later field.
     */
    private CashierPageInfo(Parcel source) {
        this.merchantNO = source.readString();
        this.screenPercent = source.readString();
        this.showCount = source.readInt();
        this.payAfterDesc = source.readString();
    }

    public static final Creator<CashierPageInfo> CREATOR = new Creator<CashierPageInfo>() {
        @Override
        public CashierPageInfo createFromParcel(Parcel source) {
            return new CashierPageInfo(source);
        }

        @Override
        public CashierPageInfo[] newArray(int size) {
            return new CashierPageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantNO);
        dest.writeString(this.screenPercent);
        dest.writeInt(this.showCount);
        dest.writeString(this.payAfterDesc);
    }
}
