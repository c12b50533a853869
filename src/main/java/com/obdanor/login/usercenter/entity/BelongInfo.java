/*
 * Holds one entry of a user's belong list, with its name, code, city, address and an enabled flag.
 * It is Parcelable so that User can carry a list of them through a Parcel.
 */
package com.obdanor.login.usercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BelongInfo implements Parcelable {
    private String name;//营业部名称
    private String code;//营业部代码
    private String city;//城市
    private String address;//营业部地址
    private boolean enabled;//是否可用

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. The boolean is written as
     * byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public BelongInfo() {
    }

    /**
     * Reads the fields in write order, and any non-zero byte becomes true.
     */
    protected BelongInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.enabled = in.readByte() != 0;
    }

    /**
     * User rebuilds its belong list through this creator with createTypedArrayList.
     */
    public static final Creator<BelongInfo> CREATOR = new Creator<BelongInfo>() {
        @Override
        public BelongInfo createFromParcel(Parcel source) {
            return new BelongInfo(source);
        }

        @Override
        public BelongInfo[] newArray(int size) {
            return new BelongInfo[size];
        }
    };
}
