/*
 * Holds every input needed to send a chat message: the owner account, the chat target, the type
 * and content, and, for resends or forwards, the existing message. Instances are built only
 * through the nested Builder, whose build() copies the builder's current field values into a new
 * object. SendType lists the allowed sendType values as an Android IntDef. Because of SOURCE
 * retention, the restriction is checked only at compile time by lint, not at runtime.
 */
package com.jd.sdk.imlogic.repository.factory;

import androidx.annotation.IntDef;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.utils.AtHelper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 发送消息所需参数
 *
 */
public class ChatMessageParams implements Serializable {
    /**
     * Owner account key in user-key form. ChatMessageFactory splits it into the sender's app and
     * pin.
     */
    public String myKey;
    public String chattingPin;
    public String chattingApp;
    public String chattingGid;
    public String msgType;
    public String txt;
    public List<AtHelper.AtUser> atUsers;
    public String localPath;

    public boolean original;

    public String nativeId;
    public List<Object> data;
    /**
     * Existing message used for resend and forward. ChatMessageFactory.createForwardChatMessage
     * modifies this very object.
     */
    public TbChatMessage chatMessage;
    /**
     * 1 正常发送、2重发、3转发
     */
    public int sendType;

    /**
     * When empty, ChatMessageFactory generates a new id. Forwarding ignores it altogether.
     */
    public String msgId;

    /**
     * Message being replied to. Only the text branch of ChatMessageFactory reads it.
     */
    public TbChatMessage replyMessage;

    public long duration;
    public String format;

    /**
     * Private, so the only way to get an instance is Builder.build(). Fields are copied by
     * reference, so lists and messages are shared with the builder.
     */
    private ChatMessageParams(Builder builder){
        myKey = builder.myKey;

        chattingPin = builder.chattingPin;
        chattingApp = builder.chattingApp;
        chattingGid = builder.chattingGid;
        msgType = builder.msgType;

        txt = builder.txt;
        atUsers = builder.atUsers;
        localPath = builder.localPath;
        original = builder.original;

        nativeId = builder.nativeId;
        data = builder.data;
        chatMessage = builder.chatMessage;

        sendType = builder.sendType;
        msgId = builder.msgId;
        replyMessage = builder.replyMessage;

        duration = builder.duration;
        format = builder.format;
    }

    public static class Builder{
        /**
         * The only private builder field, so it can be set only through setMyKey, unlike the
         * public fields beside it.
         */
        private String myKey;
        public String chattingPin;
        public String chattingApp;
        public String chattingGid;
        public String msgType;

        public String txt;
        public List<AtHelper.AtUser> atUsers;
        public String localPath;

        public boolean original;

        public String nativeId;
        public List<Object> data;
        public TbChatMessage chatMessage;

        /**
         * Stays 0 if never set, which matches none of the SendType values. FileMessageImpl then
         * treats the call like a normal new send.
         */
        public int sendType;
        public String msgId;
        public TbChatMessage replyMessage;

        public long duration;
        public String format;

        public Builder(){

        }

        /**
         * Convenience constructor for the four routing fields. It chains the same setters the
         * caller would otherwise call one by one.
         */
        public Builder(String chattingPin, String chattingApp, String chattingGid, String msgType){
            setChattingPin(chattingPin)
            .setChattingApp(chattingApp)
            .setChattingGid(chattingGid)
            .setMsgType(msgType);
        }

        public Builder setMyKey(String myKey){
            this.myKey = myKey;
            return this;
        }

        public Builder setChattingPin(String chattingPin){
            this.chattingPin = chattingPin;
            return this;
        }

        public Builder setChattingApp(String chattingApp){
            this.chattingApp = chattingApp;
            return this;
        }

        public Builder setChattingGid(String chattingGid){
            this.chattingGid = chattingGid;
            return this;
        }

        public Builder setMsgType(String msgType){
            this.msgType = msgType;
            return this;
        }

        public Builder setTxt(String txt){
            this.txt = txt;
            return this;
        }

        public Builder setAtUsers(List<AtHelper.AtUser> atUsers){
            this.atUsers = atUsers;
            return this;
        }

        public Builder setLocalPath(String localPath){
            this.localPath = localPath;
            return this;
        }
        public Builder setOriginal(boolean original){
            this.original = original;
            return this;
        }

        public Builder setNativeId(String nativeId){
            this.nativeId = nativeId;
            return this;
        }
        public Builder setData(List<Object> data){
            this.data = data;
            return this;
        }
        public Builder setChatMessage(TbChatMessage chatMessage){
            this.chatMessage = chatMessage;
            return this;
        }
        public Builder setSendType(int sendType){
            this.sendType = sendType;
            return this;
        }

        public Builder setMsgId(String msgId){
            this.msgId = msgId;
            return this;
        }

        public Builder setReplyMessage(TbChatMessage replyMessage){
            this.replyMessage = replyMessage;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        /**
         * Performs no validation. Each call yields a new params object from the builder's current
         * state, so one builder can produce several variants.
         */
        public ChatMessageParams build(){
            return new ChatMessageParams(this);
        }
    }

    /**
     * 发送类型
     */
    @IntDef({SendType.NORMAL, SendType.RESEND, SendType.FORWARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendType {
        /**
         * 正常发送
         */
        int NORMAL = 1;
        /**
         * 重发
         */
        int RESEND = 2;
        /**
         * 转发
         */
        int FORWARD = 3;
    }
}
