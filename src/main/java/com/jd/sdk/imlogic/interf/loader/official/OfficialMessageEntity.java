/*
 * Holds one service-account message as a plain data object. Each field is read from and written to
 * the JSON key of the same name through Gson's SerializedName, and Expose keeps it when Gson is
 * built to skip unannotated fields. The getters and setters only read and write the fields, with
 * no checks.
 */
package com.jd.sdk.imlogic.interf.loader.official;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务号接收消息
 */
public class OfficialMessageEntity implements Serializable {
    /**
     * 内容
     */
    @SerializedName("content")
    @Expose
    private String content;

    /**
     * 详情
     */
    @SerializedName("detail")
    @Expose
    private String detail;

    /**
     * 群id
     */
    @SerializedName("groupId")
    @Expose
    private String groupId;

    /**
     * 消息id
     */
    @SerializedName("messageId")
    @Expose
    private String messageId;

    /**
     * 接收提示
     */
    @SerializedName("receiveCode")
    @Expose
    private int receiveCode;

    /**
     * 发布时间
     */
    @SerializedName("releaseTime")
    @Expose
    private long releaseTime;

    /**
     * 标题
     */
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Getters return the fields as stored: a String stays null when the JSON lacked its key.
     */
    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Stays 0 when the JSON omits receiveCode, since an int field cannot be null.
     */
    public int getReceiveCode() {
        return receiveCode;
    }

    /**
     * Stays 0 when the JSON omits releaseTime.
     */
    public long getReleaseTime() {
        return releaseTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReceiveCode(int receiveCode) {
        this.receiveCode = receiveCode;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
