/*
 * Parcelable holder for one string, passed in as entranceName and stored as cancelNotifyRule.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

/**
 * Description: 离开绑卡页面弹窗的场景
 */

public class BindCardDetention implements IdExtension {

    private final String cancelNotifyRule;

    /**
     * Gives the same result as the public constructor; both store the argument unchanged.
     */
    public static BindCardDetention create(String entranceName) {
        return new BindCardDetention(entranceName);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single written string is the single one read back; any new field must be written and
        // read at the same position.
        dest.writeString(this.cancelNotifyRule);
    }

    public BindCardDetention(String entranceName) {
        this.cancelNotifyRule = entranceName;
    }

    /**
     * Private, yet CREATOR can call it because the nested anonymous class shares the enclosing
     * class's access.
     */
    private BindCardDetention(Parcel in) {
        this.cancelNotifyRule = in.readString();
    }

    public static final Creator<BindCardDetention> CREATOR = new Creator<BindCardDetention>() {
        @Override
        public BindCardDetention createFromParcel(Parcel source) {
            return new BindCardDetention(source);
        }

        @Override
        public BindCardDetention[] newArray(int size) {
            return new BindCardDetention[size];
        }
    };
}
