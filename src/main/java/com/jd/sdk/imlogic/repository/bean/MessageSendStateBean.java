/*
 * Carries the outcome of sending one message: which account and message it concerns, the ids and
 * timestamp attached, a URL, a numeric state, and an error code with a message. It holds no logic;
 * callers set fields through setters and read them back, and it is Serializable so it can be
 * passed whole.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

public class MessageSendStateBean implements Serializable {
    private String myKey;
    private String msgId;
    /**
     * A numeric id kept apart from the string msgId; nothing here links the two.
     */
    private long mid;
    private long timestamp;
    private String url;
    private int state;
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getMid() {
        return mid;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMyKey() {
        return myKey;
    }

    public int getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
