/*
 * Holds one row of the conversation list for the UI and fills it from three sources: a stored
 * conversation entity, a pushed chat message (one-to-one or group) and a system notice. Each fill
 * method writes into the pojo passed as an argument, not into the receiver, so any instance can
 * serve as the converter. The group fill first runs the one-to-one fill, then overrides the
 * conversation id, type, target user, revoke and leave state, and works out the @-me flag last.
 * Before a pushed message is filled, the target pojo must have myPin set, because the sent-by-me
 * flag is derived from it.
 */
package jd.dd.waiter.v2.data.pojo;

import android.text.TextUtils;

import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.model.BasePojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.StringUtils;

public class ChatListPojo extends BasePojo {


    /** 群聊中这个字段是群名 */
    private String groupChatName;


    /** 群聊/单聊的 对方节点 */
    private String targetUserPin;
    /** 群聊/单聊的 对方节点 */
    private String targetUserApp;
    /** 消息时间:long类型（方便计算用) */
    private  long msgTimestamp;
    /** 消息时间:"yyyy-MM-dd HH:mm:ss"的格式 */
    private  String msgDatetime;
    /** 消息内容 */
    private  String msgContent;
    /** 群聊/单聊的 对方节点  -- 昵称 */
    private  String targetUserShowName;
    /** 消息类型(比如：语音，文字，自定义表情图片,撤回消息类型*/
    private String msgKind;
    /**会话是否是离开状态，接待组（售后组）用的，case:比如用户会话会话打开后，
     * 立即转接了某个组或人，此时在聊天界面的上方应显示：已转接，已结束，并且聊天界面消息不可以发送了*/
    private int isLeave;
    /**消息是否由我发出, 1表示是, 0表示不是*/
    private int isSent;
    /**该消息是否已被撤回,0：正常消息可以展示  -1;ddSdk,判断这条是撤回的消息,要单独展示   1:原本要发的消息是撤回队列的内的某条,不展示 */
    private int revokeStatus;
    /**撤回提示给B用户 */
    private String revokeContent;
    /**针对群聊, 该字段暂时只用在了群聊,如果值为1,表示有人@我 */
    private int isAtMe;
    /** 消息发送者 */
    private String msgFromPin;
    private int conversationType; // 0==》单聊, 1==>龙虎榜, 2==>群聊, 3==>语音组聊，4==>讨论组

    public String getFromApp() {
        return fromApp;
    }

    public void setFromApp(String fromApp) {
        this.fromApp = fromApp;
    }

    /** 消息发送者的 app */
    private String fromApp;

    /** 消息接收者 */
    private String msgToPin;



    /**
     *1)（1:发送中；2：发送失败；3：发送成功 ）
     2）接收消息  以服务器发送为准
     *
     */
    private int msgSendStatus;
    private String msgNativeId;

    private long msgVoiceDuration;

    /** 消息id */
    private String msgId;

    /** 扩展 客服状态  1:在线服务 */
    private int onlineStatus;

    /** 展示消息是否显示未读角标 1:显示 0:不显示 */
    private int filter;

    /** sort:用来排序群聊+单聊 */
    private int sort;
    /**
     * The signed-in user's pin. fillFromTbChatMessage compares the message sender against it
     * without regard to case to set isSent, so it must be set on the target pojo before that call.
     * clear() leaves it untouched.
     */
    private String myPin;

    /**
     * No fill method in this class writes it. Only its setter and clear(), which sets it to zero,
     * change it.
     */
    private int msgUnreadCount;

