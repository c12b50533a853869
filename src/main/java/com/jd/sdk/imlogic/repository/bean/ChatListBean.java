/*
 * Holds one row of the conversation list for an owner key: the session's identity, details of its
 * last message, its sort and unread state, and its display fields. Data comes in from a stored
 * TbLastMessage through fillByTbLastMessage and goes back out through convertToTbLastMessage.
 * fillSelf copies carried-over state from an earlier bean for the same row. Equality and hashing
 * use only the owner key and the session key. For single chats, getTargetUserPin and
 * getTargetUserApp fall back to values parsed from the session key when the fields are empty.
 */
package com.jd.sdk.imlogic.repository.bean;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.Objects;

/**
 * 会话列表类
 */
public class ChatListBean extends DDTransferObject {

    /**
     * Values for itemViewType. The field defaults to 0, so a bean that is never filled already
     * counts as ITEM_CHAT.
     */
    public static final int ITEM_CHAT = 0;
    public static final int ITEM_EMPTY = 1;
    public static final int ITEM_HEADER = 2;

    /**
     * item类型
     */
    private int itemViewType;

    /**
     * 拥有者key
     */
    private final String mMyKey;

    /**
     * 会话key
     */
    private String sessionKey;

    /**
     * 会话类型
     */
    private int conversationType;

    /**
     * Always copied from the stored row. For non-single conversations the same value is also used
     * as targetUserPin.
     */
    private String gid;

    /**
     * 目标pin，群聊时为gid
     */
    private String targetUserPin;

    /**
     * 目标app
     */
    private String targetUserApp;

    /**
     * 排序标记
     */
    private int sort;

    /**
     * 排序时间戳
     */
    private long sortTimestamp;

    /**
     * 控制掩码
     */
    private int opt;

    /**
     * 未读消息数
     */
    private int msgUnreadCount;

    /**
     * 服务端未读数
     */
    private int serverUnreadCount;

    /**
     * 消息体内容
     */
    private CharSequence msgContent;

    /**
     * 消息id
     */
    private String msgId;

    /**
     * 消息种类
     */
    private String msgKind;

    /**
     * 消息创建者(谁发的消息)
     */
    private String msgFromPin;

    /**
     * 消息接收者
     */
    private String msgToPin;

    /**
     * 消息创建app
     */
    private String msgFromApp;

    /**
     * 消息接收者app
     */
    private String msgToApp;

    /**
     * 消息时间
     */
    private long msgTimestamp;

    /**
     * 消息额外消息id
     */
    private String msgNativeId;

    /**
     * 消息发送状态
     */
    private int msgSendState;

    /**
     * 消息mid
     */
    private long msgMid;

    /**
     * 系统标记
     */
    private String msgSysFlag;

    /**
     * 撤回对象Pin
     */
    private String msgRevokeUserPin;

    /**
     * 撤回对象app
     */
    private String msgRevokeUserApp;

    /**
     * 屏蔽标记
     */
    private int filter;

    /**
     * 名字
     */
    private String showName;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 草稿内容
     */
    private String draftContent;

    /**
     * No fill or convert method in this class sets or copies this field, so only its setter
     * changes it.
     */
    private String msgSticker;

    /**
     * 是否删除
     */
    private boolean isDeleted;

    /**
     * 在线状态
     */
    private int onlineStatus;

    /**
     * The owner key is final and fixed at construction. Because it takes part in equals and
     * hashCode, two beans with different owners never match, even for the same session.
     */
    public ChatListBean(String myKey) {
        mMyKey = myKey;
    }

