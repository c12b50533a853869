/*
 * Handles a server notice that the current account has joined a group. doProcess unwraps the Body
 * and passes it to processGroupIn. When the body carries group details, they are copied into a
 * GroupBean, written to the local group table and recorded as a local system chat message. A
 * new-message event is then sent, followed by the group-in event. When the details are absent,
 * only the body's msg text travels on the group-in event, and nothing is stored. pickMyKey builds
 * the account key from the sender's pin and app.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

/**
 * <h1>入群通知</h1>
 */
public class TcpDownGroupIn extends BaseMessage {

    private static final String TAG = TcpDownGroupIn.class.getSimpleName();

    /**
     * Gson fills each annotated field by its serialized name; whether group is present decides
     * which branch processGroupIn takes.
     */
    public static class Body extends BaseBody {

        @Expose
        @SerializedName("code")
        public int code;

        @Expose
        @SerializedName("msg")
        public String msg;

        @Expose
        @SerializedName("gid")
        public String gid;

        @Expose
        @SerializedName("group")
        public Group group;
    }

    /**
     * Group snapshot from the server; processGroupIn copies its fields into a GroupBean and turns
     * owner into a single user key.
     */
    public static class Group implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;

        @Expose
        @SerializedName("labelId")
        public String labelId;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("owner")
        public User owner;

        @Expose
        @SerializedName("avatar")
        public String avatar;

        @Expose
        @SerializedName("notice")
        public String notice;

        @Expose
        @SerializedName("encrypt")
        public int encrypt;

        @Expose
        @SerializedName("kind")
        public int kind;

        @Expose
        @SerializedName("created")
        public long created;

        @Expose
        @SerializedName("max")
        public long max;

        @Expose
        @SerializedName("intro")
        public String intro;

        @Expose
        @SerializedName("approvalRule")
        public String approvalRule;

        @Expose
        @SerializedName("sCode")
        public String sCode;

        @Expose
        @SerializedName("forbidAll")
        public int forbidAll;

        @Expose
        @SerializedName("canSearch")
        public int canSearch;

        @Expose
        @SerializedName("mVer")
        public long mVer;

        @Expose
        @SerializedName("gVer")
        public long gVer;

        /**
         * A user is identified by pin and app, which AccountUtils.assembleUserKey joins into the
         * owner key.
         */
        public static class User implements Serializable {
            @Expose
            @SerializedName("pin")
            public String pin;

