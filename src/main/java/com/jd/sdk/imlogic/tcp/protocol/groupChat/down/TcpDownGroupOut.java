/*
 * Handles the downstream message that a member left a group. isValidMsg returns false when there
 * is no sender or the sender is the current account, and such a message gets no chat text. Another
 * member's exit yields a text naming them. Processing deletes the leaver's member row. When the
 * leaver is the current account, it instead clears that group's chat messages, members, group info
 * and last-message entry. Finally it posts notify_group_out_result with a NotifyInfo.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.R;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

public class TcpDownGroupOut extends TcpGroupSysBase {

    private static final String TAG = TcpDownGroupOut.class.getSimpleName();


    /**
     * Reads the flag from the message's own body. If that body is null or not this Body type, the
     * exception is logged and the base class decides.
     */
    @Override
    protected boolean isShowAttention(BaseMessage dom) {
        try {
            Body body = ((Body) dom.body);
            return ChatUtils.showGroupChatMessageAttention(body.isShowAttention);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
        return super.isShowAttention(dom);
    }

    /**
     * Uses the body parsed into this instance and falls back to the base lookup with dom only when
     * it is null.
     */
    @Override
    protected String getGid(BaseMessage dom) {
        LogUtils2.debug(TAG, "getGid() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return super.getGid(dom);
        }
        return body.gid;
    }

    /**
     * True only when a sender exists and that sender's user key differs from the current account's
     * key.
     */
    @Override
    public boolean isValidMsg(BaseMessage dom) {
        return this.from != null && !isMyself();
    }

    /**
     * bContent is null when the current account is the sender, and sysData is then not refreshed
     * here.
     */
    @Override
    protected void onCastTbChatMessage(TbChatMessage tb) {
        LogUtils2.debug(TAG, "onCastTbChatMessage() >>>>>>");
        tb.bContent = getGroupOutContent();
        tb.bData = this.sysData;
    }

    /**
     * 获取 退出群聊 的说明文字
     *
     * @return 自己退出时返回 null
     */
    private String getGroupOutContent() {
        if (isMyself()) {
            return null;
        } else {
            String nickname = null;
            Object body = this.body;
            if (body != null) {
                nickname = ((Body) body).nickname;
            }
            //成员退群时，发送方昵称有值时，使用发送方昵称，如果没有，则以联系人和群成员缓存来取
            GroupMemberEntity entity = new GroupMemberEntity();
            entity.pin = from.pin;
            entity.app = from.app;
            entity.nickName = nickname;
            // sysData gets an empty first part and the leaver's name before the text is built.
            String name = ChatUtils.getChattingShowName(mMyKey, sessionKey, entity);
            sysData = ChatUtils.formatChatGroupSysMsg("", name);
            return IMCoreApp.getApplication().getString(R.string.cmd_group_out, name);
        }

    }

    /**
     * With a null sender nothing is deleted, and the event carries a null NotifyInfo. Otherwise
     * the rows are removed and gid, pin and app go into the event.
     */
    @Override
    protected void onChildProcess(AbstractCoreModel logicModel) {
        LogUtils2.debug(TAG, "onChildProcess() >>>>>>");
        final Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        LogUtils2.verbose(TAG, "onChildProcess() >>>>>>" + body.toString());
        NotifyInfo notifyInfo = null;
        if (this.from != null) {
            if (isMyself()) {
                //自己退群，删除聊天记录、群成员、群信息和最近会话
                ChatMessageDao.clearChatMessages(mMyKey, body.gid);
                GroupChatMemberDao.deleteAllMember(mMyKey, body.gid);
                GroupChatInfoDao.deleteGroup(mMyKey, body.gid);
                LastMessageDao.delete(mMyKey, body.gid);
            } else {
                // Only the leaver's own member row, keyed by their user key, is removed; the chat
                // history stays.
                String clientForUserGroup = AccountUtils.assembleUserKey(from.pin, from.app);
                GroupChatMemberDao.deleteMember(mMyKey, clientForUserGroup, body.gid);
            }
            notifyInfo = new NotifyInfo();
            notifyInfo.gid = body.gid;
            notifyInfo.outMemberPin = from.pin;
            notifyInfo.outMemberApp = from.app;
        }

        // Sent in every case that passes the null-body check.
        sendEventNotify(logicModel, "notify_group_out_result", BundleUtils.getEventBundle(mMyKey, notifyInfo, id));
    }


    /**
     * nickName maps onto nickname and names the leaver in the text, and mVer arrives here as a
     * string.
     */
    public static class Body extends BaseBody {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("mVer")
        public String mVer;
        @Expose
        @SerializedName("nickName")
        public String nickname;
        @Expose
        @SerializedName("newOwner")
        public GroupMemberEntity newOwner;
        @Expose
        @SerializedName("isShowAttention")
        public int isShowAttention;

    }

    /**
     * Builds the user key from the sender's pin and app and compares it with mMyKey.
     */
    private boolean isMyself() {
        return TextUtils.equals(AccountUtils.assembleUserKey(from.pin, from.app), mMyKey);
    }

    /**
     * Event payload for notify_group_out_result, naming the group and the member who left.
     */
    public static class NotifyInfo implements Serializable {
        public String gid;
        public String outMemberPin;
        public String outMemberApp;

    }
}
