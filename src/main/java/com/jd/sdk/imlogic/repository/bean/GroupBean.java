/*
 * Holds a group's basic settings, filled from a TbGroupChatInfo row by fill or set one field at a
 * time. fill copies fifteen fields and leaves encrypt, msg and qrV untouched, so those come only
 * from their setters. setApprovalRule, setCanSearch and setsCode return this for chaining while
 * the other setters return nothing, and isInviteAdminOnly derives a flag from approvalRule.
 */
package com.jd.sdk.imlogic.repository.bean;

import android.text.TextUtils;

import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;

import java.io.Serializable;

// 群组基本信息
public class GroupBean implements Serializable {
    private String approvalRule;
    private String avatar;
    private int busType;        // 群类型
    private int canSearch;
    /**
     * Not copied by fill; set only through setEncrypt, and like msg and qrV it keeps its earlier
     * value when fill runs again.
     */
    private String encrypt;     // 加密标识
    private int forbidAll;      // 全群禁言
    private String gid;
    private long gVer;          // 群基本消息版本
    private long mVer;          // 群成员版本
    private String intro;
    private int kind;
    private String msg;
    private String myKey;
    private String name;
    private String notice;
    private String owner;
    /**
     * Never set by fill; only setQrV writes it.
     */
    private int qrV;
    private String sCode;

    /**
     * A null row returns silently without logging. Otherwise the fifteen copied fields are
     * overwritten, nulls included, so a row with empty columns blanks existing values.
     */
    public void fill(TbGroupChatInfo info) {
        if (null == info) {
            return;
        }
        setMyKey(info.myKey);
        setGid(info.gid);
        setAvatar(info.avatar);
        setName(info.name);
        setIntro(info.intro);
        setKind(info.kind);
        setNotice(info.notice);
        setForbidAll(info.forbidAll);
        setOwner(info.owner);
        setApprovalRule(info.approvalRule);
        setCanSearch(info.canSearch);
        setsCode(info.sCode);
        // Both version numbers are copied as given; fill does not compare them with the values
        // already held, so an older row overwrites newer versions.
        setgVer(info.gVer);
        setmVer(info.mVer);
        setBusType(info.busType);
    }

    public String getApprovalRule() {
        return approvalRule;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBusType() {
        return busType;
    }

    public int getCanSearch() {
        return canSearch;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public int getForbidAll() {
        return forbidAll;
    }

    public String getGid() {
        return gid;
    }

    public String getIntro() {
        return intro;
    }

    public int getKind() {
        return kind;
    }

    public String getMsg() {
        return msg;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getOwner() {
        return owner;
    }

    public int getQrV() {
        return qrV;
    }

    public long getgVer() {
        return gVer;
    }

    public long getmVer() {
        return mVer;
    }

    public String getsCode() {
        return sCode;
    }

    /**
     * Matches approvalRule against "identity" exactly and case-sensitively with the null-safe
     * TextUtils.equals: "identity" gives true, while null, "" or "Identity" give false.
     */
    public boolean isInviteAdminOnly() {
        return TextUtils.equals(approvalRule, "identity");
    }

    /**
     * Returns this so calls chain, as in new
     * GroupBean().setApprovalRule(rule).setCanSearch(1).setsCode(code); only this setter,
     * setCanSearch and setsCode chain.
     */
    public GroupBean setApprovalRule(String approvalRule) {
        this.approvalRule = approvalRule;
        return this;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public GroupBean setCanSearch(int canSearch) {
        this.canSearch = canSearch;
        return this;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setForbidAll(int forbidAll) {
        this.forbidAll = forbidAll;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setQrV(int qrV) {
        this.qrV = qrV;
    }

    public void setgVer(long gVer) {
        this.gVer = gVer;
    }

    public void setmVer(long mVer) {
        this.mVer = mVer;
    }

    public GroupBean setsCode(String sCode) {
        this.sCode = sCode;
        return this;
    }
}
