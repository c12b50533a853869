/*
 * Holds a group-join notice for Gson and Java serialization: the sender Uid, the group id and the
 * official account code, each bound to its JSON key by @Expose and @SerializedName. It only stores
 * and returns these values, and the no-argument constructor leaves all three null until set.
 */
package com.jd.sdk.imlogic.interf.loader.official;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;

import java.io.Serializable;

public class OfficialGroupInEntity implements Serializable {

    @Expose
    @SerializedName("from")
    private Uid from;

    @Expose
    @SerializedName("groupId")
    private String groupId; // 群编号

    @Expose
    @SerializedName("officialAccountCode")
    private String officialAccountCode;  // 公号编号

    public OfficialGroupInEntity() {
    }

    public Uid getFrom() {
        return from;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOfficialAccountCode() {
        return officialAccountCode;
    }

    public void setFrom(Uid from) {
        this.from = from;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOfficialAccountCode(String officialAccountCode) {
        this.officialAccountCode = officialAccountCode;
    }
}
