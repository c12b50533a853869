/*
 * Carries the result of sending a message: the send-state object and the key of the session the
 * message was sent in.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

/**
 * 基础消息发送结果
 */
public class BaseSendBean implements Serializable {
    private MessageSendStateBean mMessageSendStateBean;
    private String sessionKey;

    public MessageSendStateBean getMessageSendStateBean() {
        return mMessageSendStateBean;
    }

    /**
     * Returns an empty string instead of throwing when no send state has been set; otherwise
     * returns whatever the state object reports.
     */
    public String getMsgId() {
        if (getMessageSendStateBean() == null) {
            return "";
        }
        return getMessageSendStateBean().getMsgId();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setMessageSendStateBean(MessageSendStateBean messageSendStateBean) {
        mMessageSendStateBean = messageSendStateBean;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
