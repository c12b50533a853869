/*
 * Handles a server notice that members were removed from a group, as a subclass of the group
 * system-message base. onCastTbChatMessage fills the chat line's text and structured data. Its
 * wording depends on who is involved: the recipient's own pin heads the list, the sender is the
 * recipient, or a third party removed the members. onChildProcess first checks whether the current
 * account is among those removed. If it is, all local data for the group is wiped; if not, only
 * the listed members are deleted and the member version is reconciled. Either way,
 * notify_group_member_delete_result is then sent with an Info.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.List;

public class TcpDownGroupMemberDelete extends TcpGroupSysBase {

    private static final String TAG = TcpDownGroupMemberDelete.class.getSimpleName();

    /**
     * Gson payload; mVer is compared with the stored member version, and isShowAttention is handed
     * to ChatUtils to decide the attention flag.
     */
    public static class Body extends BaseBody {

        @Expose
        @SerializedName("gid")
        public String gid;

        @Expose
        @SerializedName("members")
        public List<GroupMemberEntity> members;

        @Expose
        @SerializedName("nickName")
        public String nickName;

        /**
         * 群成员版本号
         */
        @Expose
        @SerializedName("mVer")
        public long mVer;

        /**
         * 消息是否显示小闪电
         */
        @Expose
        @SerializedName("isShowAttention")
        public int isShowAttention;
    }

    /**
     * Event payload sent with the delete-result notice; both fields are fixed at construction.
     */
    public static class Info implements Serializable {
        /**
         * 群Id
         */
        public final String gid;

        /**
         * 是否包含我自己
         */
        public final boolean isIncludeMyself;

        public Info(String gid, boolean isIncludeMyself) {
            this.gid = gid;
            this.isIncludeMyself = isIncludeMyself;
        }
    }

    /**
     * The content builder runs first because it may set sysData, which the next line copies into
     * bData. With no members, bContent is null and bData takes whatever sysData already held.
     */
    @Override
    protected void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        LogUtils2.debug(TAG, "onCastTbChatMessage() >>>>>>");
        Body body = (Body)this.body;
        if(body == null) return;
        tbChatMessage.bContent = this.getGroupMembersDeleteContent(body);
        tbChatMessage.bData = sysData;
    }

    /**
     * Uses the body's gid, and falls back to the base lookup only when the body is missing.
     */
    @Override
    protected String getGid(BaseMessage msg) {
        LogUtils2.debug(TAG, "getGid() >>>>>>");
        Body body = (Body)this.body;
        if(body == null) {
            return super.getGid(msg);
        }
        return body.gid;
    }

    /**
     * Any failure, such as a body of another type or a null message, is logged, and the base class
     * answer is used instead.
     */
    @Override
    protected boolean isShowAttention(BaseMessage msg) {
        try{
            Body body = (Body)msg.body;
            return ChatUtils.showGroupChatMessageAttention(body.isShowAttention);
        }catch (Exception e){
            LogUtils2.error(TAG, e.getMessage());
        }
        return super.isShowAttention(msg);
    }

    /**
     * Bodies without a member list are ignored, with no deletion and no event. Otherwise the
     * membership check runs once, and its result drives both the local deletion and the Info sent
     * to listeners.
     */
    @Override
    protected void onChildProcess(AbstractCoreModel coreModel) {
        LogUtils2.debug(TAG, "onChildProcess() >>>>>>");
        Body body = (Body) this.body;
        if (body == null || body.members == null) {
            return;
        }
        LogUtils2.verbose(TAG, "onChildProcess() >>>>>>" + body.toString());

        boolean result = this.isIncludeMyself(body);
        this.deleteGroupMembers(body, result);

        this.sendEventNotify(coreModel, "notify_group_member_delete_result",
                BundleUtils.getEventBundle(mMyKey, new Info(body.gid, result), id));
    }

    /**
     * Three cases are tried in order, and in each an unrecognised sender role yields null text.
     * The first two checks compare pins only, not apps.
     */
    private String getGroupMembersDeleteContent(Body body) {
        List<GroupMemberEntity> members = body.members;
        if (members == null || members.isEmpty()) {
            return null;
        }
        //当前用户被移除
        if (TextUtils.equals(members.get(0).pin, to.pin)) {
            String role = this.getGroupMemberRole(from.pin, from.app, body.gid);
            if (TextUtils.equals(role, "0")) {
                return IMCoreApp.getApplication().getString(2131821753, StringUtils.string(2131821724));
            }
            if (TextUtils.equals(role, "1")) {
                return IMCoreApp.getApplication().getString(2131821753, StringUtils.string(2131821692));
            }
            return null;
        }
        //我主动移除群成员
        if (TextUtils.equals(from.pin, to.pin)) {
            //被踢出群的人
            String who = this.getMembersPin(members);
            this.sysData = ChatUtils.formatChatGroupSysMsg("", who);
            return IMCoreApp.getApplication().getString(2131821759, who);
        }

        //被移除群成员
        String role = this.getGroupMemberRole(from.pin, from.app, body.gid);
        //被踢出群的人
        String who = this.getMembersPin(members);
        this.sysData = ChatUtils.formatChatGroupSysMsg("", who);
        if (TextUtils.equals(role, "0")) {
            return IMCoreApp.getApplication().getString(2131821739, StringUtils.string(2131821724), who);
        }
        if (TextUtils.equals(role, "1")) {
            return IMCoreApp.getApplication().getString(2131821739, StringUtils.string(2131821692), who);
        }
        return null;
    }

    /**
     * Returns false exactly when the body lists the current account; a null body or an empty
     * member list counts as valid.
     */
    @Override
    public boolean isValidMsg(BaseMessage msg) {
        return !this.isIncludeMyself((Body)msg.body);
    }
    /***
     * 是否包含我自己
     * @return true包含我自己 false不包含我自己
     */
    private boolean isIncludeMyself(@Nullable Body body) {
        // Compares the pin and app taken from mMyKey against each member, and returns true on the
        // first member that matches both.
        if(body == null) return false;
        List<GroupMemberEntity> memberEntityList = body.members;
        if(memberEntityList == null || memberEntityList.isEmpty()){
            return false;
        }
        String myPin = AccountUtils.getUserPinFromKey(mMyKey);
        String myApp = AccountUtils.getUserAppIdFromKey(mMyKey);

        for(GroupMemberEntity member : memberEntityList) {
            if(TextUtils.equals(myPin, member.pin) && TextUtils.equals(myApp,member.app)) {
                return true;
            }
        }
        return false;
    }

    /***
     * 删除群成员
     * @param body 返回体
     * @param isIncludeMyself  包含自己
     */
    private void deleteGroupMembers(Body body, boolean isIncludeMyself) {
        final String gid = body.gid;
        // When the current account was removed, the messages, members, group info and last-message
        // entry for the gid are all cleared.
        if (isIncludeMyself) {
            // 删除聊天消息
            ChatMessageDao.clearChatMessages(mMyKey, gid);
            // 删除群成员
            GroupChatMemberDao.deleteAllMember(mMyKey, gid);
            // 删除群信息
            GroupChatInfoDao.deleteGroup(mMyKey, gid);
            // 删除最后消息
            LastMessageDao.delete(mMyKey, gid);
        } else {
            // 删除群成员
            for (GroupMemberEntity member : body.members) {
                // Each member is deleted by the user key joined from its pin and app.
                String member_key = AccountUtils.assembleUserKey(member.pin, member.app);
                GroupChatMemberDao.deleteMember(mMyKey, member_key, gid);
            }
            // 更新群成员版本
            TbGroupChatInfo chatInfo = GroupChatInfoDao.find(mMyKey, gid);
            // Without a stored group row there is no version to compare, so neither an update nor
            // a refetch happens.
            if (chatInfo != null) {
                // The version must advance by exactly one. With 5 stored, an incoming 6 is
                // recorded. An incoming 8, or a repeated 6 over a stored 6, triggers a request for
                // the full member list instead.
                if (chatInfo.mVer + 1 == body.mVer) {
                    GroupChatInfoDao.updateGroupMembersVer(mMyKey, gid, body.mVer);
                } else {
                    // 出现版本差 重新拉取群成员
                    IMLogic.getInstance().getGroupChatApi().sendGroupMembersGet(mMyKey, gid, 1L);
                }
            }
        }
    }
}
