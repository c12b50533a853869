/*
 * Carries one row of a conversation list as a flat mutable bean: profile fields for a user, fields
 * describing a message, and list state such as unread count, draft, visibility and sort keys.
 * Callers build it with either constructor and fill it through setters, and no field is derived
 * from another. Numeric fields start at -1 and the voice duration at 0, so a field never set reads
 * back as that default. The one private helper fills a message timestamp from a TbChatMessages row
 * through LogicUtils and keeps the earlier value if that call throws.
 */
package jd.dd.contentproviders.data.entity;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * 会话列表对应的实体对象
 */
public class ChatListUserRelatedEntity extends BaseEntity {

    /**
     * Profile and target-user fields all start as null; only pin can be set by a constructor.
     */
    private String labelId;
    private String sid;
    private String avatar;
    private String gender;
    private String signature;
    private String email;
    private String firstInStatus;
    private String nickname;
    private String pin;
    private String venderId;
    private String targetUserPin;
    private String targetUserApp;
    private String ddAccount;
    private String ddId;
    private String note;
    /**
     * conversationType, status and isAtMe start at -1; status is boxed, so unlike the others it
     * can also hold null through setStatus.
     */
    private int conversationType = -1;
    private Integer status = -1;
    private String targetUserAppPin;
    private int isAtMe = -1;

    /**
     * Message fields: the long and int ones start at -1 and the strings at null, so an entity
     * never filled from a message reads back these defaults rather than 0 or an empty string.
     */
    private long msgMid = -1;
    private String msgId;
    private String msgNativeId;
    private String msgContent;
    private long msgTimestamp = -1;
    private int msgSendStatus = -1;
    private String msgDatetime;
    private String msgKind;
    private String msgFromPin;
    private String msgToPin;
    private String msgFromApp;
    private String msgSysFlag;
    private String msgSticker;
    private long msgVoiceDuration = 0;//语音时长,默认是0
    private String revokeContent;
    /**
     * The source flag, its style and revokeStatus share the -1 start value of the other message
     * ints.
     */
    private int msgSourceFlag = -1;
    private int msgSourceFlagStyle = -1;
    private int revokeStatus = -1;

    /**
     * List state: counts, flags and sort keys all start at -1, so a freshly built entity reports
     * an unread count of -1, not 0.
     */
    private int msgUnreadCount = -1;
    private int visible = -1;
    private int isDraft = -1;
    private int isSent = -1;
    private int filter = -1;
    private int sort = -1;
    private int isLeave = -1;
    private int msgMt = -1;
    /**
     * The two long timestamps in this group also start at -1, while draftContent starts at null.
     */
    private long sortTimestamp = -1;
    private String draftContent;
    private long draftTimestamp = -1;

    /**
     * Leaves every field at its declared default, including pin at null.
     */
    public ChatListUserRelatedEntity() {
    }

    /**
     * Sets only pin; every other field keeps its declared default until a setter is called.
     */
    public ChatListUserRelatedEntity(String pin) {
        this.pin = pin;
    }

