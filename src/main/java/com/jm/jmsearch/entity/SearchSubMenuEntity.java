/*
 * Search sub-menu entry with an id and a name that can be written to and rebuilt from an Android
 * Parcel.
 */
package com.jm.jmsearch.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSubMenuEntity implements Parcelable {

    public int menuId = 0;
    public String menuName = "";

    public SearchSubMenuEntity() {
    }

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<SearchSubMenuEntity> CREATOR = new Creator<SearchSubMenuEntity>() {
        @Override
        public SearchSubMenuEntity createFromParcel(Parcel in) {
            return new SearchSubMenuEntity(in);
        }

        @Override
        public SearchSubMenuEntity[] newArray(int size) {
            return new SearchSubMenuEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match the read order in the Parcel constructor.
        // Otherwise each field is read from the wrong position.
        dest.writeInt(this.menuId);
        dest.writeString(this.menuName);
    }

    protected SearchSubMenuEntity(Parcel in) {
        this.menuId = in.readInt();
        // A name written as null comes back as null here, replacing the empty-string default.
        this.menuName = in.readString();
    }
}
