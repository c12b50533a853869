/*
 * Holds the signed-in account's session data and passes it between Android components as a
 * Parcelable. That data covers user name, pin, access token, belong type and business id, phone
 * and shop status values, plus older lock and gesture settings kept as deprecated fields.
 * writeToParcel writes the fields in one fixed order, the Parcel constructor reads them back in
 * exactly that order, and CREATOR is how Android rebuilds an instance. getRoleKey and getPinKey
 * build the same pin_belongType string. getExtraCodeSuffix and getBelongBizId return derived or
 * defaulted values from stored fields.
 */
package com.obdanor.login.db.entity;

import logging.Logger2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class PinUserInfo implements Parcelable {

    private String userName;

    private String pin;

    /**
     * Public and read or written directly. It is parceled between messageCShop and enabled, but
     * left out of toString.
     */
    public String deviceId;

    private int pwdLength;

    private boolean autoLogin;

    @Deprecated
    private boolean needLock;
    @Deprecated
    private String lockPwd;
    @Deprecated
    private int tryTimes;
    @Deprecated
    private boolean firstCloseGesture;

    /**
     * 访问服务器的 token
     */
    private String accessToken;

    /**
     * Deprecated, but still parceled as a typed list of RoleInfoNew and printed by toString.
     */
    @Deprecated
    private List<RoleInfoNew> roleInfos;

    private String belongType;

    private String belongTypeName;

    private String belongBizId;

    private String ddPath;

    private String ddAid;

    /**
     * Starts at -1, not 0, so an object built with the no-arg constructor reports -1 until
     * setDdStatus is called. The parcel path overwrites it with the stored value.
     */
    private int ddStatus = -1;

    /**
     * Already 0 here, and both constructors assign 0 again. The parcel path then replaces it with
     * the value read.
     */
    private int waiterAuthorityState = 0;

    public String dsmBelongType;

    private int loginType;

    private String phone;

    /** The area code of the phone (the phone sign-in's country code; empty for mainland China). */
    private String countryCode;

    private int routing;

    /**
     * 店铺状态
     */
    private int shopStatus;

    private int openShopStatus;

    public int getOpenShopType() {
        return openShopType;
    }

    private int openShopType;

    private int messageCShop;

    @Deprecated
    private boolean noShopCommonAccount;

    private boolean subPin;

    private String avatarUrl;

    private String ddPortrait;

    public int getPwdLength() {
        return pwdLength;
    }

    @Deprecated
    public List<RoleInfoNew> getRoleInfos() {
        return roleInfos;
    }

    public int getRouting() {
        return routing;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public String getUserName() {
        return userName;
    }

    public int getWaiterAuthorityState() {
        return waiterAuthorityState;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isFirstCloseGesture() {
        return firstCloseGesture;
    }

    public boolean isNeedLock() {
        return needLock;
    }

    /**
     * Parceled near the end and read back with the same byte-as-boolean encoding as the other
     * flags.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    @Deprecated
    public boolean isNoShopCommonAccount() {
        return noShopCommonAccount;
    }

    public boolean isSubPin() {
        return subPin;
    }

    public void setExtraCode(String extraCode) {
        this.extraCode = extraCode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setBelongBizId(String belongBizId) {
        this.belongBizId = belongBizId;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public void setBelongTypeName(String belongTypeName) {
        this.belongTypeName = belongTypeName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDdAid(String ddAid) {
        this.ddAid = ddAid;
    }

    public void setDdPath(String ddPath) {
        this.ddPath = ddPath;
    }

    public void setDdPortrait(String ddPortrait) {
        this.ddPortrait = ddPortrait;
    }

    public void setDdStatus(int ddStatus) {
        this.ddStatus = ddStatus;
    }

    public String getExtraCode() {
        return extraCode;
    }

    /**
     * 获取extraCode第5个字符之后的部分，不足时返回空串，extraCode为null时返回null
     */
    public String getExtraCodeSuffix() {
        // An extraCode of "ABCDEFG" (length 7) gives "FG", the characters from index 5 on. "ABCDE"
        // (length 5) fails the length test and falls to the empty-string branch.
        if (getExtraCode() != null && getExtraCode().length() > 5) {
            return getExtraCode().substring(5);
        } else if (getExtraCode() != null) {
            return "";
        } else {
            return null;
        }
    }

    public void setFirstCloseGesture(boolean firstCloseGesture) {
        this.firstCloseGesture = firstCloseGesture;
    }

    public void setLockPwd(String lockPwd) {
        this.lockPwd = lockPwd;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getBelongBizId() {
        // TextUtils.isEmpty is true for both null and "", so a missing id always comes back as an
        // empty string, never null.
        if (TextUtils.isEmpty(belongBizId)) {
            return "";
        }
        return belongBizId;
    }


    public void setMessageCShop(int messageCShop) {
        this.messageCShop = messageCShop;
    }

    public void setNeedLock(boolean needLock) {
        this.needLock = needLock;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getBelongType() {
        return belongType;
    }

    public void setNoShopCommonAccount(boolean noShopCommonAccount) {
        this.noShopCommonAccount = noShopCommonAccount;
    }

    public void setOpenShopStatus(int openShopStatus) {
        this.openShopStatus = openShopStatus;
    }

    /** The key of this account's role record in PinUserCache: pin_belongType. */
    public String getRoleKey() {
        // Uses getPin() where getPinKey reads the field; both yield the same text. For example,
        // pin "p1" and belongType "2" give "p1_2", and a null part appears as "null".
        return getPin() + "_" + belongType;
    }

    public String getBelongTypeName() {
        return belongTypeName;
    }

    public void setOpenShopType(int openShopType) {
        this.openShopType = openShopType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDdAid() {
        return ddAid;
    }

    /**
     * Besides storing the value, every call writes it to the error log under the tag "pinnull",
     * including when the value is null.
     */
    public void setPin(String pin) {
        this.pin = pin;
        Logger2.logError("pinnull","setPin pin = "+pin);
        }

    public String getDdPath() {
        return ddPath;
    }

    public void setPwdLength(int pwdLength) {
        this.pwdLength = pwdLength;
    }

    public String getDdPortrait() {
        return ddPortrait;
    }

    @Deprecated
    public void setRoleInfos(List<RoleInfoNew> roleInfos) {
        this.roleInfos = roleInfos;
    }

    public int getDdStatus() {
        return ddStatus;
    }

    public void setRouting(int routing) {
        this.routing = routing;
    }

    public String getLockPwd() {
        return lockPwd;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setSubPin(boolean subPin) {
        this.subPin = subPin;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public int getMessageCShop() {
        return messageCShop;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getOpenShopStatus() {
        return openShopStatus;
    }

    public void setWaiterAuthorityState(int waiterAuthorityState) {
        this.waiterAuthorityState = waiterAuthorityState;
    }

    /**
     * The only explicit assignment is waiterAuthorityState. Every other field keeps its Java
     * default or its declared initialiser, such as ddStatus at -1.
     */
    public PinUserInfo() {
        waiterAuthorityState = 0;
    }


    /**
     * Nothing written holds a file descriptor, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel layout. The Parcel constructor reads exactly these fields in
     * this sequence, so any field added, removed or moved must change both methods the same way,
     * or later reads take the wrong bytes. Deprecated fields such as needLock and lockPwd are
     * written and read too, so dropping one from a single side would shift everything after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeInt(this.pwdLength);
        // Booleans travel as a single byte, 1 for true and 0 for false, and read back as true for
        // any non-zero byte.
        dest.writeByte(this.autoLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraCode);
        dest.writeByte(this.needLock ? (byte) 1 : (byte) 0);
        dest.writeString(this.lockPwd);
        dest.writeInt(this.tryTimes);
        dest.writeByte(this.firstCloseGesture ? (byte) 1 : (byte) 0);
        dest.writeString(this.pin);
        dest.writeString(this.accessToken);
        // Typed list writing stores each RoleInfoNew through its own writeToParcel; a null list reads
        // back as null.
        dest.writeTypedList(this.roleInfos);
        dest.writeString(this.belongType);
        dest.writeString(this.belongTypeName);
        dest.writeString(this.belongBizId);
        dest.writeString(this.ddPath);
        dest.writeString(this.ddAid);
        dest.writeInt(this.ddStatus);
        dest.writeInt(this.waiterAuthorityState);
        dest.writeString(this.ddPortrait);
        dest.writeByte(this.subPin ? (byte) 1 : (byte) 0);
        dest.writeString(this.dsmBelongType);
        dest.writeInt(this.loginType);
        dest.writeString(this.phone);
        dest.writeInt(this.routing);
        dest.writeInt(this.shopStatus);
        dest.writeInt(this.openShopStatus);
        dest.writeInt(this.openShopType);
        dest.writeByte(this.noShopCommonAccount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.messageCShop);
        dest.writeString(this.deviceId);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatarUrl);
    }

    /**
     * Declared among the methods, but parceled right after autoLogin; getExtraCodeSuffix derives
     * its result from it.
     */
    private String extraCode;

    /**
     * Must mirror writeToParcel field for field; CREATOR calls it to rebuild an instance.
     */
    protected PinUserInfo(Parcel in) {
        // Set before any read; the value read from the parcel further down replaces it.
        this.waiterAuthorityState = 0;
        this.userName = in.readString();
        this.pwdLength = in.readInt();
        this.autoLogin = in.readByte() != 0;
        this.extraCode = in.readString();
        this.needLock = in.readByte() != 0;
        this.lockPwd = in.readString();
        this.tryTimes = in.readInt();
        this.firstCloseGesture = in.readByte() != 0;
        this.pin = in.readString();
        this.accessToken = in.readString();
        // Needs RoleInfoNew.CREATOR to rebuild the typed list written by writeTypedList.
        this.roleInfos = in.createTypedArrayList(RoleInfoNew.CREATOR);
        this.belongType = in.readString();
        this.belongTypeName = in.readString();
        this.belongBizId = in.readString();
        this.ddPath = in.readString();
        this.ddAid = in.readString();
        this.ddStatus = in.readInt();
        this.waiterAuthorityState = in.readInt();
        this.ddPortrait = in.readString();
        this.subPin = in.readByte() != 0;
        this.dsmBelongType = in.readString();
        this.loginType = in.readInt();
        this.phone = in.readString();
        this.routing = in.readInt();
        this.shopStatus = in.readInt();
        this.openShopStatus = in.readInt();
        this.openShopType = in.readInt();
        this.noShopCommonAccount = in.readByte() != 0;
        this.messageCShop = in.readInt();
        this.deviceId = in.readString();
        this.enabled = in.readByte() != 0;
        this.avatarUrl = in.readString();
    }

    /**
     * Android finds this public static field by name to recreate PinUserInfo objects. newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PinUserInfo> CREATOR = new Parcelable.Creator<PinUserInfo>() {
        @Override
        public PinUserInfo createFromParcel(Parcel source) {
            return new PinUserInfo(source);
        }

        @Override
        public PinUserInfo[] newArray(int size) {
            return new PinUserInfo[size];
        }
    };

    public String getPin() {
        return pin;
    }

    /**
     * Labels differ from field names in places: extraCode prints as a2, lockPwd as lockPaw, and
     * several boolean flags carry an is prefix. deviceId, enabled, avatarUrl and countryCode are
     * not included.
     */
    @Override
    public String toString() {
        return "PinUserInfo{" +
                "userName='" + userName + '\'' +
                ", pwdLength=" + pwdLength +
                ", isAutoLogin=" + autoLogin +
                ", a2='" + extraCode + '\'' +
                ", isNeedLock=" + needLock +
                ", lockPaw='" + lockPwd + '\'' +
                ", tryTimes=" + tryTimes +
                ", isFirstCloseGesture=" + firstCloseGesture +
                ", pin='" + pin + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", roleInfos=" + roleInfos +
                ", belongType='" + belongType + '\'' +
                ", belongTypeName='" + belongTypeName + '\'' +
                ", belongBizId='" + belongBizId + '\'' +
                ", ddPath='" + ddPath + '\'' +
                ", ddAid='" + ddAid + '\'' +
                ", ddStatus=" + ddStatus +
                ", loginType=" + loginType +
                ", phone='" + phone + '\'' +
                ", routing=" + routing +
                ", shopStatus=" + shopStatus +
                ", openShopStatus=" + openShopStatus +
                ", openShopType=" + openShopType +
                ", messageCShop=" + messageCShop +
                ", noShopCommonAccount=" + noShopCommonAccount +
                ", waiterAuthorityState=" + waiterAuthorityState +
                ", ddPortrait='" + ddPortrait + '\'' +
                ", isSubPin=" + subPin +
                ", dsmBelongType='" + dsmBelongType + '\'' +
                '}';
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Builds the same pin_belongType text as getRoleKey, straight from the fields. For example,
     * pin "p1" with a null belongType gives "p1_null".
     */
    public String getPinKey() {
        return pin + "_" + belongType;
    }
}
