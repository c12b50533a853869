/*
 * Describes a button by its text and link and makes it parcelable. Outside code builds instances
 * only through create, because the two-string constructor is private.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

public class CtrlButton implements IdExtension {
    private final String btnText;
    private final String btnLink;

    private CtrlButton(String btnText, String btnLink) {
        this.btnText = btnText;
        this.btnLink = btnLink;
    }

    public static CtrlButton create(String btnText, String btnLink) {
        return new CtrlButton(btnText, btnLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.btnText);
        dest.writeString(this.btnLink);
    }

    /**
     * Rebuilds from a Parcel by reading btnText then btnLink, matching writeToParcel's order.
     * Protected access also lets subclasses reuse it.
     */
    protected CtrlButton(Parcel in) {
        this.btnText = in.readString();
        this.btnLink = in.readString();
    }

    public static final Creator<CtrlButton> CREATOR = new Creator<CtrlButton>() {
        @Override
        public CtrlButton createFromParcel(Parcel source) {
            return new CtrlButton(source);
        }

        @Override
        public CtrlButton[] newArray(int size) {
            return new CtrlButton[size];
        }
    };
}
