/*
 * Handles the downstream group message that lists invited members. The chat text names up to three
 * invitees through getMembersPin and picks its wording by whether there are more than three, with
 * sysData set to match. Processing upserts each invitee into the contact cache, the contact table
 * and the group member table with role "2". It then posts the notify_group_invite_result event.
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
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.FirstLetterUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class TcpDownGroupMemberInvite extends TcpGroupSysBase {
    private static final String TAG = TcpDownGroupMemberInvite.class.getSimpleName();


    /**
     * Unlike the join handler, there is no owner handling here. Contacts are looked up through
     * ContactInfoDao.find instead of the cache, nicknames are overwritten even when empty, and
     * every invitee gets role "2". No member-version check follows.
     */
    private void saveData(Body body) {
        final String gid = body.group.gid;
        List<GroupMemberEntity> groupMembers = body.invitees;
        List<TbContactInfo> tbContactInfos = new ArrayList<>();
        List<TbGroupChatMember> tmpGroupMembers = new ArrayList<>();
        for (GroupMemberEntity entity : groupMembers) {
            String sessionKey = AccountUtils.assembleUserKey(entity.pin, entity.app);
            TbContactInfo contactInfo = ContactInfoDao.find(mMyKey, sessionKey);
            if (contactInfo == null) {
                contactInfo = new TbContactInfo();
            }
            contactInfo.myKey = mMyKey;
            contactInfo.userPin = entity.pin;
            contactInfo.userApp = entity.app;
            contactInfo.sessionKey = sessionKey;
            contactInfo.nickname = entity.nickName;
            tbContactInfos.add(contactInfo);
            CacheManager.getInstance().putContactInfo(mMyKey, contactInfo);
            TbGroupChatMember tbGroupChatMember = GroupChatMemberDao.queryMember(mMyKey, sessionKey, gid);
            if (tbGroupChatMember == null) {
                tbGroupChatMember = new TbGroupChatMember();
            }
            tbGroupChatMember.myKey = mMyKey;
            tbGroupChatMember.gid = gid;
            tbGroupChatMember.userPin = entity.pin;
            tbGroupChatMember.userApp = entity.app;
            tbGroupChatMember.sessionKey = sessionKey;
            tbGroupChatMember.nickname = entity.nickName;
            // The initial comes from the nickname's first character, else the pin's, converted by
            // cn2py; it stays empty when both are empty.
            String initialPinyin = "";
            if (!TextUtils.isEmpty(entity.nickName)) {
                initialPinyin = entity.nickName.substring(0, 1);
            } else if (!TextUtils.isEmpty(entity.pin)) {
                initialPinyin = entity.pin.substring(0, 1);
            }
            if (!TextUtils.isEmpty(initialPinyin)) {
                initialPinyin = FirstLetterUtils.cn2py(initialPinyin);
            }
            tbGroupChatMember.initialPinyin = initialPinyin;
            tbGroupChatMember.role = "2";
            tmpGroupMembers.add(tbGroupChatMember);
        }
        // Members are saved before contacts, both in one batch.
        GroupChatMemberDao.saveOrUpdateMembers(mMyKey, tmpGroupMembers);
        ContactInfoDao.saveOrUpdateAllContactInfo(mMyKey, tbContactInfos);
    }


    /**
     * Returns the top-level gid field, whereas saveData keys its rows by group.gid.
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
     * With no body, tb is left unchanged. Otherwise sysData is set inside the content builder
     * before it is copied to bData.
     */
    @Override
    protected void onCastTbChatMessage(TbChatMessage tb) {
        LogUtils2.debug(TAG, "onCastTbChatMessage() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        tb.bContent = getGroupMembersInviteContent(body);
        tb.bData = this.sysData;
    }

    /**
     * 获取群聊-邀请成员的说明文字
     */
    private String getGroupMembersInviteContent(Body body) {
        String pins = getMembersPin(body.invitees);
        // The first part of sysData is empty because this text names only the invitees.
        sysData = ChatUtils.formatChatGroupSysMsg("", pins);
        // 大于3人与小于等于3人使用不同的文案
        if (body.invitees.size() > 3) {
            // More than three invitees select the "has more" wording; 4 invitees do, while 3 use
            // the at-most-three wording.
            return IMCoreApp.getApplication().getString(R.string.cmd_group_member_invite_has_more, pins);
        } else {
            return IMCoreApp.getApplication().getString(R.string.cmd_group_member_invite_at_most_3, pins);
        }
    }

    @Override
    protected void onChildProcess(AbstractCoreModel logicModel) {
        final Body body = (Body) this.body;
        LogUtils2.debug(TAG, "onChildProcess() >>>>>>");
        // saveData dereferences group.gid and iterates invitees, so both must be present. A
        // non-empty top-level gid is required as well.
        if (body == null || body.group == null || body.invitees == null) {
            return;
        }
        if (TextUtils.isEmpty(body.gid)) {
            return;
        }
        LogUtils2.verbose(TAG, "onChildProcess() >>>>>>" + body.toString());
        saveData(body);

        // Posted only after the rows are saved, with the message id in the bundle.
        sendEventNotify(logicModel, "notify_group_invite_result", BundleUtils.getEventBundle(mMyKey, null, id));
    }



    /**
     * gid is what getGid reports, while group supplies the gid used for stored member rows.
     */
    public static class Body extends BaseBody {

        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("group")
        public GroupChatInfoEntity group;
        @Expose
        @SerializedName("invitees")
        public List<GroupMemberEntity> invitees;
        @Expose
        @SerializedName("nickName")
        public String nickName;
    }
}
