/*
 * Holds the identity and context of one chat page: the local user, the app, user, group and
 * service being chatted with, plus search keyword, vendor details, role, group type, a report flag
 * and an IChattingFlavor. It is a serializable bean of getters and setters, and its only derived
 * values are the fallback in getmAppPin and the hash from getUniqueId. Each constructor makes a
 * page UUID once and it never changes afterwards, so two instances with equal fields still differ
 * in getPageUUID.
 */
package jd.dd.waiter.ui.chat.entity;

import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.v2.flavors.IChattingFlavor;

/**
 * api 用户信息
 */

public class ChattingUserInfo implements Serializable {
    //region field
    private String mMyPin;//用户账号
    private String mAppPin;//我的应用唯一标识
    private boolean mIsWorkmate;//用户角色 workmate or buyer  true为workmate, false为buyer
    private String mCurrentChattingApp;
    private String mCurrentChattingUID;//正在聊天的uid
    private String mCurrentChattingGID;//正在聊天的group id
    private String mCurrentChattingSID;//正在聊天的 service id
    private String mTo;
    private String group;
    /**
     * Read and written through getAnchor and setAnchor; hasAnchor tests it.
     */
    private String authorMsgId;
    private String role;
    private int groupType;
    private String mSearchKeyword;
    private String mVendorName;
    private boolean mIsReport;
    private String mVenderId;
    private IChattingFlavor mIChattingFlavor;
    private String mMyAppId;
    /**
     * final and set in both constructors, so it stays fixed for the object's whole life.
     */
    private final String mPageUUID;//页面uuid
    //endregion field
    public final int getUniqueId() {
        // Joins fourteen fields with a bar in a fixed order and hashes the string, so equal field
        // values always give the same id. Null fields become the text null; SID, search keyword,
        // report flag, flavor and page UUID are left out, so changing them keeps the id. Example:
        // with only mMyPin set to a, the string is
        // a|null|null|null|null|false|null|null|null|null|null|null|null|0. mAppPin is read raw,
        // without the fallback of getmAppPin.
        StringBuilder sb = new StringBuilder()
                .append(mMyPin).append("|")
                .append(mMyAppId).append("|")
                .append(mVenderId).append("|")
                .append(mVendorName).append("|")
                .append(mAppPin).append("|")
                .append(mIsWorkmate).append("|")
                .append(mCurrentChattingApp).append("|")
                .append(mCurrentChattingUID).append("|")
                .append(mCurrentChattingGID).append("|")
                .append(mTo).append("|")
                .append(group).append("|")
                .append(authorMsgId).append("|")
                .append(role).append("|")
                .append(groupType);
        // Being an int string hash, two different field combinations can still share an id.
        return sb.toString().hashCode();
    }
    public ChattingUserInfo() {
        // Each new instance gets its own page UUID from MessageFactory.createMsgId; every other
        // field stays null, false or 0 until set.
        mPageUUID = MessageFactory.createMsgId();
    }

    public ChattingUserInfo(String mMyPin,
                            String mAppPin,
                            String mCurrentChattingApp,
                            String mCurrentChattingUID,
                            String mCurrentChattingGID,
                            String mTo,
                            boolean mIsWorkmate) {
        // Sets the core chat identity only; SID, group, role, vendor data and the rest stay unset.
        this.mMyPin = mMyPin;
        this.mAppPin = mAppPin;
        this.mCurrentChattingApp = mCurrentChattingApp;
        this.mCurrentChattingUID = mCurrentChattingUID;
        this.mCurrentChattingGID = mCurrentChattingGID;
        this.mTo = mTo;
        this.mIsWorkmate = mIsWorkmate;
        this.mPageUUID = MessageFactory.createMsgId();
    }
    //region
    public String getVendorName() {
        return mVendorName;
    }
    public void setVendorName(String vendorName) {mVendorName = vendorName;}

    public String getVenderId() {
        return mVenderId;
    }
    public void setVenderId(String venderId) {
        mVenderId = venderId;
    }

    public String getAnchor() {
        return authorMsgId;
    }

    public void setAnchor(String anchor) {
        this.authorMsgId = anchor;
    }

