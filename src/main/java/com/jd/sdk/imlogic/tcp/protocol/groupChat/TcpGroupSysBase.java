/*
 * Handles incoming group system notices. doProcess resolves the account key and the session key,
 * checks the message and queues it on the core model. onAction records the newest message per
 * session, stores it in the chat table and raises a notify_new_chat_msg_come event. doProcess is
 * final and calls its hooks in a fixed order, onProcessBefore first and onChildProcess last, so
 * subclasses change behaviour through getGid, isShowAttention, isValidMsg, saveIntoDatabase and
 * onCastTbChatMessage. mMyKey and sessionKey are set in doProcess and read by onAction,
 * castTbChatMessage and the role and name helpers.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Queue;

/**
 * 展示群通知消息类型
 */
public class TcpGroupSysBase extends BaseMessage {

    protected String sysData;


    private static final String TAG = TcpGroupSysBase.class.getSimpleName();

    /**
     * Transient, so Java serialization and Gson's default settings both skip it. doProcess fills
     * it from getGid when it is empty, and castTbChatMessage copies it into both sessionKey and
     * gid of the stored row.
     */
    public transient String sessionKey;

    public interface TYPE {

        /**
         * 群系统消息
         */
        String GROUP_SYSTEM = "group_sys_msg";
    }

    @Override
    protected String pickMyKey(BaseMessage baseMessage) {
        // Returns an empty key; doProcess takes mMyKey from AccountUtils and does not call this.
        return "";
    }

    /**
     * 可以显示的消息
     *
     * @return true，可以显示
     */
    protected boolean isShowAttention(BaseMessage baseMessage) {
        return true;
    }

    /**
     * 初始化会话key
     */
    protected String getGid(BaseMessage baseMessage) {
        // The base returns an empty string, which leaves sessionKey empty and makes isValidMsg
        // reject the message unless a subclass overrides this or sets sessionKey first.
        return "";
    }

    /**
     * 可以保存数据库的消息
     *
     * @return true 可以保存到数据库
     */
    public boolean saveIntoDatabase() {
        return true;
    }

    /**
     * 验证消息是否可用
     *
     * @return true，消息可用
     */
    public boolean isValidMsg(BaseMessage baseMessage) {
        // A missing session key fails validation even when the message itself is present.
        if (baseMessage == null || TextUtils.isEmpty(sessionKey)) {
            return false;
        }

        // This check has a side effect: the id it assigns is the one saveChatMessage later uses to
        // find an existing row.
        if (TextUtils.isEmpty(baseMessage.id)) {
            // 消息id为空时生成新的id
            baseMessage.id = MessageFactory.createMsgId();
            LogUtils2.info(TAG, "isValidMsg() >>><<<< chat message id is empty , generate id : " + baseMessage.id);
        }

        return true;

    }

    @Override
    public final void doProcess(AbstractCoreModel coreModel) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        // Runs before the account key and session key are resolved, so a subclass can set
        // sessionKey here; a non-empty sessionKey then skips getGid.
        onProcessBefore(coreModel);

