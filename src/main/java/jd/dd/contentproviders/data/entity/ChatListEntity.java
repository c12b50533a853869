/*
 * Holds one conversation row of a chat list: who the peer is, details of the latest message, draft
 * text, @-mention, leave-message and revoke flags, and the timestamp used for ordering. Several
 * fill methods copy fields from different message sources into an entity: a stored TbChatMessages,
 * a single_notice, a downloaded ChatSessionData, a group pojo, or an outgoing BaseMessage. Most of
 * them write into the data argument rather than into this, while fillWithChattingRefresh,
 * fillWithDraft and handleLeaveMsg change this instance. The local pin should be set first,
 * because several fills compare it with the sender to decide isSent.
 */
package jd.dd.contentproviders.data.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.ChatSessionData;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.CollectionUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;

/**
 * Int and long fields start at -1 to mean "not filled yet", so a caller can tell a real 0 from an
 * absent value. msgVoiceDuration is the one exception and starts at 0.
 */
public class ChatListEntity extends BaseEntity {
    /**
     * Stored as a string; the fill methods here only ever write "0". fillWithChattingRefresh does
     * so for non-auto-reply messages, and fillWithDraft does so always.
     */
    private String firstInStatus;


    private String targetUserApp;
    /**
     * The local account's pin. Fills compare it with the sender, case-insensitively or through
     * LogicUtils.comparePins, to derive isSent.
     */
    private String pin;

    private String targetUserPin;
    /**
     * For single chats this comes from formatAppPin(pin, app) or the message's app_pin. For group
     * chats it is the group id, the same value as targetUserPin.
     */
    private String targetUserAppPin;

    private String msgId;
    private String msgFromPin;
    private String msgFromApp;
    private String msgToPin;
    private String msgContent;
    private long msgMid = -1;
    private String msgDatetime;
    private long msgTimestamp = -1;
    /**
     * No fill method here writes this, so it stays -1 until setMsgUnreadCount is called.
     */
    private int msgUnreadCount = -1;
    // 消息的发送状态
    private int msgSendStatus = -1;
    private String msgSysFlag;
    private int msgMt = -1;
    /**
     * Starts at 0 and stays at its previous value whenever FallbackSwitch.downgradeVoiceMessage()
     * is true, because the fills only copy the duration when that switch is off.
     */
    private long msgVoiceDuration = 0;
    private String revokeContent;
    /**
     * Empty revoke text becomes 0 in fillWithChattingRefresh. Text that fails to parse there
     * leaves the earlier value, which is -1 on a fresh entity.
     */
    private int revokeStatus = -1;  //消息撤回状态
    private int visible = -1;
    private String draftContent;

    /**
     * isDraft, isSent and isLeave are used as 1/0 flags by the fill methods, with -1 left when
     * nothing set them.
     */
    private int isDraft         = -1;
    private int isSent         = -1;
    private int filter      = -1; // 是否经过过滤
    private int sort        = -1; // 是否需要排序
    private int isLeave = -1; // 留言消息

    private String msgKind;
    private String msgNativeId;
    private String sid;
    /**
     * The fill methods use 0 for single chat and 1 for group chat, and setGroupTargetUserApp
     * branches on the value 1.
     */
    private int conversationType = -1;
    private int isAtMe = -1;
    /**
     * Holds the sticker serialized to JSON with Gson, or "" when the source message had no
     * sticker.
     */
    private String msgSticker;           //json格式

    // 排序的时间戳
    private long sortTimestamp = -1;

    private long draftTimestamp = -1;

    private String venderId;

    //定时消息
    private long timingTimeStamp = -1;
    private int msgSourceFlag = -1;//默认值
    private int msgSourceFlagStyle = -1;

    public ChatListEntity() {
    }

    public ChatListEntity(String pin) {
        this.pin = pin;
    }

