/*
 * Handles an incoming group-settings message. doProcess clears the pending timeout for the message
 * id and queues the message under "group_set". onGlobalAction later applies the body to local
 * storage. When the CREATE_GROUP bit of modifyFiled is set, it builds the group record from the
 * body, saves or updates it, and caches it. It then writes a system chat message and its session's
 * last-message row before sending two UI events. Otherwise each FILED_*_B bit copies one field
 * onto the existing group record, which is stored, re-cached and announced by at most one event.
 * The sysData field carries the formatted invitee data from getGroupMembersInviteContent to
 * saveChatMessageData within one pass.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.R;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupFailResultEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 群设置下行消息
 */
public class TcpDownGroupSet extends BaseMessage {

    private static final String TAG = TcpDownGroupSet.class.getSimpleName();

    /**
     * 本条消息实际是创建群成功，会影响消息显示等。
     */
    public static final int CREATE_GROUP = 1 ;
    /**
     * Bit masks tested against Body.modifyFiled. Several may be set at once: 144 = 16 | 128 marks
     * both the name and the notice as changed.
     */
    public static final int FILED_NAME_B = 1 << 4;
    public static final int FILED_NOTICE_B = 1 << 7;
    public static final int FILED_SCODE_B = 1 << 8;
    public static final int FILED_AVATAR_B = 1 << 9;
    public static final int FILED_SEARCH_B = 1 << 10;
    public static final int FILED_APPROVAL_B = 1 << 11;

    public static final String APPROVAL_RULE_IDENTITY = "identity";
    public static final String APPROVAL_RULE_PREAPPROVAL = "preapproval";

    public static class Body extends BaseBody{

        @Expose
        @SerializedName(value = "gid")
        public String gid;

        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "nickName")
        public String nickname;
        @Expose
        @SerializedName(value = "sCode")
        public String sCode;
        /**
         * 是否能被搜索
         */
        @Expose
        @SerializedName(value = "canSearch")
        public int canSearch;

        @Expose
        @SerializedName(value = "approvalRule")
        public String approvalRule;

        @Expose
        @SerializedName(value = "intro")
        public String intro;

        @Expose
        @SerializedName(value = "notice")
        public String notice;

        @Expose
        @SerializedName(value = "avatar")
        public String avatar;

        @Expose
        @SerializedName(value = "owner")
        public GroupMemberEntity owner;

        /**
         * Bit set combining CREATE_GROUP and the FILED_*_B masks, saying what this message
         * carries; onGlobalAction tests it with bitwise AND.
         */
        @Expose
        @SerializedName(value = "modifyFiled")
        public int modifyFiled;

        /**
         * Members named in the creation system message; only the first three are shown by name,
         * and the count also picks the string resource.
         */
        @Expose
        @SerializedName(value = "invitees")
        public List<GroupMemberEntity> invitees;

        /**
         * Passed unchanged to the UI inside GroupSetResult on the creation path only.
         */
        @Expose
        @SerializedName("failResult")
        public List<GroupFailResultEntity> failResult;

        @SerializedName(value = "gVer")
        public int gVer;

