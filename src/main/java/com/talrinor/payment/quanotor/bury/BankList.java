/*
 * Wraps a list of strings so it can be carried through a Parcel as one string list.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

import java.util.ArrayList;

public class BankList implements IdExtension {
    private final ArrayList<String> bankList;

    public BankList(ArrayList<String> bankList) {
        // Keeps the caller's list reference rather than a copy, so changes the caller makes before
        // writeToParcel are what gets written.
        this.bankList = bankList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.bankList);
    }

    protected BankList(Parcel in) {
        // createStringArrayList is the read side of writeStringList; a list written as null comes
        // back as null.
        this.bankList = in.createStringArrayList();
    }

    public static final Creator<BankList> CREATOR = new Creator<BankList>() {
        @Override
        public BankList createFromParcel(Parcel source) {
            return new BankList(source);
        }

        @Override
        public BankList[] newArray(int size) {
            return new BankList[size];
        }
    };
}
