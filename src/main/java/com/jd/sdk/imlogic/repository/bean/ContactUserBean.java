/*
 * Carries one contact's profile between three forms: JSON via the Gson names on its fields, the
 * TbContactInfo database row through convertToTbContactInfo and fill, and a TbGroupChatMember row
 * through fillByTbGroupMember, which copies only keys, pinyin and avatar. Identity is the four
 * keys myKey, sessionKey, userPin and userApp, read through getters in equals and hashCode. Those
 * getters fill an empty userPin or userApp from sessionKey and keep the result, so even equals or
 * hashCode can change fields. The selected and enabled flags serve list selection through
 * Selectable and are never copied to or from a row.
 */
package com.jd.sdk.imlogic.repository.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.Objects;

public class ContactUserBean implements Serializable, Selectable {
    @Expose
    @SerializedName("avatar")
    private String avatar;
    private int blackMark;   // 黑名单
    @Expose
    @SerializedName("ddAccount")
    private String ddAccount;
    @Expose
    @SerializedName("ddId")
    private String ddId;
    @Expose
    @SerializedName("department")
    private String department;
    @Expose
    @SerializedName("duty")
    private String duty;     // 职务
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("employeeName")
    private String employeeName;
    private String fullPinyin;
    @Expose
    @SerializedName("gender")
    private int gender;
    private String initialPinyin;
    private String labelId;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("myKey")
    private String myKey;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    @Expose
    @SerializedName("remarkName")
    private String remarkName;
    @Expose
    @SerializedName("sessionKey")
    private String sessionKey;
    @Expose
    @SerializedName("signature")
    private String signature;
    @Expose
    @SerializedName("staff")
    private int staff;
    @Expose
    @SerializedName("station")
    private String station;
    @Expose
    @SerializedName("userApp")
    private String userApp;
    @Expose
    @SerializedName("userPin")
    private String userPin;
    @Expose
    @SerializedName("venderName")
    private String venderName;
    private long ver;
    /**
     * Selection state read and written through Selectable; it is not part of equals or hashCode,
     * so two beans differing only here are equal.
     */
    private boolean mIsSelected;
    /**
     * Starts true and is changed only by setEnable; fill and convertToTbContactInfo leave it
     * alone.
     */
    private boolean isEnable = true;        // 是否可用
    /**
     * Leaves every field null or zero except isEnable; GroupChatMemberBean hands out such an empty
     * bean when it holds none.
     */
    public ContactUserBean() { }

    /**
     * Copies 24 fields into a new row, reading the raw fields rather than getters, so an empty
     * userPin or userApp is stored empty instead of derived from sessionKey. Its field list
     * mirrors fill; a field added to one must be added to the other or it is lost on a round trip.
     */
    public TbContactInfo convertToTbContactInfo() {
        TbContactInfo tbContactInfo = new TbContactInfo();
        tbContactInfo.myKey = myKey;
        tbContactInfo.sessionKey = sessionKey;
        tbContactInfo.userPin = userPin;
        tbContactInfo.userApp = userApp;
        tbContactInfo.avatar = avatar;
        tbContactInfo.nickname = nickname;
        tbContactInfo.remarkName = remarkName;
        tbContactInfo.employeeName = employeeName;
        tbContactInfo.gender = gender;
        tbContactInfo.ddId = ddId;
        tbContactInfo.mobile = mobile;
        tbContactInfo.ddAccount = ddAccount;
        tbContactInfo.signature = signature;
        tbContactInfo.email = email;
        tbContactInfo.station = station;
        tbContactInfo.department = department;
        tbContactInfo.staff = staff;
        tbContactInfo.venderName = venderName;
        tbContactInfo.labelId = labelId;
        tbContactInfo.fullPinyin = fullPinyin;
        tbContactInfo.initialPinyin = initialPinyin;
        tbContactInfo.ver = ver;
        tbContactInfo.blackMark = blackMark;
        tbContactInfo.duty = duty;
        return tbContactInfo;
    }
    /**
     * Compares only the four identity keys, through getters, so a bean with an empty userPin
     * equals one with the pin set whenever the pin derived from sessionKey matches; the call may
     * also store derived values on both beans.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactUserBean)) return false;
        ContactUserBean that = (ContactUserBean) o;
        return Objects.equals(getMyKey(), that.getMyKey()) &&
                Objects.equals(getSessionKey(), that.getSessionKey()) &&
                Objects.equals(getUserPin(), that.getUserPin()) &&
                Objects.equals(getUserApp(), that.getUserApp());
    }

    /**
     * A null row is logged and leaves this bean as it was. Otherwise every copied field is
     * overwritten, null values included, while the selected and enabled flags keep their values.
     */
    public void fill(TbContactInfo info) {
        if (null == info) {
            LogUtils2.error("ContactUserBean", "fill tbContactInfo is null");
            return;
        }
        setMyKey(info.myKey);
        setSessionKey(info.sessionKey);
        setUserPin(info.userPin);
        setUserApp(info.userApp);
        setAvatar(info.avatar);
        setNickname(info.nickname);
        setRemarkName(info.remarkName);
        setEmployeeName(info.employeeName);
        setGender(info.gender);
        setDdId(info.ddId);
        setMobile(info.mobile);
        setDdAccount(info.ddAccount);
        setSignature(info.signature);
        setEmail(info.email);
        setStation(info.station);
        setDepartment(info.department);
        setStaff(info.staff);
        setVenderName(info.venderName);
        setLabelId(info.labelId);
        setFullPinyin(info.fullPinyin);
        setInitialPinyin(info.initialPinyin);
        setVer(info.ver);
        setBlackMark(info.blackMark);
        setDuty(info.duty);
    }

