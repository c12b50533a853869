/*
 * Wraps one batch of service-account messages as Gson reads it: a list of OfficialMessageEntity
 * items plus a boolean flag from the same JSON object.
 */
package com.jd.sdk.imlogic.interf.loader.official;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfficialMessageListEntity implements Serializable {

    @SerializedName("lastBatchFlag")
    @Expose
    private boolean lastBatchFlag;

    @SerializedName("officialAccountMessageList")
    @Expose
    private List<OfficialMessageEntity> officialAccountMessageList;

    /**
     * Returns null rather than an empty list when the JSON had no list, so callers check before
     * iterating.
     */
    public List<OfficialMessageEntity> getOfficialAccountMessageList() {
        return officialAccountMessageList;
    }

    public boolean isLastBatchFlag() {
        return lastBatchFlag;
    }

    public void setLastBatchFlag(boolean lastBatchFlag) {
        this.lastBatchFlag = lastBatchFlag;
    }

    public void setOfficialAccountMessageList(List<OfficialMessageEntity> officialAccountMessageList) {
        this.officialAccountMessageList = officialAccountMessageList;
    }
}
