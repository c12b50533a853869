/*
 * Holds one official account as Gson maps it from JSON: its code, name, icon, unread count and
 * latest message. getMsgTimestamp reads the release time of the nested message and falls back to 0
 * when there is none.
 */
package com.jd.sdk.imlogic.interf.loader.official;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfficialAccountEntity implements Serializable {
    @SerializedName(value = "newMessageCount")
    @Expose
    private int newMessageCount;

    @SerializedName(value = "officialAccountCode")
    @Expose
    private String officialAccountCode;

    @SerializedName(value = "officialAccountIcon")
    @Expose
    private String officialAccountIcon;

    /**
     * Null when the JSON carries no message; getMsgTimestamp checks for that before reading the
     * release time.
     */
    @SerializedName(value = "officialAccountMessage")
    @Expose
    private OfficialMessageEntity officialAccountMessage;

    @SerializedName(value = "officialAccountName")
    @Expose
    private String officialAccountName;

    /**
     * With no message this returns 0, which compares lower than any positive release time.
     */
    public long getMsgTimestamp() {
        if (officialAccountMessage != null) {
            return officialAccountMessage.getReleaseTime();
        }
        return 0;
    }

    /**
     * The field is a primitive int, so a missing JSON key leaves it at 0 rather than null.
     */
    public int getNewMessageCount() {
        return newMessageCount;
    }

    public String getOfficialAccountCode() {
        return officialAccountCode;
    }

    public String getOfficialAccountIcon() {
        return officialAccountIcon;
    }

    public OfficialMessageEntity getOfficialAccountMessage() {
        return officialAccountMessage;
    }

    public String getOfficialAccountName() {
        return officialAccountName;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public void setOfficialAccountCode(String officialAccountCode) {
        this.officialAccountCode = officialAccountCode;
    }

    public void setOfficialAccountIcon(String officialAccountIcon) {
        this.officialAccountIcon = officialAccountIcon;
    }

    public void setOfficialAccountMessage(OfficialMessageEntity officialAccountMessage) {
        this.officialAccountMessage = officialAccountMessage;
    }

    public void setOfficialAccountName(String officialAccountName) {
        this.officialAccountName = officialAccountName;
    }
}