    /**
     * Fills data, not this, from a stored message and returns without changes if either argument
     * is null. data.getPin() must be non-null, or the equalsIgnoreCase calls throw
     * NullPointerException.
     */
    public void fillFromTbChatMessage(ChatListEntity data, TbChatMessages message) {
        if (data == null || message == null) {
            return;
        }

        // A group message uses its gid as both target pin and target appPin. A single message
        // takes the peer as from2 when to2 equals the local pin ignoring case, otherwise to2; for
        // example pin "a", from2 "b", to2 "A" gives target "b".
        if (MessageUtil.isGroupMessage(message)) {
            // 群消息
            data.setTargetUserPin(message.gid);
            // The group branch does not set conversationType, so the target app chosen here
            // depends on the value data already carries.
            setGroupTargetUserApp(data);
            data.setTargetUserAppPin(message.gid);
            // Only the group branch looks at @-mentions; a single-chat fill leaves isAtMe
            // untouched.
            processAtUsers(data, message);
        } else {
            // 单聊消息
            if (message.to2.equalsIgnoreCase(data.getPin())) {
                // 对方发送
                data.setTargetUserPin(message.from2);
            } else {
                // 发给对方
                data.setTargetUserPin(message.to2);
            }
            data.setTargetUserApp(message.app);
            data.setConversationType(0);
            data.setTargetUserAppPin(message.app_pin);
        }
        // isSent is 1 only when the local pin equals from2 ignoring case. This holds for group and
        // single messages alike.
        data.setIsSent(data.getPin().equalsIgnoreCase(message.from2) ? 1 : 0);
        data.setMsgFromPin(message.from2);
        data.setMsgFromApp(message.fromApp);
        data.setMsgToPin(message.to2);
        data.setMsgId(message.msgid);
        data.setMsgContent(message.content);
        data.setSid(message.sid);
        data.setMsgMid(message.mid);
        data.setMsgDatetime(message.datetime);
        data.setMsgKind(message.type);
        data.setMsgNativeId(message.nativeId);
        data.setMsgVoiceDuration(message.duration);
        data.setMsgSourceFlag(message.msgSourceFlag);
        data.setMsgSourceFlagStyle(message.msgSourceFlagStyle);
        data.setMsgSysFlag(message.flag);
        data.setMsgMt(message.mt);
        // A new Gson instance serializes the sticker on each call. A null sticker is stored as ""
        // rather than null.
        data.setMsgSticker((message.sticker == null) ? "" : new Gson().toJson(message.sticker));
        // If the timestamp calculation throws, msgTimestamp keeps its earlier value, -1 on a fresh
        // entity.
        fillMsgTimestamp(data, message);

        // An empty venderId on the message keeps whatever venderId data already had instead of
        // clearing it.
        if (!TextUtils.isEmpty(message.venderId)) {
            data.setVenderId(message.venderId);
        }
    }

    /**
     * Rewrites this entity after the user views or refreshes a chat. Target fields are always
     * replaced, message fields only when msg is non-null, and the draft and @ state are reset in
     * every case at the end.
     */
    public void fillWithChattingRefresh(String targetPin, String targetApp, String venderId, TbChatMessages msg) {
        this.targetUserPin = targetPin;
        this.targetUserApp = targetApp;
        this.targetUserAppPin = CommonUtil.formatAppPin(targetPin, targetApp);
        this.venderId = venderId;
        if (msg != null) {
            this.msgId = msg.msgid;
            this.msgContent = msg.content;
            this.msgMid = msg.mid;
            this.msgDatetime = msg.datetime;
            this.msgKind = msg.type;
            // isSent must be set before handleLeaveMsg runs below, because that method reads
            // getIsSent() for non-leave messages.
            this.isSent = LogicUtils.comparePins(msg.from2, this.pin) ? 1 : 0;
            this.msgFromPin = msg.from2;
            this.msgToPin = msg.to2;
            this.msgSendStatus = msg.state;
            this.msgNativeId = msg.nativeId;
            this.msgSysFlag = msg.flag;
            // A missing revoke status counts as 0, meaning not revoked. A non-numeric one is
            // swallowed, so revokeStatus keeps its previous value rather than failing the refresh.
            if (!TextUtils.isEmpty(msg.revokeStatus)) {
                try {
                    this.revokeStatus = Integer.parseInt(msg.revokeStatus);
                } catch (Exception e) {
                    // 转换失败
                }
            } else {
                this.revokeStatus = 0;
            }
            this.revokeContent = msg.revokeContentToB;
            // msgTimestamp and sortTimestamp receive the same computed value, so after a refresh
            // the row sorts by its latest message time.
            this.msgTimestamp = LogicUtils.chatMsgTimestamp(msg);
            this.sortTimestamp = LogicUtils.chatMsgTimestamp(msg);
            this.msgSysFlag = msg.flag;
            this.msgSourceFlag = msg.msgSourceFlag;
            this.msgSourceFlagStyle = msg.msgSourceFlagStyle;

            // For auto-reply message types firstInStatus is left as it was; only other types reset
            // it to "0".
            if (!LogicUtils.isAutoReply(msg.mt)) {
                this.firstInStatus = String.valueOf(0);
            }

            handleLeaveMsg(msg);
            if (!FallbackSwitch.downgradeVoiceMessage()) {//不降级 记入
                this.msgVoiceDuration = msg.duration;
            }
        }
        // Running after the message fields, this clears any draft and @-mark even when msg was
        // null. The sort timestamp is not rewound, so a draft-set sortTimestamp survives a refresh
        // with a null msg.
        this.isDraft = 0;
        this.draftContent = "";
        this.draftTimestamp = 0;
        this.isAtMe = 0;
    }

