/*
 * Carries a group id, an account key, and the pin and app of one out member.
 */
package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imcore.account.AccountUtils;

import java.io.Serializable;

public class GroupOutResultBean implements Serializable {
    private String gid;
    private String myKey;
    private String outMemberApp;
    private String outMemberPin;

    public String getGid() {
        return gid;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getOutMemberApp() {
        return outMemberApp;
    }

    /**
     * Builds the key from pin and app on each call through AccountUtils.assembleUserKey rather
     * than storing it, so it follows the latest setOutMemberPin and setOutMemberApp.
     */
    public String getOutMemberKey() {
        return AccountUtils.assembleUserKey(getOutMemberPin(), getOutMemberApp());
    }

    public String getOutMemberPin() {
        return outMemberPin;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setOutMemberApp(String outMemberApp) {
        this.outMemberApp = outMemberApp;
    }

    public void setOutMemberPin(String outMemberPin) {
        this.outMemberPin = outMemberPin;
    }
}
