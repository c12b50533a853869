package com.jm.dd.entity;

/**
 * What a chat plug-in list is asked for: the waiter's pin, the chat's type and label.
 */
public class DDNetParam {
    public String waiterPin;
    public int chatType;
    public int chatLabel;

    public void setWaiterPin(String waiterPin) {
        this.waiterPin = waiterPin;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setChatLabel(int chatLabel) {
        this.chatLabel = chatLabel;
    }
}
