package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;
import android.os.Parcelable;

import com.branorio.bury.IdExtension;

/**
 * The option that a tracked tap chose (its title).
 */
public class Select implements IdExtension {
    private final String select;

    public Select(String select) {
        this.select = select;
    }

    private Select(Parcel in) {
        select = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(select);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Select> CREATOR = new Parcelable.Creator<Select>() {
        @Override
        public Select createFromParcel(Parcel in) {
            return new Select(in);
        }

        @Override
        public Select[] newArray(int size) {
            return new Select[size];
        }
    };
}