    /** 消息来源标记，DOP与DD-open约定 */
    private int msgSourceFlag;
    /** 消息来源椭圆样式，DOP与DD-open约定 */
    private int msgSourceFlagStyle;
    /** DOP与DD-open约定 */
    private String venderId;

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getMyPin() {
        return myPin;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgFromPin() {
        return msgFromPin;
    }

    public void setMsgFromPin(String msgFromPin) {
        this.msgFromPin = msgFromPin;
    }

    public String getMsgToPin() {
        return msgToPin;
    }

    public void setMsgToPin(String msgToPin) {
        this.msgToPin = msgToPin;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    /** targetUserAppPin -- targetConversationId = xxx@cid */
    private   String targetConversationId;
    public   String getTargetConversationId(){

        return  targetConversationId;

    }

    public void setTargetConversationId(String targetConversationId) {
        this.targetConversationId = targetConversationId;
    }

    public String getTargetUserPin() {
        return targetUserPin;
    }

    public void setTargetUserPin(String targetUserPin) {
        this.targetUserPin = targetUserPin;
    }

    public String getTargetUserApp() {
        return targetUserApp;
    }

    public void setTargetUserApp(String targetUserApp) {
        this.targetUserApp = targetUserApp;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getTargetUserShowName() {
        return targetUserShowName;
    }

    public void setTargetUserShowName(String targetUserShowName) {
        this.targetUserShowName = targetUserShowName;
    }

    public String getMsgKind() {
        return msgKind;
    }

    public void setMsgKind(String msgKind) {
        this.msgKind = msgKind;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public int getIsSent() {
        return isSent;
    }

    public void setIsSent(int isSent) {
        this.isSent = isSent;
    }

    public int getRevokeStatus() {
        return revokeStatus;
    }

    public void setRevokeStatus(int revokeStatus) {
        this.revokeStatus = revokeStatus;
    }

    public String getRevokeContent() {
        return revokeContent;
    }

    public void setRevokeContent(String revokeContent) {
        this.revokeContent = revokeContent;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsgDatetime() {
        return msgDatetime;
    }

    public void setMsgDatetime(String msgDatetime) {
        this.msgDatetime = msgDatetime;
    }

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public void setMsgNativeId(String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    /**
     * Not written by any fill method or by clear(), so it keeps whatever value was last set
     * through its setter.
     */
    private  String avatar; // 头像

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getMsgSourceFlag() {
        return msgSourceFlag;
    }

    public void setMsgSourceFlag(int msgSourceFlag) {
        this.msgSourceFlag = msgSourceFlag;
    }

    public int getMsgSourceFlagStyle() {
        return msgSourceFlagStyle;
    }

    public void setMsgSourceFlagStyle(int msgSourceFlagStyle) {
        this.msgSourceFlagStyle = msgSourceFlagStyle;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public long getMsgVoiceDuration() {
        return msgVoiceDuration;
    }

    public void setMsgVoiceDuration(long msgVoiceDuration) {
        this.msgVoiceDuration = msgVoiceDuration;
    }

    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public void setMsgUnreadCount(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    /**
     * Resets the message and target fields to "" or 0. groupChatName, myPin, avatar,
     * revokeContent, fromApp, venderId, conversationType, msgSendStatus, msgVoiceDuration,
     * onlineStatus, filter and sort keep their values, so a cleared instance still knows its owner
     * and list placement.
     */
    public void clear() {
        targetConversationId = "";
        targetUserApp = "";
        targetUserPin = "";
        msgTimestamp = 0;
        msgDatetime = "";
        msgContent = "";
        targetUserShowName = "";
        msgKind = "";
        isLeave = 0;
        isSent = 0;
        revokeStatus = 0;
        msgUnreadCount = 0;
        msgId = "";
        msgFromPin = "";
        msgToPin = "";
        msgNativeId = "";
        isAtMe = 0;
        msgSourceFlag = 0;
        msgSourceFlagStyle = 0;
    }

    /**
     * 根据DB中会话数据转换为UI层成人数据结构
     */
    public void fillFromDB(ChatListUserRelatedEntity source, ChatListPojo pojo) {
        // A null entity or target is ignored without any error. Fields the entity does not supply
        // are left as pojo already held them: unread count, avatar, group name, sort, filter,
        // online status and myPin.
        if (source == null || pojo == null) return;
        pojo.setMsgId(source.getMsgId());
        pojo.setTargetUserPin(source.getTargetUserPin());
        pojo.setTargetUserApp(source.getTargetUserApp());
        // The conversation id is the entity's combined app-pin value, so the fields from the other
        // two sources (app_pin, gid, formatted sender) match it for the same chat.
        pojo.setTargetConversationId(source.getTargetUserAppPin());
        pojo.setIsSent(source.getIsSent());
        pojo.setMsgContent(source.getMsgContent());

        pojo.setMsgKind(source.getMsgKind());
        pojo.setRevokeStatus(source.getRevokeStatus());
        pojo.setRevokeContent(source.getRevokeContent());
        pojo.setMsgDatetime(source.getMsgDatetime());
        pojo.setMsgTimestamp(source.getMsgTimestamp());
        pojo.setIsLeave(source.getIsLeave());

        pojo.setMsgFromPin(source.getMsgFromPin());
        pojo.setFromApp(source.getMsgFromApp());
        pojo.setMsgToPin(source.getMsgToPin());
        pojo.setMsgSendStatus(source.getMsgSendStatus());

        pojo.setMsgNativeId(source.getMsgNativeId());
        pojo.setMsgVoiceDuration(source.getMsgVoiceDuration());
        pojo.setConversationType(source.getConversationType());
        // The show name is derived from the message sender and the name caches rather than read
        // from a column of the row.
        pojo.setTargetUserShowName(setTargetShoeNameFromDB(source));
        pojo.setIsAtMe(source.getIsAtMe());
        pojo.setMsgSourceFlag(source.getMsgSourceFlag());
        pojo.setMsgSourceFlagStyle(source.getMsgSourceFlagStyle());
        pojo.setVenderId(source.getVenderId());
    }

    /**
     * System kinds "sys" and "group_sys_msg" short-circuit to a fixed string resource. Every other
     * kind resolves the sender's display name from a cache. For example, a "text" row in a group
     * conversation goes through the group lookup, and the same row in a one-to-one chat goes
     * through the user lookup.
     */
    private String setTargetShoeNameFromDB(ChatListUserRelatedEntity source) {
        String targetShowName = StringUtils.string(2131821749);
        if (TextUtils.equals(source.getMsgKind(), "sys")) {
            return targetShowName;
        }
        if (TextUtils.equals(source.getMsgKind(), "group_sys_msg")) {
            return targetShowName;
        }
        // Whether the chat is a group chat is decided from both the conversation type and the app
        // pin. Both lookups key the cache by the owner's pin and the sender's pin and app, and the
        // group lookup also passes the conversation's app pin.
        if (LogicUtils.isGroupChatByTypeAndAppPin(source.getConversationType(), source.getTargetUserAppPin())) {
            targetShowName = LogicUtils.getGroupUserNameByCache(
                    source.getPin(),
                    source.getTargetUserAppPin(),
                    source.getMsgFromPin(),
                    source.getMsgFromApp());
        } else {
            targetShowName =  LogicUtils.getUserNameByCache(source.getPin(), source.getMsgFromPin(), source.getMsgFromApp());
        }
        return targetShowName;
    }

    /**
     * 根据dd-sdk推送的消息生成UI实体(普通聊天消息)
     */
    public void fillFromTbChatMessage(ChatListPojo pojo, TbChatMessages message) {
        if (pojo == null || message == null) {
            return;
        }

        // ChatListPojo 用户私聊会话(也可能是多个提供商，但是只有 当前  数据)
        pojo.setTargetUserApp(message.app); // 消息的发送者
        // The target pin is split out of the combined app pin using the app. The combined value
        // itself becomes the conversation id on the next line.
        pojo.setTargetUserPin(CommonUtil.getPinFromAppPin(message.app_pin, message.app));
        pojo.setTargetConversationId(message.app_pin); // sendChatId

        pojo.setMsgId(message.msgid);
        pojo.setMsgContent(message.content);
        pojo.setMsgKind(message.type); // 消息内容的类型
        pojo.setMsgDatetime(message.datetime);
        // A null or non-numeric timestamp throws NumberFormatException here. The fields above are
        // already written by then, so pojo is left part-filled.
        pojo.setMsgTimestamp(Long.parseLong(message.timestamp));
        // A null or empty from2 becomes "" so equalsIgnoreCase cannot throw. For example, from2
        // "Abc" and myPin "abc" match, and isSent gets intBoolean(true). isSent uses from2 as
        // received, before the from block below can replace it.
        String from2 = TextUtils.isEmpty(message.from2)? "": message.from2;
        pojo.setIsSent(LogicHelper.intBoolean(from2.equalsIgnoreCase(pojo.getMyPin())));


        // A missing revoke status maps to 0, which means a normal message. A non-numeric value
        // throws NumberFormatException.
        if (message.revokeStatus != null) {
            pojo.setRevokeStatus(Integer.parseInt(message.revokeStatus));
        } else {
            pojo.setRevokeStatus(0);
        }
        pojo.setRevokeContent(message.revokeContentToB);


        // The incoming message is mutated: when the structured to/from uids are present, their pin
        // (and app) overwrite to2, from2 and fromApp. The pojo then gets the uid values, and the
        // caller's message object changes as well.
        if (message.to != null) {
            message.to2 = message.to.pin;
        }
        pojo.setMsgToPin(message.to2);
        if (message.from != null) {
            message.from2 = message.from.pin;
            message.fromApp = message.from.app;
        }
        pojo.setMsgFromPin(message.from2);
        pojo.setFromApp(message.fromApp);
        pojo.setMsgNativeId(message.nativeId);
        // This fill always marks the chat as one-to-one (0). The group fill replaces this value
        // afterwards.
        pojo.setConversationType(0);

        pojo.setMsgSourceFlag(message.msgSourceFlag);
        pojo.setMsgSourceFlagStyle(message.msgSourceFlagStyle);
        pojo.setVenderId(message.venderId);

        pojo.setMsgVoiceDuration(message.duration);
    }

    /**
     * 根据dd-sdk推送的消息生成UI实体(群聊天消息)
     */
    public void fillFromTbGroupChatMessage(ChatListPojo pojo, TbChatMessages message) {
        // Returns before any write if either argument is null, like the one-to-one fill.
        if (pojo == null) return;

        if (message == null) return;
        // Reuses the one-to-one mapping (content, time, sender, isSent, source flags). The lines
        // below only override what differs for groups.
        fillFromTbChatMessage(pojo, message);
        pojo.setConversationType(CommonUtil.getGroupType(pojo.getMyPin(), message.gid, true));
        // The group id replaces the app_pin set by the one-to-one fill, so the row is keyed by the
        // group rather than by the sender.
        pojo.setTargetConversationId(message.gid); // sendChatId

        //targetUserPin targetUserApp: 对方的 pin app
        // 群聊消息发送者(有可能是 我自己)
        BaseMessage.Uid user = message.from;
        // With no structured sender, targetUserApp and targetUserPin stay as the one-to-one fill
        // set them from app and app_pin.
        if (user != null) {
            pojo.setTargetUserApp(user.app); // 消息的发送者
            pojo.setTargetUserPin(message.from.pin);
        }

        // Group rows are forced to revoke status 0 and not-left, whatever the message carried.
        pojo.setRevokeStatus(0);


        pojo.setIsLeave(0);



        // Runs last because it reads targetConversationId, which was set just above.
        processAtUsers(pojo, message);
    }

    /**
     * 针对群聊, 该字段暂时只用在了群聊,如果值为1,表示有人@我
     */
    private void processAtUsers(ChatListPojo pojo, TbChatMessages message) {

        // isAtMe is sticky. A message sent by me sets it back to 0. Otherwise it only moves from 0
        // to 1 when atUsers contains mypin, and once it is 1 later messages keep it at 1 until
        // clear() or a message from me.
        if (LogicUtils.comparePins(message.from2, message.mypin)) {
            // 我发的
            pojo.setIsAtMe(0);
            return;
        }
        // When the pojo's conversation id differs from the message's gid, the stored flag is not
        // consulted and the at-users are checked directly.
        if (!TextUtils.equals(message.gid, pojo.getTargetConversationId())) {
            // 首次 进入该群会话
            realProcessAtUsers(pojo, message);
            return;
        }
        if (LogicHelper.booleanInt(pojo.getIsAtMe())) {
            return; //这个字段暂时只用在了群聊,如果值为1,表示有人@我
        }


        realProcessAtUsers(pojo, message);
    }

    private void realProcessAtUsers(ChatListPojo pojo, TbChatMessages message) {
        // Null or empty atUsers leaves the flag as it was. It is not reset to 0.
        if (CollectionUtils.isListEmpty(message.atUsers)) {
            return;
        }
        if (LogicUtils.isAtMe(message.mypin, message.atUsers)) {
            pojo.setIsAtMe(1);
        }
    }


    /**
     * 根据dd-sdk推送的消息生成UI实体(系统Notice)
     */
    public void fillFromTbNotice(ChatListPojo pojo, TbNotice notice) {
        // Only content, time, target, kind, conversation id and show name are written. Fields such
        // as msgId, isSent and revokeStatus keep whatever a reused pojo already held.
        if (pojo == null || notice == null) {
            return;
        }
        pojo.setMsgContent(notice.content); // 暂时直接获取 数据结构的 content
        // createTime must be non-null. The millisecond timestamp and the formatted datetime both
        // come from the same Date, so they always agree.
        pojo.setMsgTimestamp(notice.createTime.getTime());
        pojo.setMsgDatetime(DateUtils.date2String(notice.createTime));
        pojo.setTargetUserApp(notice.senderApp); // 系统的app, 用本地数据库消息结构的 sender_app
        pojo.setTargetUserPin(notice.sender); // 用 本地数据库消息结构的 sender

        pojo.setMsgKind("text"); // 固定 文本

        //ddsdk pusher bpin app 为空的处理
        pojo.setTargetConversationId(CommonUtil.formatAppPin(notice.sender, notice.senderApp));

        // Every notice shows the same fixed string resource as its title.
        pojo.setTargetUserShowName(StringUtils.string(2131821547));
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing are left to BasePojo, so list lookups behave exactly as they do for
        // the base class.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