    /**
     * A non-empty draft sets sortTimestamp to the current time. An empty one restores it to
     * msgTimestamp. Example: msgTimestamp 1000 and a draft saved at time 5000 give sortTimestamp
     * 5000, and clearing the draft gives 1000 again, or -1 if no message was ever filled.
     */
    public void fillWithDraft(String draft) {
        if (!TextUtils.isEmpty(draft)) {
            this.isDraft = 1;
            this.draftContent = draft;
            this.draftTimestamp = System.currentTimeMillis();
            this.sortTimestamp = this.draftTimestamp; // 置顶
        } else {
            this.isDraft = 0;
            this.draftContent = "";
            this.draftTimestamp = 0;
            this.sortTimestamp = this.msgTimestamp;
        }
        this.firstInStatus = String.valueOf(0);
        this.isAtMe = 0; // 输入框重置当前会话状态@为0（不@）
    }

    /**
     * Wraps LogicUtils.chatMsgTimestamp so that any exception leaves msgTimestamp unchanged
     * instead of aborting the fill.
     */
    private void fillMsgTimestamp(ChatListEntity data, TbChatMessages message) {
        try {
            data.setMsgTimestamp(LogicUtils.chatMsgTimestamp(message));
        } catch (Exception ignore) {
        }
    }

    /**
     * The pin argument, not the notice sender, becomes the target pin, and the target app comes
     * from message.from.app. msgId is the mid turned into a string and the kind is fixed as
     * "text". Nothing changes when message.body is null.
     */
    public void fillFromSingleNotice(ChatListEntity chatList, String pin, single_notice message) {
        if (chatList == null || message == null) {
            return;
        }
        if (message.body != null) {
            String targetApp = message.from.app;
            String targetPin = pin;
            chatList.setTargetUserPin(targetPin);
            chatList.setTargetUserApp(targetApp);
            chatList.setTargetUserAppPin(CommonUtil.formatAppPin(targetPin, targetApp));
            chatList.setMsgId(String.valueOf(message.mid));
            chatList.setMsgMid(message.mid);
            chatList.setMsgContent(message.body.content);
            chatList.setMsgDatetime(message.datetime);
            chatList.setMsgKind("text");
            // Long.parseLong is not guarded here, so a non-numeric timestamp throws
            // NumberFormatException to the caller after the other fields have already been
            // written.
            chatList.setMsgTimestamp(Long.parseLong(message.timestamp));
        }
    }

    /**
     * conversationType 1 takes the app from ConfigCenter.getTargetApp. Any other value, including
     * the initial -1, takes it from ConfigCenter.getClientApp, both keyed by the local pin.
     */
    private void setGroupTargetUserApp(ChatListEntity data) {
        if (data.getConversationType() == 1) {
            data.setTargetUserApp(ConfigCenter.getTargetApp(data.getPin()));
        } else {
            data.setTargetUserApp(ConfigCenter.getClientApp(data.getPin()));
        }
    }

