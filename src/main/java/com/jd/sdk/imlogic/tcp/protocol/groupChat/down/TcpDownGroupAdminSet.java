/*
 * Handles a downstream group notice that grants or removes a member's admin role, or hands over
 * group ownership. onCastTbChatMessage turns the body into a system chat line. Its text depends on
 * the action and on whether the sender and receiver pins match, and it stores formatting data in
 * the inherited sysData field. onChildProcess applies the change locally: it rewrites the group's
 * owner key and the affected member's role in the group tables, then posts the
 * "notify_group_admin_set_result" event. Both paths read the decoded Body and do nothing when it
 * is absent.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * 设置群成员身份
 */
public class TcpDownGroupAdminSet extends TcpGroupSysBase {

    private static final String TAG = TcpDownGroupAdminSet.class.getSimpleName();

    /**
     * These are the values Body.action may hold; getGroupAdminSetContent, getRole and
     * updateGroupOwner switch or compare on these exact strings.
     */
    public static final String ADD_ADMIN = "ADD_ADMIN";
    public static final String DELETE_ADMIN = "DELETE_ADMIN";
    public static final String SET_OWNER = "SET_OWNER";

    /** member 角色 - 群主 */
    private static final String ROLE_OWNER = "0";
    /** member 角色 - 管理员 */
    private static final String ROLE_ADMIN = "1";
    /** member 角色 - 成员 */
    private static final String ROLE_MEMBER = "2";

    /**
     * Builds the display text for the notice and, as a side effect, sets sysData from the target's
     * shown name, so sysData is only valid after this call. For ADD_ADMIN and DELETE_ADMIN the
     * text is chosen by whether from.pin equals to.pin, while SET_OWNER uses one text in both
     * cases.
     */
    private String getGroupAdminSetContent(Body body) {
        String name = ChatUtils.getChattingShowName(mMyKey, body.gid, body.uid);
        sysData = ChatUtils.formatChatGroupSysMsg("", name);
        String action = body.action;
        switch (action) {
            case ADD_ADMIN:
                if (TextUtils.equals(from.pin, to.pin)) {
                    return IMCoreApp.getApplication().getString(2131821761, name);
                } else {
                    return IMCoreApp.getApplication().getString(2131821740, name);
                }
            case DELETE_ADMIN:
                if (TextUtils.equals(from.pin, to.pin)) {
                    return IMCoreApp.getApplication().getString(2131821757, name);
                } else {
                    return IMCoreApp.getApplication().getString(2131821737, name);
                }
            case SET_OWNER:
                return IMCoreApp.getApplication().getString(2131821741, name);

        }
        // Any action outside the three constants yields null content, although sysData has already
        // been set above.
        return null;
    }

    /**
     * Maps an action to the stored role code: for example "ADD_ADMIN" gives "1" and "SET_OWNER"
     * gives "0", while DELETE_ADMIN and any unknown action both fall through to "2".
     */
    private String getRole(String action) {
        switch (action) {
            case SET_OWNER:
                return ROLE_OWNER;
            case ADD_ADMIN:
                return ROLE_ADMIN;
            case DELETE_ADMIN:
            default:
                return ROLE_MEMBER;
        }
    }

    /**
     * Acts only for SET_OWNER: it reloads the group record and stores the target's user key as
     * owner, and does nothing if the group is not in the local table.
     */
    private void updateGroupOwner(Body body) {
        if (!SET_OWNER.equals(body.action)) return;
        TbGroupChatInfo chatInfo = GroupChatInfoDao.find(mMyKey, body.gid);
        if (chatInfo == null) return;
        chatInfo.owner = AccountUtils.assembleUserKey(body.uid.pin, body.uid.app);
        GroupChatInfoDao.update(mMyKey, chatInfo);
    }

    /**
     * Sets the target member's role from the action and skips the write when that member row is
     * missing. On SET_OWNER it also sets the sender's row to the member role, so after a handover
     * the sender row holds "2" and the target row holds "0".
     */
    private void updateMemberRole(Body body) {
        String memberKey = AccountUtils.assembleUserKey(body.uid.pin, body.uid.app);
        TbGroupChatMember member = GroupChatMemberDao.queryMember(mMyKey, memberKey, body.gid);
        if (member != null) {
            member.role = getRole(body.action);
            GroupChatMemberDao.updateMember(mMyKey, member);
        }

        if (SET_OWNER.equals(body.action)) {
            String mineKey = AccountUtils.assembleUserKey(from.pin, from.app);
            TbGroupChatMember mine = GroupChatMemberDao.queryMember(mMyKey, mineKey, body.gid);
            if (mine != null) {
                mine.role = ROLE_MEMBER;
                GroupChatMemberDao.updateMember(mMyKey, mine);
            }
        }
    }

    @Override
    protected String getGid(BaseMessage message) {
        LogUtils2.debug(TAG, "getGid() >>>>>>");
        Body body = (Body) this.body;
        // Without a decoded body, the group id comes from the base implementation.
        if (body == null) return super.getGid(message);
        return body.gid;
    }

    @Override
    protected void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        LogUtils2.debug(TAG, "onCastTbChatMessage() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) return;
        // getGroupAdminSetContent must run first, because it is what fills the sysData read on the
        // next line.
        tbChatMessage.bContent = getGroupAdminSetContent(body);
        tbChatMessage.bData = sysData;
    }

    @Override
    protected void onChildProcess(AbstractCoreModel model) {
        LogUtils2.debug(TAG, "onChildProcess() >>>>>>");
        Body body = (Body) this.body;
        // Both update methods dereference uid, so a missing uid skips all local writes and the
        // event.
        if (body == null || body.uid == null) return;
        LogUtils2.verbose(TAG, "onChildProcess() >>>>>>" + body.toString());
        updateGroupOwner(body);
        updateMemberRole(body);
        // Posted only after both updateGroupOwner and updateMemberRole have run.
        sendEventNotify(model, "notify_group_admin_set_result", BundleUtils.getEventBundle(mMyKey, null, id));
    }

    /**
     * Payload decoded from the message; uid identifies the member whose role changes and gid the
     * group whose tables are updated.
     */
    public static class Body extends BaseBody{
        /** 群ID */
        @Expose
        @SerializedName("gid")
        public String gid;
        /** 群成员信息 */
        @Expose
        @SerializedName("uid")
        public GroupMemberEntity uid;
        /** 编辑动作：'ADD_ADMIN'-添加管理员 'DELETE_ADMIN'-移除管理员 'SET_OWNER'-转交群主 */
        @Expose
        @SerializedName("action")
        public String action;
        /** 群昵称 */
        @Expose
        @SerializedName("nickName")
        public String nickName;
        /** 群成员信息版本 */
        @Expose
        @SerializedName("mVer")
        public Long mVer;
    }
}