    public boolean hasAnchor() {
        // TextUtils.isEmpty treats both null and an empty string as no anchor.
        if (!TextUtils.isEmpty(authorMsgId)) {
            return true;
        } else {
            return false;
        }
    }

    public String getSearchKeyword() {
        return mSearchKeyword;
    }

    public void setSearchKeyword(String keyword) {
        this.mSearchKeyword = keyword;
    }

    public String getGroup() {
        return group;
    }
    public void setGroup(String group) {
        this.group = group;
    }

    public String getRole() {
        return role;
    }
    public void setRole(String role) {
        this.role = role;
    }

    public boolean ismIsWorkmate() {
        return mIsWorkmate;
    }
    public void setmIsWorkmate(boolean mIsWorkmate) {
        this.mIsWorkmate = mIsWorkmate;
    }

    public String getmMyPin() {
        return mMyPin;
    }
    public void setmMyPin(String mMyPin) {
        this.mMyPin = mMyPin;
    }

    public String getmAppPin() {
        // With no stored app pin, one is built from the chatted user's UID and app through
        // CommonUtil.formatAppPin on every call; the result is not stored.
        if(TextUtils.isEmpty(mAppPin)){
            return CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);
        }
        return mAppPin;
    }

    public void setmAppPin(String mAppPin) {
        this.mAppPin = mAppPin;
    }

    public String getmCurrentChattingApp() {
        return mCurrentChattingApp;
    }
    public void setmCurrentChattingApp(String mCurrentChattingApp) {
        this.mCurrentChattingApp = mCurrentChattingApp;
    }

    public String getmCurrentChattingUID() {
        return mCurrentChattingUID;
    }
    public void setmCurrentChattingUID(String mCurrentChattingUID) {
        this.mCurrentChattingUID = mCurrentChattingUID;
    }

    public String getmCurrentChattingGID() {
        return mCurrentChattingGID;
    }
    public void setmCurrentChattingGID(String mCurrentChattingGID) {
        this.mCurrentChattingGID = mCurrentChattingGID;
    }

    public String getmCurrentChattingSID() {
        return mCurrentChattingSID;
    }

    public void setmCurrentChattingSID(String mCurrentChattingSID) {
        this.mCurrentChattingSID = mCurrentChattingSID;
    }

    public boolean isReport() {
        return mIsReport;
    }

    public void setReport(boolean report) {
        mIsReport = report;
    }

    public int getGroupType() { return groupType; }

    public void setGroupType(int groupType) { this.groupType = groupType; }

    public String getmTo() {
        return mTo;
    }

    public void setmTo(String mTo) {
        this.mTo = mTo;
    }

    public IChattingFlavor getIChattingFlavor() {
        return mIChattingFlavor;
    }
    public void setIChattingFlavor(IChattingFlavor IChattingFlavor) {
        mIChattingFlavor = IChattingFlavor;
    }

    public String getMyAppId() {
        return mMyAppId;
    }
    public void setMyAppId(String myAppId) {
        mMyAppId = myAppId;
    }

    /**
     * 每次打开页面唯一ID
     */
    public String getPageUUID() {
        return mPageUUID;
    }
    //endregion
    @Override
    public String toString() {
        // Prints twelve fields; SID, vendor name and id, app id, report flag, flavor and page UUID
        // are not printed, and mAppPin appears raw, without the getmAppPin fallback.
        return "ChattingUserInfo {"
                + ", MyPin='" + mMyPin + '\''
                + ", AppPin='" + mAppPin + '\''
                + ", IsWorkmate=" + mIsWorkmate
                + ", CurrentChattingApp='" + mCurrentChattingApp + '\''
                + ", CurrentChattingUID='" + mCurrentChattingUID + '\''
                + ", CurrentChattingGID='" + mCurrentChattingGID + '\''
                + ", To='" + mTo + '\''
                + ", group='" + group + '\''
                + ", authorMsgId='" + authorMsgId + '\''
                + ", role='" + role + '\''
                + ", groupType=" + groupType
                + ", SearchKeyword='" + mSearchKeyword + '\''
                + '}';
    }
}