    /**
     * A message the local user sent resets isAtMe to 0. An empty @ list, or a list that does not
     * mention the local user, leaves isAtMe as it was rather than setting 0. Only a match sets 1.
     */
    private void processAtUsers(ChatListEntity chatList, TbChatMessages message) {
        if (LogicUtils.comparePins(message.from2, message.mypin)) {
            chatList.setIsAtMe(0);
            return;
        }

        if (CollectionUtils.isListEmpty(message.atUsers)) {
            return;
        }

        if (LogicUtils.isAtMe(message.mypin, message.atUsers)) {
            chatList.setIsAtMe(1);
        }
    }

    /**
     * Fills data as a single chat (conversationType 0) from a downloaded session record. Target
     * fields are always set, but message fields only when sessionData.msg is non-null.
     */
    public void fillDownChatSessionLog(ChatListEntity data, ChatSessionData sessionData) {
        if (data == null || sessionData == null) {
            return;
        }
        data.setConversationType(0);
        String targetPin = sessionData.pin;
        String targetApp = sessionData.appId;
        data.setSid(sessionData.sid);
        String targetAppPin = CommonUtil.formatAppPin(targetPin, targetApp);
        data.setTargetUserPin(targetPin);
        data.setTargetUserApp(targetApp);
        data.setTargetUserAppPin(targetAppPin);
        if (sessionData.msg != null) {
            data.setMsgId(sessionData.msg.msgid);
            data.setMsgContent(sessionData.msg.content);
            data.setMsgMid(sessionData.msg.mid);
            data.setMsgDatetime(sessionData.msg.datetime);
            data.setMsgKind(sessionData.msg.type);
            data.setMsgNativeId(sessionData.msg.nativeId);
            data.setMsgSysFlag(sessionData.msg.flag);
            data.setMsgMt(sessionData.msg.mt);
            data.setMsgSticker((sessionData.msg.sticker == null) ? "" : new Gson().toJson(sessionData.msg.sticker));
            // isLeave is copied straight from the downloaded message instead of being derived
            // through handleLeaveMsg.
            data.setIsLeave(sessionData.msg.isLeaveMsg);

            if (!TextUtils.isEmpty(sessionData.msg.revokeStatus)) {
                // Unlike fillWithChattingRefresh, this parse is not wrapped, so a non-numeric
                // revokeStatus throws NumberFormatException out of the method.
                data.setRevokeStatus(Integer.parseInt(sessionData.msg.revokeStatus));
            }
            if (!TextUtils.isEmpty(sessionData.msg.revokeContentToB)) {
                data.setRevokeContent(sessionData.msg.revokeContentToB);
            }
            data.setMsgSourceFlag(sessionData.msg.msgSourceFlag);
            data.setMsgSourceFlagStyle(sessionData.msg.msgSourceFlagStyle);

            if (sessionData.msg.from != null) {
                // isSent, sender pin and sender app are only filled when the message carries a
                // from object; otherwise they keep earlier values.
                data.setIsSent(data.getPin().equalsIgnoreCase(sessionData.msg.from.pin) ? 1 : 0);
                data.setMsgFromPin(sessionData.msg.from.pin);
                data.setMsgFromApp(sessionData.msg.from.app);
            }

            if (sessionData.msg.to != null) {
                data.setMsgToPin(sessionData.msg.to.pin);
            }

            // The chatinfo venderId takes priority. The session-level venderId below is used only
            // if data's venderId is still empty afterwards.
            if (sessionData.msg.chatinfo != null && !TextUtils.isEmpty(sessionData.msg.chatinfo.venderId)) {
                data.setVenderId(sessionData.msg.chatinfo.venderId);
            }
            if(!FallbackSwitch.downgradeVoiceMessage()){//不降级 记入
                data.msgVoiceDuration = sessionData.msg.duration;
            }
        }
        if (TextUtils.isEmpty(data.getVenderId())) {
            data.setVenderId(sessionData.venderId);
        }
        // Runs even when sessionData.msg is null; any exception from the calculation is caught
        // inside fillMsgTimestamp.
        fillMsgTimestamp(data, sessionData.msg);
    }

