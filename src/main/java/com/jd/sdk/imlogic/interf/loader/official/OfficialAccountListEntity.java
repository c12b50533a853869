/*
 * Wraps a list of official accounts together with the sender and receiver ids, as Gson reads them
 * from JSON.
 */
package com.jd.sdk.imlogic.interf.loader.official;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;

import java.io.Serializable;
import java.util.List;

public class OfficialAccountListEntity implements Serializable {
    @SerializedName(value = "from")
    @Expose
    private Uid from;

    /**
     * The JSON key officialAccountList fills a field named officialAccount; the key, not the field
     * name, decides what is parsed.
     */
    @SerializedName(value = "officialAccountList")
    @Expose
    private List<OfficialAccountEntity> officialAccount;

    @SerializedName(value = "to")
    @Expose
    private Uid to;

    public Uid getFrom() {
        return from;
    }

    /**
     * Returns null when the key is absent from the JSON; no empty list is put in its place.
     */
    public List<OfficialAccountEntity> getOfficialAccount() {
        return officialAccount;
    }

    public Uid getTo() {
        return to;
    }

    public void setFrom(Uid from) {
        this.from = from;
    }

    public void setOfficialAccount(List<OfficialAccountEntity> officialAccount) {
        this.officialAccount = officialAccount;
    }

    public void setTo(Uid to) {
        this.to = to;
    }
}
