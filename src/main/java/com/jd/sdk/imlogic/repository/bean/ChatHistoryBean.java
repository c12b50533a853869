/*
 * Carries one batch of chat history for an owner key: the stored TbChatMessage rows, whether
 * loading them succeeded, and a packet id for the batch. It is a plain holder with no checks. The
 * list is kept and returned as the same reference, and it stays null until it is set.
 */
package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

import java.io.Serializable;
import java.util.List;

public class ChatHistoryBean implements Serializable {

    private List<TbChatMessage> mTbChatMessages;

    private String myKey;

    private boolean isSucceed;

    private String packetId;

    public String getMyKey() {
        return myKey;
    }

    public String getPacketId() {
        return packetId;
    }

    public List<TbChatMessage> getTbChatMessages() {
        return mTbChatMessages;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setMyKey(String myKey) {

        this.myKey = myKey;
    }

    public void setPacketId(String packetId) {

        this.packetId = packetId;
    }

    public void setSucceed(boolean succeed) {

        isSucceed = succeed;
    }

    public void setTbChatMessages(List<TbChatMessage> tbChatMessages) {

        mTbChatMessages = tbChatMessages;
    }

    /**
     * The message list is embedded through its own toString, so a long history produces a long
     * string.
     */
    @Override
    public String toString() {
        return "ChatHistoryBean{" +
                "mTbChatMessages=" + mTbChatMessages +
                ", myKey='" + myKey + '\'' +
                ", isSucceed=" + isSucceed +
                ", packetId='" + packetId + '\'' +
                '}';
    }
}