        // Must come before the validity check and the database helpers, all of which read mMyKey.
        mMyKey = AccountUtils.pickMyKeyFromGroupSysMsg(coreModel.getCoreContext().getAccountManager(), this);

        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = getGid(this);
            LogUtils2.info(TAG, "doProcess() >>><<<  create Session key : " + sessionKey + ",id :" + id);
        } else {
            LogUtils2.info(TAG, "doProcess() >>><<<  sessionKey != null ,sessionKey :" + sessionKey + ",id :" + id);
        }

        // Fixed direction value, copied into the stored row by castTbChatMessage.
        direction = 2;

        if (isValidMsg(this)) {
            if(isShowAttention(this)) {
                // Queued under the protocol type; a notice that isShowAttention rejects is dropped
                // here, but onChildProcess still runs.
                coreModel.putIncomeMsg(type, this);
            } else {
                LogUtils2.warn(TAG, "doProcess() >>><<<  不提醒消息 不加入消息队列... msg :" + this.toJson());
            }

        } else {
            LogUtils2.error(TAG, "doProcess() >>><<<  不可用消息 未加入消息队列... msg :" + this.toJson());
        }

        // Runs whether or not the message was valid or queued.
        onChildProcess(coreModel);

        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    /**
     * 子类协议相关处理
     *
     * @param coreModel
     */
    protected void onChildProcess(AbstractCoreModel coreModel) {

    }

    /**
     * 处理消息之前，协议相关处理
     *
     * @param coreModel
     */
    protected void onProcessBefore(AbstractCoreModel coreModel) {

    }

    /**
     * 协议消息转换成数据库消息
     *
     * @param tbChatMessage
     */
    public final void castTbChatMessage(TbChatMessage tbChatMessage) {
        tbChatMessage.msgId = this.id;
        tbChatMessage.state = 0;
        tbChatMessage.direction = this.direction;
        // The session key doubles as the group id of the stored row.
        tbChatMessage.sessionKey = tbChatMessage.gid = this.sessionKey;
        tbChatMessage.mid = this.mid;
        tbChatMessage.protocolType = this.type;
        if (this.from != null) {
            tbChatMessage.fPin = this.from.pin;
            tbChatMessage.fApp = this.from.app;
            tbChatMessage.fClient = this.from.clientType;
        }

        if (this.to != null) {
            tbChatMessage.tPin = this.to.pin;
            tbChatMessage.tApp = this.to.app;
            tbChatMessage.tClient = this.to.clientType;
        } else {
            // With no recipient, the sender's fields also fill the recipient columns.
            tbChatMessage.tPin = this.from.pin;
            tbChatMessage.tApp = this.from.app;
            tbChatMessage.tClient = this.from.clientType;
        }

        // A zero timestamp is replaced by the synced current time, and datetime is always derived
        // from the final value.
        if (0 == this.timestamp) {
            tbChatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        } else {
            tbChatMessage.timestamp = this.timestamp;
        }

        tbChatMessage.datetime = DateTimeUtils.timestampToDateTimeStr(tbChatMessage.timestamp);

        tbChatMessage.ver = this.ver;
        tbChatMessage.lang = this.lang;

        // Every row built here is tagged as a group system message, whatever the protocol type.
        tbChatMessage.bType = TYPE.GROUP_SYSTEM;

        //赋值myKey
        tbChatMessage.myKey = mMyKey;

        // The subclass hook runs last, so it can override any field set above.
        onCastTbChatMessage(tbChatMessage);

    }

    protected void onCastTbChatMessage(TbChatMessage tbChatMessage) {

    }

    /**
     * 获取群成员的角色 0：群主; 1：管理员; 2：普通成员
     *
     * @param pin
     * @param app
     * @param gid
     * @return 角色，未查到时为普通成员
     */
    protected String getGroupMemberRole(String pin, String app, String gid) {
        // Looks the member up by account key, assembled user key and gid; a missing row or an
        // empty role yields "2", the ordinary-member code.
        TbGroupChatMember tbGroupChatMember = GroupChatMemberDao.queryMember(mMyKey, AccountUtils.assembleUserKey(pin, app), gid);
        String role = "2";
        if (tbGroupChatMember != null && !TextUtils.isEmpty(tbGroupChatMember.role)) {
            role = tbGroupChatMember.role;
        }
        return role;
    }

    /**
     * 拼接成员的显示名称（超过3个时只取前3个），过滤掉请求方
     *
     * @param members
     * @return 拼接后的名称，列表为空时返回null
     */
    protected String getMembersPin(List<GroupMemberEntity> members) {

        if (members == null || members.isEmpty()) {
            return null;
        }
        String seperate = "，";
        StringBuilder sb = new StringBuilder();

        // Only the first three entries are examined. If the sender is among them, fewer names
        // appear: five members with the sender second give two names.
        if (members.size() > 3) {
            for (int i = 0; i < 3; i++) {
                GroupMemberEntity obj = members.get(i);
                if (TextUtils.equals(this.from.pin, obj.pin) && TextUtils.equals(this.from.app, obj.app)) {
                    // 群成员名单中包含请求方,过滤掉
                    continue;
                }
                // Names are resolved for the current account and session and joined by the
                // full-width comma.
                sb.append(ChatUtils.getChattingShowName(mMyKey, sessionKey, obj));
                sb.append(seperate);
            }

        } else {
            // Short lists keep every member except the sender.
            for (GroupMemberEntity member : members) {

                if (TextUtils.equals(this.from.pin, member.pin) && TextUtils.equals(this.from.app, member.app)) {
                    // 群成员名单中包含请求方,过滤掉
                    continue;
                }

                sb.append(ChatUtils.getChattingShowName(mMyKey, sessionKey, member));
                sb.append(seperate);
            }

        }
        // Trims the trailing separator, e.g. "A，B，" becomes "A，B". If every listed member is the
        // sender, sb is empty and null is returned, as for an empty list.
        int end = sb.lastIndexOf(seperate);
        return end < 0 ? null : sb.substring(0, end);
    }

    /**
     * 获取会话KEY，由会话key和myKey拼接而成
     */
    private String getLastSessionMapKey() {
        try {
            // Keys the shared map per session and account: sessionKey "g1" and myKey "me" give
            // "g1:me".
            return sessionKey + ":" + mMyKey;
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR: getLastSessionMapKey() ", e);
            return null;
        }

    }


    @Override
    public void onAction(AbstractCoreModel coreModel, HashMap<String, BaseMessage> map,
                         Queue<BaseMessage> queue, List<BaseMessage> messageQueue) {
        LogUtils2.info(TAG, "onAction() >>>>>>");

        String lastSessionMapKey = getLastSessionMapKey();
        // The map keeps, per key, the message with the highest mid; an equal or lower mid leaves
        // the stored message in place.
        BaseMessage lastMessage = map.get(lastSessionMapKey);
        if (lastMessage == null) {
            map.put(lastSessionMapKey, this);
        } else {
            if (this.mid > lastMessage.mid) {
                map.put(lastSessionMapKey, this);
            }
        }

        // 保存聊天消息
        TbChatMessage tbChatMessage = TbChatMessage.convertToTbChatMsg(mMyKey, this);
        // A failed conversion skips both saving and the event.
        if (tbChatMessage != null) {

            // The event below is sent even when saveIntoDatabase returns false.
            if (saveIntoDatabase()) {
                saveChatMessage(tbChatMessage);
            }

            // 发送事件通知
            sendEventNotify(coreModel, "notify_new_chat_msg_come", BundleUtils.getEventBundle(mMyKey, tbChatMessage));

            LogUtils2.debug(TAG, "onAction() >>>>>><<<<<< notify UI , tbChatMessage  ." + tbChatMessage.toString());

        } else {
            LogUtils2.debug(TAG, "onAction() >>>>>><<<<<< convertToTbChatMsg error , tbChatMessage is null .");
        }

        LogUtils2.info(TAG, "onAction() <<<<<<");
    }


    private void saveChatMessage(TbChatMessage tbChatMessage) {
        try {
            String _id = this.id;
            // Deduplicates by message id. An existing row is overwritten in place by reusing its
            // primary id; otherwise a new row is inserted.
            TbBase tbExist = ChatMessageDao.findByMsgId(mMyKey, _id);
            if (tbExist == null) {
                ChatMessageDao.save(mMyKey, tbChatMessage);
                LogUtils2.debug(TAG, "IncomeCharMsgProcessor-->>save message was successsul->" + this.toJson());
            } else {
                tbChatMessage.id = tbExist.id;
                ChatMessageDao.update(mMyKey, tbChatMessage);
                LogUtils2.verbose(TAG, "IncomeCharMsgProcessor-->>update message was exist->" + this.toJson());
            }

        } catch (Exception e) {
            // Database errors are logged and swallowed, so onAction still sends its event.
            LogUtils2.error(TAG, "onAction: ", e);
        }
    }
}
