/*
 * Serializable holder for a prompt message, a verify id and an extra string map, set and read
 * through public fields or plain getters and setters; IdCardInfoData extends it.
 */
package com.jd.aips.idcardnfc.entity;

import java.io.Serializable;
import java.util.Map;

public class Data implements Serializable {
    private static final long serialVersionUID = 1482909688209157531L;
    /**
     * Kept by reference, so the map given to setExtra is the same object getExtra returns.
     */
    public Map<String, String> extra;
    public String promptMsg;
    public String verifyId;

    public Data() {
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }
}