    /**
     * Writes the timestamp into the entity passed in, not into this one, so the instance it is
     * called on is left unchanged.
     */
    private void fillMsgTimestamp(final ChatListUserRelatedEntity entity,
                                  final TbChatMessages msg) {
        // Any exception from LogicUtils.chatMsgTimestamp is caught and dropped, so the entity
        // keeps its earlier msgTimestamp, -1 if it was never set, and the caller gets no sign of
        // the failure.
        try {
            entity.setMsgTimestamp(LogicUtils.chatMsgTimestamp(msg));
        } catch (Exception e) {
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public String getDdId() {
        return ddId;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    public String getEmail() {
        return email;
    }

    public int getFilter() {
        return filter;
    }

    public String getFirstInStatus() {
        return firstInStatus;
    }

    public String getGender() {
        return gender;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public int getIsSent() {
        return isSent;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgDatetime() {
        return msgDatetime;
    }

    public String getMsgFromApp() {
        return msgFromApp;
    }

    public String getMsgFromPin() {
        return msgFromPin;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgKind() {
        return msgKind;
    }

    public long getMsgMid() {
        return msgMid;
    }

    public int getMsgMt() {
        return msgMt;
    }

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public int getMsgSourceFlag() {
        return msgSourceFlag;
    }

    public int getMsgSourceFlagStyle() {
        return msgSourceFlagStyle;
    }

    public String getMsgSticker() {
        return msgSticker;
    }

    public String getMsgSysFlag() {
        return msgSysFlag;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public String getMsgToPin() {
        return msgToPin;
    }

    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public long getMsgVoiceDuration() {
        return msgVoiceDuration;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getPin() {
        return pin;
    }

    public String getRevokeContent() {
        return revokeContent;
    }

    public int getRevokeStatus() {
        return revokeStatus;
    }

    public String getSid() {
        return sid;
    }

    public String getSignature() {
        return signature;
    }

    public int getSort() {
        return sort;
    }

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    /**
     * Returns a boxed Integer that is -1 by default but null if setStatus(null) was called;
     * assigning that null to an int throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public String getTargetUserApp() {
        return targetUserApp;
    }

    public String getTargetUserAppPin() {
        return targetUserAppPin;
    }

    public String getTargetUserPin() {
        return targetUserPin;
    }

    public String getVenderId() {
        return venderId;
    }

    public int getVisible() {
        return visible;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setConversationType(final int conversationType) {
        this.conversationType = conversationType;
    }

    public void setDdAccount(final String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public void setDdId(final String ddId) {
        this.ddId = ddId;
    }

    public void setDraftContent(final String draftContent) {
        this.draftContent = draftContent;
    }

    public void setDraftTimestamp(final long draftTimestamp) {
        this.draftTimestamp = draftTimestamp;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setFilter(final int filter) {
        this.filter = filter;
    }

    public void setFirstInStatus(final String firstInStatus) {
        this.firstInStatus = firstInStatus;
    }

    public void setGender(final String gender) {
        this.gender = gender;
    }

    public void setIsAtMe(final int isAtMe) {
        this.isAtMe = isAtMe;
    }

    public void setIsDraft(final int isDraft) {
        this.isDraft = isDraft;
    }

    public void setIsLeave(final int isLeave) {
        this.isLeave = isLeave;
    }

    public void setIsSent(final int isSent) {
        this.isSent = isSent;
    }

    public void setLabelId(final String labelId) {
        this.labelId = labelId;
    }

    public void setMsgContent(final String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgDatetime(final String msgDatetime) {
        this.msgDatetime = msgDatetime;
    }

    public void setMsgFromApp(final String msgFromApp) {
        this.msgFromApp = msgFromApp;
    }

    public void setMsgFromPin(final String msgFromPin) {
        this.msgFromPin = msgFromPin;
    }

    public void setMsgId(final String msgId) {
        this.msgId = msgId;
    }

    public void setMsgKind(final String msgKind) {
        this.msgKind = msgKind;
    }

    public void setMsgMid(final long msgMid) {
        this.msgMid = msgMid;
    }

    public void setMsgMt(final int msgMt) {
        this.msgMt = msgMt;
    }

    public void setMsgNativeId(final String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public void setMsgSendStatus(final int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public void setMsgSourceFlag(final int msgSourceFlag) {
        this.msgSourceFlag = msgSourceFlag;
    }

    public void setMsgSourceFlagStyle(final int msgSourceFlagStyle) {
        this.msgSourceFlagStyle = msgSourceFlagStyle;
    }

    public void setMsgSticker(final String msgSticker) {
        this.msgSticker = msgSticker;
    }

    public void setMsgSysFlag(final String msgSysFlag) {
        this.msgSysFlag = msgSysFlag;
    }

    /**
     * This is the setter fillMsgTimestamp goes through; it stores the value as given, with no
     * range check.
     */
    public void setMsgTimestamp(final long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgToPin(final String msgToPin) {
        this.msgToPin = msgToPin;
    }

    /**
     * Stores the count as given; nothing here rejects negative numbers, so the -1 default and a
     * negative value set here look the same to a reader.
     */
    public void setMsgUnreadCount(final int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    /**
     * Setting 0 here matches the declared default, so reading 0 does not show whether the setter
     * was ever called.
     */
    public void setMsgVoiceDuration(final long msgVoiceDuration) {
        this.msgVoiceDuration = msgVoiceDuration;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setPin(final String pin) {
        this.pin = pin;
    }

    public void setRevokeContent(final String revokeContent) {
        this.revokeContent = revokeContent;
    }

    public void setRevokeStatus(final int revokeStatus) {
        this.revokeStatus = revokeStatus;
    }

    public void setSid(final String sid) {
        this.sid = sid;
    }

    public void setSignature(final String signature) {
        this.signature = signature;
    }

    public void setSort(final int sort) {
        this.sort = sort;
    }

    public void setSortTimestamp(final long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    /**
     * Accepts null, which replaces the -1 default and is what getStatus then returns.
     */
    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setTargetUserApp(final String targetUserApp) {
        this.targetUserApp = targetUserApp;
    }

    public void setTargetUserAppPin(final String targetUserAppPin) {
        this.targetUserAppPin = targetUserAppPin;
    }

    public void setTargetUserPin(final String targetUserPin) {
        this.targetUserPin = targetUserPin;
    }

    public void setVenderId(final String venderId) {
        this.venderId = venderId;
    }

    /**
     * Like every setter in this class it assigns without validation and returns void, so calls
     * cannot be chained as with GroupUserRelatedEntity.
     */
    public void setVisible(final int visible) {
        this.visible = visible;
    }

}
