package com.jd.lib.avsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A party of a call: the account (pin, appId), what the call screens show of it (name, sub-name,
 * avatar, the platform's name and icon when {@link #showPlatform()}) and the data the inviter
 * passes along (vendor id, user data).
 */
public class UserInfo implements Parcelable {
    private String pin;
    private String appId;
    private String name;
    private String subName;
    private String avatar;
    private String platformName;
    private String platformIcon;
    private boolean showPlatform;
    private String vendorId;
    private String userData;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        pin = in.readString();
        appId = in.readString();
        name = in.readString();
        subName = in.readString();
        avatar = in.readString();
        platformName = in.readString();
        platformIcon = in.readString();
        showPlatform = in.readByte() != 0;
        vendorId = in.readString();
        userData = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pin);
        dest.writeString(appId);
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(avatar);
        dest.writeString(platformName);
        dest.writeString(platformIcon);
        dest.writeByte((byte) (showPlatform ? 1 : 0));
        dest.writeString(vendorId);
        dest.writeString(userData);
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public void setPlatformIcon(String platformIcon) {
        this.platformIcon = platformIcon;
    }

    public boolean showPlatform() {
        return showPlatform;
    }

    public void setShowPlatform(boolean showPlatform) {
        this.showPlatform = showPlatform;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