            @Expose
            @SerializedName("app")
            public String app;
        }
    }

    /**
     * Returns the key assembled from the sender's pin and app; a null message or a missing sender
     * gives null.
     */
    @Override
    protected String pickMyKey(BaseMessage msg) {
        if(msg == null) {
            return null;
        }
        if(msg.from != null) {
            return AccountUtils.assembleUserKey(msg.from.pin, msg.from.app);
        }
        return null;
    }

    @Override
    public void doProcess(AbstractCoreModel coreModel) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        // The cast assumes the message was parsed with this class's Body type; a missing body ends
        // processing with no store and no event.
        Body body = (Body) this.body;
        if (body == null) return;

        LogUtils2.info(TAG, "doProcess() <<<<<<" + body.toString());

        this.processGroupIn(coreModel, body);
    }

    /**
     * Listeners get the chat-message event before notify_group_in, and both bundles carry the
     * protocol message id.
     */
    private void processGroupIn(AbstractCoreModel coreModel, Body body) {
        GroupBean groupBean = new GroupBean();
        if (body.group != null) {
            groupBean.setMyKey(mMyKey);
            groupBean.setGid(body.group.gid);
            groupBean.setAvatar(body.group.avatar);
            groupBean.setName(body.group.name);
            // A missing owner becomes an empty string instead of null.
            groupBean.setOwner(body.group.owner != null ? AccountUtils.assembleUserKey(body.group.owner.pin, body.group.owner.app) : "");
            groupBean.setNotice(body.group.notice);
            groupBean.setKind(body.group.kind);
            groupBean.setIntro(body.group.intro);
            groupBean.setApprovalRule(body.group.approvalRule);
            groupBean.setsCode(body.group.sCode);
            groupBean.setForbidAll(body.group.forbidAll);
            groupBean.setCanSearch(body.group.canSearch);
            groupBean.setmVer(body.group.mVer);
            groupBean.setgVer(body.group.gVer);

            // 保存入群群信息
            this.saveData(groupBean);

            //存聊天数据
            TbChatMessage chatMessage = this.saveChatMessageData(groupBean);
            // The message is announced even if its database write failed, because
            // saveChatMessageData only logs storage errors.
            sendEventNotify(coreModel, "notify_new_chat_msg_come", BundleUtils.getEventBundle(mMyKey, chatMessage, id));
        } else {
            // Without group details, the bean carries just the server's msg text; no group row or
            // chat message is written, and only notify_group_in goes out.
            groupBean.setMsg(body.msg);
        }

        sendEventNotify(coreModel, "notify_group_in", BundleUtils.getEventBundle(mMyKey, groupBean, id));
    }

    /**
     * Reuses the row stored for this account and gid when one exists, otherwise starts a new one;
     * each listed field is overwritten from the bean before saveOrUpdate stores it.
     */
    private void saveData(GroupBean groupBean) {
        TbGroupChatInfo tbGroupChatInfo = GroupChatInfoDao.find(mMyKey, groupBean.getGid());

        if (null == tbGroupChatInfo){
            tbGroupChatInfo = new TbGroupChatInfo();
        }

        tbGroupChatInfo.myKey = mMyKey;
        tbGroupChatInfo.gid = groupBean.getGid();
        tbGroupChatInfo.name = groupBean.getName();
        tbGroupChatInfo.avatar = groupBean.getAvatar();
        tbGroupChatInfo.owner = groupBean.getOwner();
        tbGroupChatInfo.approvalRule = groupBean.getApprovalRule();
        tbGroupChatInfo.canSearch = groupBean.getCanSearch();
        tbGroupChatInfo.sCode = groupBean.getsCode();
        tbGroupChatInfo.forbidAll = groupBean.getForbidAll();
        tbGroupChatInfo.intro = groupBean.getIntro();
        tbGroupChatInfo.kind = groupBean.getKind();
        tbGroupChatInfo.notice = groupBean.getNotice();
        tbGroupChatInfo.gVer = groupBean.getgVer();

        GroupChatInfoDao.saveOrUpdate(mMyKey, tbGroupChatInfo);
    }

    /**
     * Builds a local system message for the join. It is keyed by the protocol message id and uses
     * the group id as both gid and session key.
     */
    private TbChatMessage saveChatMessageData(GroupBean groupBean) {
        TbChatMessage chatMessage = new TbChatMessage();
        chatMessage.msgId = id;
        chatMessage.state = 0;
        chatMessage.direction = this.direction;
        chatMessage.gid = groupBean.getGid();
        chatMessage.sessionKey = groupBean.getGid();
        chatMessage.mid = this.mid;

        chatMessage.protocolType = this.type;

        if (this.from != null) {
            chatMessage.fPin = this.from.pin;
            chatMessage.fApp = this.from.app;
            chatMessage.fClient = this.from.clientType;
        }

        if (this.to != null) {
            chatMessage.tPin = this.to.pin;
            chatMessage.tApp = this.to.app;
            chatMessage.tClient = this.to.clientType;
        } else {
            chatMessage.tPin = this.from.pin;
            chatMessage.tApp = this.from.app;
            chatMessage.tClient = this.from.clientType;
        }

        // A zero timestamp is replaced by the synced current time; datetime is then formatted from
        // whichever value was kept.
        if (0 == this.timestamp) {
            chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        } else {
            chatMessage.timestamp = this.timestamp;
        }
        chatMessage.datetime = DateTimeUtils.timestampToDateTimeStr(chatMessage.timestamp);
        chatMessage.ver = this.ver;
        chatMessage.lang = this.lang;
        chatMessage.bType = "group_sys_msg";
        chatMessage.bContent = IMCoreApp.getApplication().getString(2131821725);
        chatMessage.myKey = mMyKey;

        try {
            // Looking the message up by msgId means a repeated delivery updates the stored row,
            // reusing its database id, instead of adding a second copy.
            TbBase tbBase = ChatMessageDao.findByMsgId(chatMessage.myKey, this.id);
            if (tbBase == null) {
                ChatMessageDao.save(mMyKey, chatMessage);
                LogUtils2.debug(TAG, "TcpDownGroupIn-->>save message was successsul->" + toJson());
            } else {
                chatMessage.id = tbBase.id;
                ChatMessageDao.update(mMyKey, chatMessage);
                LogUtils2.verbose(TAG, "TcpDownGroupIn-->>update message was exist->" + toJson());
            }

        } catch (Exception e) {
            LogUtils2.error(TAG, "onAction: ", e);
        }
        return chatMessage;
    }

}
