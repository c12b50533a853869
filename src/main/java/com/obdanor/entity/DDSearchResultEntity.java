/*
 * Holds one search hit over dd chat data. It records who the contact is (show name, avatar,
 * nickname, note, pin and app), the matched message text with its time and id, a message count and
 * a nested list of messages. It extends the list-item base so it can sit in the same multi-type
 * list. It does not override getItemType, so its layout code is whatever the inherited setItemType
 * stored, zero by default.
 */
package com.obdanor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the fields declared here are serialized, because the parent class is not Serializable.
 * Inherited fields such as the title come back with their defaults after deserialization; this
 * works because the parent has a no-argument constructor. Serializing also needs every element of
 * the message list to be serializable at runtime.
 */
public class DDSearchResultEntity extends InformationMultipleItem implements Serializable {

    private String showName;
    private String avatar;
    private String nickname;

    private String note;
    private String contactsPin;
    private String contactsApp;
    private String msgContent;
    private String datetime;
    /**
     * msgCount is a plain int and reads 0 until set. Every other field here has no initializer and
     * stays null until set, unlike the string fields of the base class.
     */
    private int msgCount;
    //dd uuid
    private String ddAccount;
    private String msgId;
    //包含的集合
    private List<Object> mMsgList;

    public String getAvatar() {
        return avatar;
    }

    public String getContactsApp() {
        return contactsApp;
    }

    public String getContactsPin() {
        return contactsPin;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits show up in this entity; it
     * is null if never set.
     */
    public List<Object> getMsgList() {
        return mMsgList;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getShowName() {
        return showName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactsApp(String contactsApp) {
        this.contactsApp = contactsApp;
    }

    public void setContactsPin(String contactsPin) {
        this.contactsPin = contactsPin;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgList(List<Object> msgList) {
        this.mMsgList = msgList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String toString() {
        // Leaves out msgId, the message list and all inherited fields such as the title; a null
        // field prints as the word null through string concatenation.
        return "DDSearchResultEntity{" +
                ", showName='" + showName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", note='" + note + '\'' +
                ", contactsPin='" + contactsPin + '\'' +
                ", contactsApp='" + contactsApp + '\'' +
                ", ddAccount='" + ddAccount + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", datetime='" + datetime + '\'' +
                ", msgCount=" + msgCount +
                '}';
    }
}
