/*
 * Holds the state of one conversation's unanswered-reply timer: who is on each side of the last
 * message, when timing started, and a status code. Each constructor fills the fields from a
 * different source: a transfer-in, a transfer result, a chat-list row, a stored message, or an
 * earlier timer plus a revoked message. When the source is null or rejected, the constructor sets
 * only msgTimestamp to 0 and leaves the other fields at their defaults. Every constructor that
 * fills the fields starts status at STATUS_INIT, and the predicate methods read the pins and
 * status to decide how the timer is treated.
 */
package jd.dd.waiter.v3.timing;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.model.BasePojo;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

public class UnansweredTimerPojo extends BasePojo {
    /**
     * Status codes. timingInProgress treats INIT (1) and TIMING (2) as running, while STOP (3) and
     * OVERTIME (4) end timing; the numeric order is not the declaration order.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_OVERTIME = 4;
    public static final int STATUS_STOP = 3;
    public static final int STATUS_TIMING = 2;
    private boolean isForceUpdated;
    private boolean isGroup;
    /**
     * Set only by the two revoke-aware constructors: true when the timing timestamp no longer
     * matches the revoked message's time.
     */
    private boolean isHasNewTimingTimestamp;
    /**
     * An int flag: 0 from the transfer constructors, otherwise whatever the chat row or
     * LogicHelper.isLeaveMsg yields.
     */
    private int isLeave;
    private String messageType;
    private String msgReceiver;
    private String msgSender;
    private long msgTimestamp;
    private int mt;
    private String myPin;
    /**
     * Zero unless the timer was built from a revoke, so isFromRevoke reduces to a non-zero test.
     */
    private long revokeMessageTime;
    private int status;
    private String targetAPP;
    private String targetPin;
    private String timeStr;

