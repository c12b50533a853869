/*
 * Gson-mapped task card whose string type field decides its kind through isCreate and isRemind.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskCardBody implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("app")
    public String app;

    @Expose
    @SerializedName("pin")
    public String pin;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("time")
    public String time;

    /**
     * The constant is compared first, so a null type gives false rather than an exception, and any
     * type other than "0" or "1" makes both checks false.
     */
    public boolean isCreate() {
        return "0".equals(type);
    }

    public boolean isRemind() {
        return "1".equals(type);
    }
}