    /**
     * Fills data as a group chat (conversationType 1) from the pojo's message and returns
     * unchanged when data, pojo or the message is null. The gid serves as both target pin and
     * target appPin, and the target app is always ConfigCenter.getTargetApp for the local pin.
     */
    public void fillDownChatSessionLogGroup(ChatListEntity data, GroupChatListPojo pojo) {
        if (data == null || pojo == null) {
            return;
        }
        TbChatMessages message = pojo.message;
        if (message == null) {
            return;
        }
        data.setConversationType(1);
        data.setTargetUserPin(message.gid);
        data.setTargetUserApp(ConfigCenter.getTargetApp(data.pin));
        data.setTargetUserAppPin(message.gid);
        data.setMsgId(message.msgid);
        data.setMsgContent(message.content);
        data.setMsgMid(message.mid);
        data.setMsgDatetime(message.datetime);
        data.setMsgKind(message.type);
        data.setMsgNativeId(message.nativeId);
        data.setMsgSysFlag(message.flag);
        data.setSid(message.sid);

        if (!TextUtils.isEmpty(message.revokeStatus)) {
            // This parse is unguarded as well; an empty status leaves the existing revokeStatus in
            // place.
            data.setRevokeStatus(Integer.parseInt(message.revokeStatus));
        }
        if (!TextUtils.isEmpty(message.revokeContentToB)) {
            data.setRevokeContent(message.revokeContentToB);
        }

        if (message.from != null) {
            // isSent compares the local pin with from.pin ignoring case, so data.pin must be
            // non-null here.
            data.setIsSent(data.getPin().equalsIgnoreCase(message.from.pin) ? 1 : 0);
            data.setMsgFromPin(message.from.pin);
            data.setMsgFromApp(message.from.app);
        }

        if (message.to != null) {
            data.setMsgToPin(message.to.pin);
        }
        fillMsgTimestamp(data, message);
    }

    /**
     * Fills data from a message the local user is sending, so isSent is always 1. A non-empty gid
     * makes the gid both target pin and appPin with an empty app; otherwise target pin and app
     * come from message.to.
     */
    public void fillUpMessage(ChatListEntity data, BaseMessage message) {
        String targetPin;
        String targetApp;
        String targetAppPin;

        if (!TextUtils.isEmpty(message.gid)) {
            targetPin = targetAppPin = message.gid;
            targetApp = "";
        } else {
            targetPin = message.to.pin;
            targetApp = message.to.app;
            targetAppPin = CommonUtil.formatAppPin(targetPin, targetApp);
        }

        // For a group message msgToPin becomes the gid, because targetPin was set to it above.
        data.setMsgToPin(targetPin);
        data.setMsgFromPin(message.from.pin);
        data.setMsgFromApp(message.from.app);

        String targetTime = message.datetime;
        String targetTimeStamp = message.timestamp;
        String targetMsgContent = null;
        String targetMsgType = null;
        String venderId = null;
        TbChatMessages body = null;
        int sendState = 0;

        // Only chat_message, chat_message_43 and staff_message supply a body and send state. Any
        // other type leaves content, kind and venderId null, sendState 0, and targetUserAppPin not
        // written at all.
        if (message instanceof chat_message) {
            body = ((chat_message) message).body;
            sendState = ((chat_message) message).sendState;
        } else if (message instanceof chat_message_43) {
            body = ((chat_message_43) message).body;
            sendState = ((chat_message_43) message).sendState;
        } else if (message instanceof staff_message) {
            body = ((staff_message) message).body;
            sendState = ((staff_message) message).sendState;
        }

        if (body != null) {
            targetMsgContent = body.content;
            targetMsgType = body.type;
            venderId = body.venderId;
            // A body gid, when present, overrides the appPin computed from message.to.
            data.setTargetUserAppPin(!TextUtils.isEmpty(body.gid) ? body.gid : targetAppPin);
        }

        // 用户发送
        data.setTargetUserPin(targetPin);
        data.setTargetUserApp(targetApp);
        // The timestamp is parsed without a guard, so a non-numeric value throws
        // NumberFormatException after the sender fields are already set.
        data.setMsgTimestamp(Long.parseLong(targetTimeStamp));
        data.setMsgDatetime(targetTime);
        data.setMsgContent(targetMsgContent);
        data.setIsSent(1);

        data.setMsgSendStatus(sendState);
        data.setMsgKind(targetMsgType);
        // Written unconditionally, so a message without a body replaces any earlier venderId with
        // null.
        data.setVenderId(venderId);
    }