        @Expose
        @SerializedName(value = "mVer")
        public int mVer;

    }

    /**
     * Payload of the notify_group_set_result event, pairing the stored group record with the
     * per-member failures from the body.
     */
    public static class GroupSetResult implements Serializable {
        public List<GroupFailResultEntity> failResult;
        public TbGroupChatInfo info;
    }

    /**
     * Written by getGroupMembersInviteContent and read right after as the message's bData, so its
     * value only matches the current body after that call in the same pass.
     */
    private String sysData = "";

    /**
     * Builds the system message text from up to three invitee names and, as a side effect, fills
     * sysData. More than three invitees selects a different string resource than one to three
     * does, with the same three-name list as its argument.
     */
    private String getGroupMembersInviteContent(Body body){
        String name = getMembersPin(body.gid, body.invitees);
        sysData = ChatUtils.formatChatGroupSysMsg("", name);
        if (body.invitees.size() > 3){
            return IMCoreApp.getApplication().getString(R.string.group_invitation_sys_msg_04, name);
        }else{
            return IMCoreApp.getApplication().getString(R.string.group_invitation_sys_msg_other, name);
        }
    }

    /**
     * Builds the group system message for this packet and stores it keyed by msgId. An existing
     * row with the same msgId is updated in place, keeping its row id, so a redelivered packet
     * does not add a second message. Storage errors are only logged, and the built message is
     * returned either way.
     */
    private TbChatMessage saveChatMessageData(Body body, TbGroupChatInfo info) {
        TbChatMessage msg = new TbChatMessage();
        msg.msgId = this.id;
        msg.state = 0;
        msg.direction = this.direction;
        msg.sessionKey = info.gid;
        msg.gid = info.gid;
        msg.mid = this.mid;
        msg.protocolType = this.type;
        /**
         * from 字段可能缺失。
         */
        if (this.from != null){
            msg.fPin = this.from.pin;
            msg.fApp = this.from.app;
            msg.fClient = this.from.clientType;
        }
        // With no recipient on the packet, the sender's pin, app and client type are also used as
        // the recipient.
        if (this.to != null){
            msg.tPin = this.to.pin;
            msg.tApp = this.to.app;
            msg.tClient = this.to.clientType;
        }else{
            msg.tPin = this.from.pin;
            msg.tApp = this.from.app;
            msg.tClient = this.from.clientType;
        }
        // A timestamp of 0 is replaced by the synced current time; datetime is then derived from
        // whichever value was chosen.
        if (0 == this.timestamp) {
            msg.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        } else {
            msg.timestamp = this.timestamp;
        }
        msg.datetime = DateTimeUtils.timestampToDateTimeStr(msg.timestamp);
        msg.ver = this.ver;
        msg.lang = this.lang;
        msg.bType = "group_sys_msg";
        // Must run before bData is assigned, since this call is what fills sysData.
        msg.bContent = getGroupMembersInviteContent(body);
        msg.bData = sysData;
        msg.myKey = mMyKey;
        try {
            TbBase tbBase = ChatMessageDao.findByMsgId(msg.myKey, id);
            if (null == tbBase) {
                ChatMessageDao.save(mMyKey, msg);
                LogUtils2.d(TAG, "TcpDownGroupIn-->>save message was successsul->" + toJson());
            } else {
                msg.id = tbBase.id;
                ChatMessageDao.update(mMyKey, msg);
                LogUtils2.v(TAG, "TcpDownGroupIn-->>update message was exist->" + toJson());
            }
        } catch (Exception e) {
            LogUtils2.e(TAG, "onAction: ", e);
        }
        return msg;
    }

    @Override
    public void doProcess(AbstractCoreModel coreModel) {
        LogUtils2.i(TAG, "doProcess() >>>>>>");
        // Only messages with an id have their timeout removed and are queued for onGlobalAction;
        // an empty id means nothing further happens here.
        if (!TextUtils.isEmpty(id)) {
            coreModel.removeTimeoutHandleMessage(id);
            coreModel.putIncomeMsg("group_set", this);
        }
        LogUtils2.i(TAG, "doProcess() <<<<<<");
    }

    @Override
    protected String pickMyKey(BaseMessage baseMessage) {
        return "";
    }

    /**
     * Joins display names with a full-width comma for at most the first three members, then cuts
     * everything from the last comma. Members A, B, C, D give "A，B，C". Null or empty input returns
     * null.
     */
    protected String getMembersPin(String gid, List<GroupMemberEntity> membersList) {
        if (membersList == null || membersList.isEmpty()) {
            return null;
        }
        StringBuilder resultBuilder = new StringBuilder();
        if (membersList.size() > 3){
            for (int i = 0; i < 3; i++) {
                resultBuilder.append(ChatUtils.getChattingShowName(mMyKey, gid, membersList.get(i)));
                resultBuilder.append("，");
            }
        }else{
            for (GroupMemberEntity pin : membersList) {
                resultBuilder.append(ChatUtils.getChattingShowName(mMyKey, gid, pin));
                resultBuilder.append("，");
            }
        }
        String resultString = resultBuilder.substring(0, resultBuilder.lastIndexOf("，"));
        return resultString;
    }

    @Override
    public void onGlobalAction(AbstractCoreModel coreModel, Map<String,Object> params) {
        LogUtils2.i(TAG, "onGlobalAction() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        // Fills the envelope gid from the body before the account key is resolved from this
        // message.
        if (TextUtils.isEmpty(this.gid)) {
            this.gid = body.gid;
        }
        this.mMyKey = AccountUtils.pickMyKeyFromChatMsg(coreModel.getCoreContext().getAccountManager(), this);
        // Without an account key processing stops, because every later DAO and cache call is
        // scoped by mMyKey.
        if (TextUtils.isEmpty(this.mMyKey)) {
            LogUtils2.e(TAG, ">>>>>ERROR: group_set myKey 没找到 return . msg: " + toJson());
            return;
        }
        TbGroupChatInfo chatInfo = GroupChatInfoDao.find(mMyKey, body.gid) ;
        //是否是创建群成功的消息
        int filed = body.modifyFiled;
        // Creation is checked first and returns early, so FILED_* bits sent together with
        // CREATE_GROUP are not handled one by one; the whole record is copied from the body
        // instead.
        if ((filed & CREATE_GROUP) > 0) {
            //从这条消息中生成群信息。
            boolean isSaveGroupInfo = false ;
            if(chatInfo == null){
                isSaveGroupInfo = true ;
                chatInfo = new TbGroupChatInfo();
            }
            chatInfo.myKey = mMyKey;
            chatInfo.gid = body.gid;
            chatInfo.name = body.name;
            //公告
            chatInfo.notice = body.notice;
            chatInfo.intro = body.intro;
            chatInfo.sCode = body.sCode;
            //任何人是否能够搜索发现
            chatInfo.canSearch = body.canSearch;
            chatInfo.approvalRule = body.approvalRule;
            //群头像
            chatInfo.avatar = body.avatar ;

            GroupMemberEntity owner = body.owner;
            // The owner is stored as the combined user key built from its pin and app.
            chatInfo.owner = AccountUtils.assembleUserKey(owner.pin, owner.app);
            chatInfo.gVer = body.gVer ;
            if(isSaveGroupInfo){
                GroupChatInfoDao.save(mMyKey, chatInfo);
            }else{
                GroupChatInfoDao.update(mMyKey, chatInfo);
            }

            // 添加群信息到缓存
            CacheManager.getInstance().putGroupChatInfo(mMyKey, chatInfo);

            TbChatMessage message = saveChatMessageData(body, chatInfo);
            //保存最新消息
            TbLastMessage lastMessage = LastMessageDao.findBySessionKey(mMyKey, message.sessionKey);
            // Creation resets the session's unread count to 0, marks it visible and sorts it by
            // the system message time, inserting the row if the session had none.
            boolean saveLastMessage = false;
            if (lastMessage == null){
                saveLastMessage = true ;
                lastMessage = new TbLastMessage();
            }
            lastMessage.myKey = mMyKey;
            lastMessage.unreadCount = 0 ;
            lastMessage.sortTimestamp = message.timestamp ;
            lastMessage.opt = OptUtils.setVisible(lastMessage.opt, true);
            lastMessage.fillByTbChatMessage(message);
            if(saveLastMessage){
                LastMessageDao.saveWithTransaction(mMyKey, lastMessage);
            }else{
                LastMessageDao.updateWithTransaction(mMyKey, lastMessage);
            }

            //通知 UI 最新消息显示
            sendEventNotify(coreModel, "notify_new_chat_msg_come", BundleUtils.getEventBundle(mMyKey ,message));
            GroupSetResult groupSetResult = new GroupSetResult() ;
            groupSetResult.failResult = ((Body)this.body).failResult ;
            groupSetResult.info = chatInfo ;
            sendEventNotify(coreModel, "notify_group_set_result", BundleUtils.getEventBundle(mMyKey ,groupSetResult, id));
            return ;
        }
        //群信息不存在时不处理
        if(chatInfo == null){
            return ;
        }
        // When several bits are set, the last matching check decides the event. 144 (name plus
        // notice) updates both fields but sends only notify_group_set_notice_result.
        String notifyEvent = null ;
        if ((filed & FILED_NAME_B) > 0){
            chatInfo.name = body.name;
            notifyEvent = "notify_group_set_name_result" ;
        }
        if ((filed & FILED_NOTICE_B) > 0){
            chatInfo.notice = body.notice;
            notifyEvent = "notify_group_set_notice_result" ;
        }
        if ((filed & FILED_SCODE_B) > 0){
            chatInfo.sCode = body.sCode;
            notifyEvent = "notify_group_set_s_code_result" ;
        }
        if ((filed & FILED_AVATAR_B) > 0){
            chatInfo.avatar = body.avatar;
            notifyEvent = "notify_group_set_avatar_result" ;
        }
        if ((filed & FILED_SEARCH_B) > 0){
            chatInfo.canSearch = body.canSearch;
            notifyEvent = "notify_group_set_can_search_result" ;
        }
        if ((filed & FILED_APPROVAL_B) > 0){
            chatInfo.approvalRule = body.approvalRule;
            notifyEvent = "notify_group_set_approval_result" ;
        }

        // Stored and re-cached even when no known bit matched; in that case the record is
        // unchanged and no event is sent.
        GroupChatInfoDao.saveOrUpdateBatch(mMyKey, Collections.singletonList(chatInfo));

        // 替换缓存
        CacheManager.getInstance().putGroupChatInfo(mMyKey, chatInfo);

        if(notifyEvent != null){
            sendEventNotify(coreModel, notifyEvent, BundleUtils.getEventBundle(mMyKey ,chatInfo, id));
        }
    }

}
