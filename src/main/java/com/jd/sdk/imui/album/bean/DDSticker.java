/*
 * Gson-mapped sticker with an id, a tab id and a localized description. It is Serializable because
 * DDImage holds one in a Serializable field. A JSON id or tabId that is absent leaves the value 0.
 */
package com.jd.sdk.imui.album.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DDSticker implements Serializable {

    @Expose
    @SerializedName("desc")
    private DDDesc desc;
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("tabId")
    private long tabId;

    public DDDesc getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public long getTabId() {
        return tabId;
    }

    public void setDesc(DDDesc desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }
}