    /**
     * Works on this and returns on null. The protocol types "chat_leave_msg" and "leave_msg" mark
     * a leave message with 1. Any other type sets 0 only when isSent is 0, so a sent non-leave
     * message keeps its previous isLeave and isSent must already be filled.
     */
    public void handleLeaveMsg(TbChatMessages message) {
        if (message == null) {
            return;
        }
        if (TextUtils.equals(message.protocolType, "chat_leave_msg") || TextUtils.equals(message.protocolType, "leave_msg")) {
            setIsLeave(1);
        } else if (getIsSent() == 0) {
            setIsLeave(0);
        }
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    public int getFilter() {
        return filter;
    }

    public String getFirstInStatus() {
        return firstInStatus;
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

    /**
     * Returns -1 unless setMsgUnreadCount was called, since no fill method writes the count.
     */
    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public long getMsgVoiceDuration() {
        return msgVoiceDuration;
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

    public int getSort() {
        return sort;
    }

    /**
     * Reflects either the latest message time or the draft time, depending on which of
     * fillWithChattingRefresh or fillWithDraft ran last.
     */
    public long getSortTimestamp() {
        return sortTimestamp;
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

    /**
     * Only setTimingTimeStamp changes this; it stays -1 otherwise.
     */
    public long getTimingTimeStamp() {
        return timingTimeStamp;
    }

    public String getVenderId() {
        return venderId;
    }

    /**
     * No fill method writes visible, so it stays -1 unless setVisible is called.
     */
    public int getVisible() {
        return visible;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public void setDraftTimestamp(long draftTimestamp) {
        this.draftTimestamp = draftTimestamp;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setFirstInStatus(String firstInStatus) {
        this.firstInStatus = firstInStatus;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public void setIsSent(int isSent) {
        this.isSent = isSent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgDatetime(String msgDatetime) {
        this.msgDatetime = msgDatetime;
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

    public void setMsgMt(int msgMt) {
        this.msgMt = msgMt;
    }

    public void setMsgNativeId(String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public void setMsgSourceFlag(int msgSourceFlag) {
        this.msgSourceFlag = msgSourceFlag;
    }

    public void setMsgSourceFlagStyle(int msgSourceFlagStyle) {
        this.msgSourceFlagStyle = msgSourceFlagStyle;
    }

    public void setMsgSticker(String msgSticker) {
        this.msgSticker = msgSticker;
    }

    public void setMsgSysFlag(String msgSysFlag) {
        this.msgSysFlag = msgSysFlag;
    }

    /**
     * Does not touch sortTimestamp; list order changes only when sortTimestamp is set too, or when
     * fillWithDraft clears a draft.
     */
    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgToPin(String msgToPin) {
        this.msgToPin = msgToPin;
    }

    public void setMsgUnreadCount(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    public void setMsgVoiceDuration(long msgVoiceDuration) {
        this.msgVoiceDuration = msgVoiceDuration;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRevokeContent(String revokeContent) {
        this.revokeContent = revokeContent;
    }

    public void setRevokeStatus(int revokeStatus) {
        this.revokeStatus = revokeStatus;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Set directly, this is overwritten by the next fillWithChattingRefresh with a non-null
     * message, or by any fillWithDraft call.
     */
    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public void setTargetUserApp(String targetUserApp) {
        this.targetUserApp = targetUserApp;
    }

    public void setTargetUserAppPin(String targetUserAppPin) {
        this.targetUserAppPin = targetUserAppPin;
    }

    public void setTargetUserPin(String targetUserPin) {
        this.targetUserPin = targetUserPin;
    }

    public void setTimingTimeStamp(long timingTimeStamp) {
        this.timingTimeStamp = timingTimeStamp;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * Prints only the peer identity, local pin, content, visibility, venderId and conversation
     * type; timestamps and flags are left out.
     */
    @Override
    public String toString() {
        return "ChatListEntity{"
               + "targetUserApp='" + targetUserApp + '\''
               + ", pin='" + pin + '\''
               + ", targetUserPin='" + targetUserPin + '\''
               + ", targetUserAppPin='" + targetUserAppPin + '\''
               + ", msgId='" + msgId + '\''
               + ", msgContent='" + msgContent + '\''
               + ", visible=" + visible
               + ", venderId='" + venderId + '\''
               + ", conversationType=" + conversationType
               + '}';
    }
}
