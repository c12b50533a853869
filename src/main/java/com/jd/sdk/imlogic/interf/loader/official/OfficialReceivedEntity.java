package com.jd.sdk.imlogic.interf.loader.official;

import java.io.Serializable;

/**
 * An official-account message whose receipt the server took.
 */
public class OfficialReceivedEntity implements Serializable {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
