/*
 * Parcelable holder for one string of search content, written to and read from a Parcel as a
 * single value.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

/**
 * Description: 盲搜结果图标的点击
 */

public class BindCardSearch implements IdExtension {

    //盲搜结果
    private final String searchContent;

    /**
     * The only public way to build one from a string, because the string constructor is private.
     */
    public static BindCardSearch create(String pressContent) {
        return new BindCardSearch(pressContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with the single readString in the Parcel constructor; adding a field means adding
        // it to both at the same position.
        dest.writeString(this.searchContent);
    }

    private BindCardSearch(String pressContent) {
        this.searchContent = pressContent;
    }

    /**
     * Called only from CREATOR when a Parcel is unpacked.
     */
    private BindCardSearch(Parcel in) {
        this.searchContent = in.readString();
    }

    public static final Creator<BindCardSearch> CREATOR = new Creator<BindCardSearch>() {
        @Override
        public BindCardSearch createFromParcel(Parcel source) {
            return new BindCardSearch(source);
        }

        @Override
        public BindCardSearch[] newArray(int size) {
            return new BindCardSearch[size];
        }
    };
}
