/*
 * Gson-mapped holder of one text in four locales, with each field bound to its JSON key by
 * SerializedName. The Expose annotations keep the fields when Gson is built to include only
 * exposed fields. It is Serializable so a DDSticker, and through it a DDImage, can be serialized
 * with it.
 */
package com.jd.sdk.imui.album.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DDDesc implements Serializable {

    @Expose
    @SerializedName("en_US")
    private String en_US;
    @Expose
    @SerializedName("id_ID")
    private String id_ID;
    @Expose
    @SerializedName("th_TH")
    private String th_TH;
    @Expose
    @SerializedName("zh_CN")
    private String zh_CN;

    public String getEn_US() {
        return en_US;
    }

    public String getId_ID() {
        return id_ID;
    }

    public String getTh_TH() {
        return th_TH;
    }

    public String getZh_CN() {
        return zh_CN;
    }

    public void setEn_US(String en_US) {
        this.en_US = en_US;
    }

    public void setId_ID(String id_ID) {
        this.id_ID = id_ID;
    }

    public void setTh_TH(String th_TH) {
        this.th_TH = th_TH;
    }

    public void setZh_CN(String zh_CN) {
        this.zh_CN = zh_CN;
    }
}