    /**
     * 转化成需要存储的数据格式
     */
    public TbLastMessage convertToTbLastMessage() {
        // Writes the identity and last-message fields only. Sort, sortTimestamp, opt, the unread
        // counts and the draft are not set here, so the returned row holds whatever TbLastMessage
        // starts with for those columns.
        TbLastMessage tbLastMessage = new TbLastMessage();
        tbLastMessage.myKey = mMyKey;
        tbLastMessage.sessionKey = sessionKey;
        tbLastMessage.gid = gid;
        tbLastMessage.targetUserPin = targetUserPin;
        tbLastMessage.targetUserApp = targetUserApp;
        tbLastMessage.conversationType = conversationType;

        tbLastMessage.msgFromApp = msgFromApp;
        tbLastMessage.msgFromPin = msgFromPin;
        tbLastMessage.msgToApp = msgToApp;
        tbLastMessage.msgToPin = msgToPin;
        tbLastMessage.msgId = msgId;
        tbLastMessage.msgFromPin = msgFromPin;
        tbLastMessage.msgFromApp = msgFromApp;
        tbLastMessage.msgToApp = msgToApp;
        tbLastMessage.msgToPin = msgToPin;
        tbLastMessage.msgTimestamp = msgTimestamp;
        tbLastMessage.msgState = msgSendState;
        tbLastMessage.msgKind = msgKind;
        tbLastMessage.msgNativeId = msgNativeId;
        tbLastMessage.msgMid = msgMid;
        tbLastMessage.msgSysFlag = msgSysFlag;
        // TextUtils.isEmpty treats both null and a zero-length sequence as empty, so the stored
        // content is never null. Styled CharSequence content is flattened to a plain String.
        tbLastMessage.msgContent = TextUtils.isEmpty(msgContent) ? "" : msgContent.toString();
        tbLastMessage.msgRevokeUserPin = msgRevokeUserPin;
        tbLastMessage.msgRevokeUserApp = msgRevokeUserApp;
        return tbLastMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatListBean)) {
            return false;
        }
        ChatListBean o = (ChatListBean) obj;
        // A null owner key or session key is compared without throwing; two null keys match.
        return Objects.equals(this.getMyKey(), o.getMyKey()) && Objects.equals(this.getSessionKey(), o.getSessionKey());
    }

    /**
     * 填充数据
     */
    public void fillByTbLastMessage(TbLastMessage tbLastMessage) {
        // The item type is forced to a chat row. A bean first used as ITEM_EMPTY or ITEM_HEADER
        // becomes a chat row when it is filled from storage.
        setItemViewType(ITEM_CHAT);
        setSessionKey(tbLastMessage.sessionKey);
        setConversationType(tbLastMessage.conversationType);
        // For single chats the stored pin and app are used as they are. Otherwise the group id
        // stands in as the target pin and targetUserApp is left unchanged, so a value set earlier
        // stays in place.
        if (ChatUtils.isSingleChat(tbLastMessage.conversationType)) {
            setTargetUserPin(tbLastMessage.targetUserPin);
            setTargetUserApp(tbLastMessage.targetUserApp);
        } else {
            setTargetUserPin(tbLastMessage.gid);
        }
        setGid(tbLastMessage.gid);
        setSort(tbLastMessage.sort);
        setSortTimestamp(tbLastMessage.sortTimestamp);
        setOpt(tbLastMessage.opt);
        setMsgUnreadCount(tbLastMessage.unreadCount);
        setServerUnreadCount(tbLastMessage.serverUnreadCount);
        setMsgId(tbLastMessage.msgId);
        // The stored String becomes the CharSequence content. Display fields such as showName and
        // avatar, and flags such as filter, onlineStatus and isDeleted, are not touched by this
        // method.
        setMsgContent(tbLastMessage.msgContent);
        setMsgKind(tbLastMessage.msgKind);
        setMsgFromPin(tbLastMessage.msgFromPin);
        setMsgToPin(tbLastMessage.msgToPin);
        setMsgFromApp(tbLastMessage.msgFromApp);
        setMsgToApp(tbLastMessage.msgToApp);
        setMsgTimestamp(tbLastMessage.msgTimestamp);
        setMsgNativeId(tbLastMessage.msgNativeId);
        setMsgSendState(tbLastMessage.msgState);
        setDraftContent(tbLastMessage.draftContent);
        setMsgMid(tbLastMessage.msgMid);
        setMsgSysFlag(tbLastMessage.msgSysFlag);
        setMsgRevokeUserPin(tbLastMessage.msgRevokeUserPin);
        setMsgRevokeUserApp(tbLastMessage.msgRevokeUserApp);
    }

    /**
     * Copies state from an earlier bean for the same row into this one. The session key,
     * conversation type, targets, gid, serverUnreadCount, filter, onlineStatus, isDeleted and item
     * type are not copied and keep their current values. A null argument leaves this bean
     * unchanged.
     */
    public void fillSelf(ChatListBean oldChatListBean) {
        if (oldChatListBean == null) {
            return;
        }
        setSort(oldChatListBean.getSort());
        setSortTimestamp(oldChatListBean.getSortTimestamp());
        setOpt(oldChatListBean.getOpt());
        setMsgUnreadCount(oldChatListBean.getMsgUnreadCount());
        setShowName(oldChatListBean.getShowName());
        setAvatar(oldChatListBean.getAvatar());
        // The last-message fields are overwritten as well. Calling this after setting newer
        // message data would bring back the old message.
        setMsgId(oldChatListBean.getMsgId());
        setMsgContent(oldChatListBean.getMsgContent());
        setMsgKind(oldChatListBean.getMsgKind());
        setMsgFromPin(oldChatListBean.getMsgFromPin());
        setMsgToPin(oldChatListBean.getMsgToPin());
        setMsgFromApp(oldChatListBean.getMsgFromApp());
        setMsgToApp(oldChatListBean.getMsgToApp());
        setMsgTimestamp(oldChatListBean.getMsgTimestamp());
        setMsgNativeId(oldChatListBean.getMsgNativeId());
        setMsgSendState(oldChatListBean.getMsgSendState());
        setDraftContent(oldChatListBean.getDraftContent());
        setMsgMid(oldChatListBean.getMsgMid());
        setMsgSysFlag(oldChatListBean.getMsgSysFlag());
        setMsgRevokeUserPin(oldChatListBean.getMsgRevokeUserPin());
        setMsgRevokeUserApp(oldChatListBean.getMsgRevokeUserApp());
    }

    public String getAvatar() {
        return avatar;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public int getFilter() {
        return filter;
    }

    public String getGid() {
        return gid;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public CharSequence getMsgContent() {
        return msgContent;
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

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public String getMsgRevokeUserApp() {
        return msgRevokeUserApp;
    }

    public String getMsgRevokeUserPin() {
        return msgRevokeUserPin;
    }

    public int getMsgSendState() {
        return msgSendState;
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

    public String getMsgToApp() {
        return msgToApp;
    }

    public String getMsgToPin() {
        return msgToPin;
    }

    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public String getMyKey() {
        return mMyKey;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getOpt() {
        return opt;
    }

    public int getServerUnreadCount() {
        return serverUnreadCount;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getShowName() {
        return showName;
    }

    public int getSort() {
        return sort;
    }

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    public String getTargetUserApp() {
        // An explicitly set non-empty app always wins over parsing.
        if (!TextUtils.isEmpty(targetUserApp)) {
            return targetUserApp;
        }

        // 单聊时从sessionKey中解析
        if (ChatUtils.isSingleChat(conversationType)) {
            // Only single-chat session keys are parsed. The result depends on AccountUtils and on
            // how the key was built.
            return AccountUtils.getUserAppIdFromKey(sessionKey);
        }
        // For non-single chats with no app set, this returns the stored null or empty value
        // unchanged.
        return targetUserApp;
    }

    public String getTargetUserPin() {
        if (!TextUtils.isEmpty(targetUserPin)) {
            return targetUserPin;
        }

        // 单聊时从sessionKey中解析
        if (ChatUtils.isSingleChat(conversationType)) {
            // Same fallback as the app getter. For group rows filled from storage, targetUserPin
            // already holds the gid, so this branch is not reached for them.
            return AccountUtils.getUserPinFromKey(sessionKey);
        }
        return targetUserPin;
    }

    @Override
    public int hashCode() {
        // Uses the same two keys as equals, so equal beans always hash alike. Changing sessionKey
        // while the bean sits in a hash-based set or map makes it impossible to find there.
        return Objects.hash(getMyKey(), getSessionKey());
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setMsgContent(CharSequence msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgFromApp(String msgFromApp) {
        this.msgFromApp = msgFromApp;
    }

    public void setMsgFromPin(String msgFromPin) {
        this.msgFromPin = msgFromPin;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgKind(String msgKind) {
        this.msgKind = msgKind;
    }

    public void setMsgMid(long msgMid) {
        this.msgMid = msgMid;
    }

    public void setMsgNativeId(String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public void setMsgRevokeUserApp(String msgRevokeUserApp) {
        this.msgRevokeUserApp = msgRevokeUserApp;
    }

    public void setMsgRevokeUserPin(String msgRevokeUserPin) {
        this.msgRevokeUserPin = msgRevokeUserPin;
    }

    public void setMsgSendState(int msgSendState) {
        this.msgSendState = msgSendState;
    }

    public void setMsgSticker(String msgSticker) {
        this.msgSticker = msgSticker;
    }

    public void setMsgSysFlag(String msgSysFlag) {
        this.msgSysFlag = msgSysFlag;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgToApp(String msgToApp) {
        this.msgToApp = msgToApp;
    }

    public void setMsgToPin(String msgToPin) {
        this.msgToPin = msgToPin;
    }

    public void setMsgUnreadCount(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public void setServerUnreadCount(int serverUnreadCount) {
        this.serverUnreadCount = serverUnreadCount;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public void setTargetUserApp(String targetUserApp) {
        this.targetUserApp = targetUserApp;
    }

    public void setTargetUserPin(String targetUserPin) {
        this.targetUserPin = targetUserPin;
    }

    /**
     * Serializes the whole bean through the shared GsonUtils instance.
     */
    public String toJson() {
        return GsonUtils.getInstance().toJson2(this);
    }
}
