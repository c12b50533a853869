package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One figure of the shop's data (absent from the tree, written from its callers and the shop info
 * answer's fields, jm.ShopInfo.getShopInfo): its key, name, value, group and description. Two
 * figures are the same when their keys are.
 */
public class ShopInfo implements Parcelable {
    private String key;
    private String name;
    private String value;
    private String group;
    private String desc;

    public ShopInfo() {
    }

    protected ShopInfo(Parcel in) {
        key = in.readString();
        name = in.readString();
        value = in.readString();
        group = in.readString();
        desc = in.readString();
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(group);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShopInfo && key != null && key.equals(((ShopInfo) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