    /**
     * Unlike fill there is no null check, so info must be non-null. Fields other than the seven
     * copied ones keep what they held, so a bean filled earlier keeps its nickname, mobile and the
     * rest.
     */
    public void fillByTbGroupMember(TbGroupChatMember info) {
        setMyKey(info.myKey);
        setSessionKey(info.sessionKey);
        setUserApp(info.userApp);
        setUserPin(info.userPin);
        setFullPinyin(info.fullPinyin);
        setInitialPinyin(info.initialPinyin);
        setAvatar(info.avatar);
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBlackMark() {
        return blackMark;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public String getDdId() {
        return ddId;
    }

    public String getDepartment() {
        return department;
    }

    public String getDuty() {
        return duty;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getFullPinyin() {
        return fullPinyin;
    }

    public int getGender() {
        return gender;
    }

    public String getInitialPinyin() {
        return initialPinyin;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSignature() {
        return signature;
    }

    public int getStaff() {
        return staff;
    }

    public String getStation() {
        return station;
    }

    /**
     * When userApp is null or empty, derives it from sessionKey and stores it, so later calls
     * return the stored value even after setSessionKey changes the key; a derived empty result is
     * tried again on the next call.
     */
    public String getUserApp() {
        if (TextUtils.isEmpty(userApp)) {
            userApp = AccountUtils.getUserAppIdFromKey(sessionKey);
        }
        return userApp;
    }

    /**
     * Same lazy rule as getUserApp: an empty userPin is taken from sessionKey and kept; setUserPin
     * with an empty value makes the next call derive it again.
     */
    public String getUserPin() {
        if (TextUtils.isEmpty(userPin)) {
            userPin = AccountUtils.getUserPinFromKey(sessionKey);
        }
        return userPin;
    }

    public String getVenderName() {
        return venderName;
    }

    public long getVer() {
        return ver;
    }

    /**
     * Hashes the same four getter values that equals compares, so equal beans hash alike; like
     * equals, it may store a derived userPin or userApp.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getMyKey(), getSessionKey(), getUserPin(), getUserApp());
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * 是否缺少该用户的基本信息 - 以头像为空判断
     */
    public boolean isLackOfInfo() {
        // Only the avatar is checked: null or "" gives true, any other text gives false, whatever
        // the other fields hold.
        if (TextUtils.isEmpty(avatar)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlackMark(int blackMark) {
        this.blackMark = blackMark;
    }

    public void setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public void setDdId(String ddId) {
        this.ddId = ddId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setFullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInitialPinyin(String initialPinyin) {
        this.initialPinyin = initialPinyin;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    @Override
    public void setSelected(boolean b) {
        this.mIsSelected = b;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStaff(int staff) {
        this.staff = staff;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setUserApp(String userApp) {
        this.userApp = userApp;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }
}