    public UnansweredTimerPojo() {
        isGroup = false;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMsgReceiver() {
        return msgReceiver;
    }

    public String getMsgSender() {
        return msgSender;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public int getMt() {
        return mt;
    }

    public String getMyPin() {
        return myPin;
    }

    public long getRevokeMessageTime() {
        return revokeMessageTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTargetAPP() {
        return targetAPP;
    }

    public String getTargetPin() {
        return targetPin;
    }

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * True for either of the two message-type categories LogicHelper recognises from mt;
     * transfer-built timers have mt 0.
     */
    public boolean isAutoReply() {
        return LogicHelper.isAutoReply(getMt()) || LogicHelper.isPlatformIntervention(getMt());
    }

    /**
     * A chat with oneself never counts as customer-sent. Otherwise the sender must match the
     * target, so with myPin A and targetPin B, sender B gives true and sender A gives false.
     */
    public boolean isCustomerSend() {
        if (LogicUtils.comparePins(getMyPin(), getTargetPin())) {
            return false;
        }
        return LogicUtils.comparePins(getTargetPin(), getMsgSender());
    }

    public boolean isForceUpdated() {
        return isForceUpdated;
    }

    public boolean isFromRevoke() {
        return revokeMessageTime != 0;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isHasNewTimingTimestamp() {
        return isHasNewTimingTimestamp;
    }

    /**
     * Compares against the literal value of STATUS_OVERTIME; isStop does the same with STATUS_STOP
     * (3).
     */
    public boolean isOvertime() {
        return getStatus() == 4;
    }

    public boolean isSelfReceiver() {
        return LogicUtils.comparePins(getMyPin(), getMsgReceiver());
    }

    public boolean isStop() {
        return getStatus() == 3;
    }

    public void setForceUpdated(boolean forceUpdated) {
        isForceUpdated = forceUpdated;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setHasNewTimingTimestamp(boolean hasNewTimingTimestamp) {
        isHasNewTimingTimestamp = hasNewTimingTimestamp;
    }

    public void setIsLeave(int leave) {
        isLeave = leave;
    }

    public void setMessageType(String type) {
        messageType = type;
    }

    public void setMsgReceiver(String receiver) {
        msgReceiver = receiver;
    }

    public void setMsgSender(String sender) {
        msgSender = sender;
    }

    public void setMsgTimestamp(long timestamp) {
        msgTimestamp = timestamp;
    }

    public void setMt(int msgMt) {
        mt = msgMt;
    }

    public void setMyPin(String pin) {
        myPin = pin;
    }

    public void setRevokeMessageTime(long time) {
        revokeMessageTime = time;
    }

    public void setStatus(int newStatus) {
        status = newStatus;
    }

    public void setTargetAPP(String app) {
        targetAPP = app;
    }

    public void setTargetPin(String pin) {
        targetPin = pin;
    }

    public void setTimeStr(String time) {
        timeStr = time;
    }

    public boolean timingInProgress() {
        return getStatus() == 1 || getStatus() == 2;
    }

    @Override
    public String toString() {
        return "UnansweredTimerPojo{myPin='" + myPin + "', msgTimestamp=" + msgTimestamp + ", status=" + status + ", isLeave=" + isLeave + ", mt=" + mt + ", messageType='" + messageType + "', isForceUpdated=" + isForceUpdated + ", isHasNewTimingTimestamp=" + isHasNewTimingTimestamp + ", revokeMessageTime=" + revokeMessageTime + '}';
    }

    /**
     * A transfer-in makes the customer the sender and this account the receiver, so isSelfReceiver
     * can hold and isCustomerSend can be true.
     */
    public UnansweredTimerPojo(String pin, down_chat_transfer_in transferIn) {
        isGroup = false;
        down_chat_transfer_in.Body body;
        // Assigns body inside the test. If transferIn or its body is null, control drops to the
        // zero-timestamp branch below.
        if (!(transferIn == null || (body = transferIn.body) == null)) {
            setMsgTimestamp(LogicUtils.timestamp(transferIn));
            setMyPin(pin);
            setTargetPin(body.customer);
            setTargetAPP(body.appId);
            setMsgSender(body.customer);
            setMsgReceiver(pin);
            setIsLeave(0);
            setStatus(1);
            setMt(0);
            setMessageType("chat_message");
            setGroup(false);
            return;
        }
        setMsgTimestamp(0);
    }

    /**
     * A transfer result records this account as sender and leaves the receiver null. The customer
     * is still the target, so isCustomerSend sees a sender that is not the target.
     */
    public UnansweredTimerPojo(String pin, down_chat_transfer_result transferResult) {
        isGroup = false;
        if (transferResult == null || transferResult.body == null) {
            setMsgTimestamp(0);
            return;
        }
        setMsgTimestamp(LogicUtils.timestamp(transferResult));
        setMyPin(pin);
        setTargetPin(transferResult.body.customer);
        setTargetAPP(transferResult.body.appId);
        setMsgSender(pin);
        setMsgReceiver(null);
        setIsLeave(0);
        setStatus(1);
        setMt(0);
        setMessageType("chat_message");
        setGroup(false);
    }

    /**
     * The timing start falls back in three steps: the row's timing timestamp, then its message
     * timestamp, then its parsed datetime, each used only when the previous is 0.
     */
    public UnansweredTimerPojo(ChatListEntity chatListEntity) {
        boolean hasNewTimestamp;
        isGroup = false;
        if (chatListEntity == null) {
            setMsgTimestamp(0);
            return;
        }
        long timingTimeStamp = chatListEntity.getTimingTimeStamp();
        if (timingTimeStamp == 0) {
            timingTimeStamp = chatListEntity.getMsgTimestamp();
        }
        if (timingTimeStamp == 0) {
            timingTimeStamp = DateUtils.convertDateTime2MsecAsLong(chatListEntity.getMsgDatetime());
        }
        // An all-zero result is only logged. Construction continues, so the timer is fully
        // populated but carries timestamp 0.
        if (timingTimeStamp == 0) {
            LogUtils.w("AnsweredTimer", "WARN: 创建计时pojo失败!消息时间为空!(" + chatListEntity.getTargetUserAppPin() + ")");
        }
        setMsgTimestamp(timingTimeStamp);
        // Revoke fields are set only for a revoked row. Otherwise revokeMessageTime stays 0 and
        // the new-timestamp flag stays false.
        if (LogicHelper.isRevokeMsg(chatListEntity.getRevokeStatus())) {
            long revokeMsgTimestamp = chatListEntity.getMsgTimestamp();
            setRevokeMessageTime(revokeMsgTimestamp);
            // Compares whole seconds. For example, 12500 ms and 12999 ms both give 12, so the flag
            // stays false, while 12999 ms and 13000 ms differ and set it.
            if (revokeMsgTimestamp / 1000 != timingTimeStamp / 1000) {
                hasNewTimestamp = true;
            } else {
                hasNewTimestamp = false;
            }
            setHasNewTimingTimestamp(hasNewTimestamp);
        }
        setMyPin(chatListEntity.getPin());
        setTargetPin(chatListEntity.getTargetUserPin());
        setTargetAPP(chatListEntity.getTargetUserApp());
        setMsgSender(chatListEntity.getMsgFromPin());
        setMsgReceiver(chatListEntity.getMsgToPin());
        setIsLeave(chatListEntity.getIsLeave());
        setStatus(1);
        setMt(chatListEntity.getMsgMt());
        setMessageType(chatListEntity.getMsgKind());
        setGroup(LogicUtils.isGroupChat(chatListEntity.getConversationType()));
    }

    public UnansweredTimerPojo(TbChatMessages tbChatMessages) {
        isGroup = false;
        if (tbChatMessages == null) {
            setMsgTimestamp(0);
            return;
        }
        int state = tbChatMessages.state;
        // Rows in state 4 or 2 are rejected the same way as a null row: timestamp 0 and no other
        // fields set.
        if (state == 4 || state == 2) {
            setMsgTimestamp(0);
            return;
        }
        setMsgTimestamp(LogicUtils.chatMsgTimestamp(tbChatMessages));
        setMyPin(tbChatMessages.mypin);
        // The target pin is derived from the combined app_pin and app values, not read directly.
        setTargetPin(CommonUtil.getPinFromAppPin(tbChatMessages.app_pin, tbChatMessages.app));
        setTargetAPP(tbChatMessages.app);
        setMsgSender(tbChatMessages.from2);
        setMsgReceiver(tbChatMessages.to2);
        setIsLeave(LogicHelper.isLeaveMsg(tbChatMessages.protocolType));
        setStatus(1);
        setMt(tbChatMessages.mt);
        setMessageType(tbChatMessages.type);
        setGroup(LogicHelper.isGroupChat(tbChatMessages));
    }

    /**
     * Rebuilds a timer after a revoke. The revoked message supplies the revoke time and every
     * identity field, and only the start timestamp may come from the earlier timer.
     */
    public UnansweredTimerPojo(UnansweredTimerPojo unansweredTimerPojo, TbChatMessages tbChatMessages, TbChatMessages latestMessage) {
        this.isGroup = false;
        if (tbChatMessages == null || unansweredTimerPojo == null) {
            setMsgTimestamp(0);
            return;
        }
        setRevokeMessageTime(DateUtils.convertDateTime2MsecAsLong(tbChatMessages.datetime));
        // With a later message, timing restarts at that message's time and the timestamp is marked
        // as new. Without one, the earlier timer's start is kept, so elapsed time is not reset.
        if (latestMessage != null) {
            setMsgTimestamp(DateUtils.convertDateTime2MsecAsLong(latestMessage.datetime));
            setHasNewTimingTimestamp(true);
        } else {
            setMsgTimestamp(unansweredTimerPojo.getMsgTimestamp());
            setHasNewTimingTimestamp(false);
        }
        setMyPin(tbChatMessages.mypin);
        setTargetPin(CommonUtil.getPinFromAppPin(tbChatMessages.app_pin, tbChatMessages.app));
        setTargetAPP(tbChatMessages.app);
        setMsgSender(tbChatMessages.from2);
        setMsgReceiver(tbChatMessages.to2);
        setIsLeave(LogicHelper.isLeaveMsg(tbChatMessages.protocolType));
        // Status resets to INIT even if the earlier timer had stopped or run over.
        setStatus(1);
        setMt(tbChatMessages.mt);
        setMessageType(tbChatMessages.type);
        setGroup(LogicHelper.isGroupChat(tbChatMessages));
    }
}
