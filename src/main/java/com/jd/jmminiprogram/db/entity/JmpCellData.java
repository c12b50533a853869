/*
 * Holds one cell record as six fields and converts it to and from an Android Parcel, which is how
 * MiniCellStore stores and reads it. Writing and reading use the same field order, and the boolean
 * is carried as a single byte.
 */
package com.jd.jmminiprogram.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JmpCellData implements Parcelable {

    private String name;

    private boolean enabled;

    private String token;

    private String pin;

    private String reserved;

    private String extra;

    public JmpCellData() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Stored as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.token);
        dest.writeString(this.pin);
        dest.writeString(this.reserved);
        dest.writeString(this.extra);
    }

    /**
     * Must read the fields in exactly the order writeToParcel wrote them. Adding or reordering a
     * field on only one side shifts every later value.
     */
    protected JmpCellData(Parcel in) {
        this.name = in.readString();
        this.enabled = in.readByte() != 0;
        this.token = in.readString();
        this.pin = in.readString();
        this.reserved = in.readString();
        this.extra = in.readString();
    }

    /**
     * Parcelable rebuilds instances through this static CREATOR, so decoding a stored record
     * depends on it.
     */
    public static final Creator<JmpCellData> CREATOR = new Creator<JmpCellData>() {
        @Override
        public JmpCellData createFromParcel(Parcel source) {
            return new JmpCellData(source);
        }

        @Override
        public JmpCellData[] newArray(int size) {
            return new JmpCellData[size];
        }
    };
}
