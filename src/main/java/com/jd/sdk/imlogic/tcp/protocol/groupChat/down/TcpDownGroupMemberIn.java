/*
 * Handles the downstream group message announcing that members joined a group. It turns the
 * payload into system-message text: a self-join line when the only invitee is the sender, or
 * otherwise an inviter-plus-names line. It stores the matching formatted sysData on the chat
 * message. On processing it upserts the group owner and all invitees into the contact cache, the
 * contact table and the group member table, giving the owner role "0" and everyone else "2". It
 * then compares member-list versions and either records the new version or requests the full
 * member list.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.R;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.FirstLetterUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TcpDownGroupMemberIn extends TcpGroupSysBase {


    private static final String TAG = TcpDownGroupMemberIn.class.getSimpleName();


    /**
     * Reads the flag from the message's own body. If that body is null or not this Body type, the
     * exception is logged and the base class decides instead.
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
     * Reads the body already parsed into this instance rather than dom; only when that body or its
     * group is missing does it defer to the base lookup with dom.
     */
    @Override
    protected String getGid(BaseMessage dom) {
        LogUtils2.debug(TAG, "getGid() >>>>>>");
        Body body = (Body) this.body;
        if (body != null && body.group != null) {
            return body.group.gid;
        }
        return super.getGid(dom);
    }

    /**
     * Joins the display names of at most the first three entries with a full-width comma and skips
     * the entry that is the sender. For the current account, a fixed string resource replaces the
     * name. Example: entries A, B, C, D, E with A as sender give "B，C"; the trailing comma is cut
     * by taking the substring up to its last index.
     */
    @Override
    protected String getMembersPin(List<GroupMemberEntity> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // 超过3人时只拼接前3个成员
        int count = list.size() > 3 ? 3 : list.size();
        for (int i = 0; i < count; i++) {
            GroupMemberEntity entity = list.get(i);
            // 跳过发送方本人
            if (TextUtils.equals(from.pin, entity.pin) && TextUtils.equals(from.app, entity.app)) {
                continue;
            }
            if (TextUtils.equals(mMyKey, AccountUtils.assembleUserKey(entity.pin, entity.app))) {
                builder.append(IMCoreApp.getApplication().getString(2131821735));
            } else {
                builder.append(ChatUtils.getChattingShowName(mMyKey, sessionKey, entity));
            }
            builder.append("\uff0c");
        }
        return builder.substring(0, builder.lastIndexOf("\uff0c"));
    }


    /**
     * bData must be copied after getGroupMemberInContent runs, because that call is what sets
     * sysData.
     */
    @Override
    protected void onCastTbChatMessage(TbChatMessage tb) {
        LogUtils2.debug(TAG, "onCastTbChatMessage() >>>>>>");
        tb.bContent = getGroupMemberInContent((Body) this.body);
        tb.bData = this.sysData;

    }

    /**
     * 获取群聊-邀请成员的说明文字
     *
     * @param body body
     * @return String
     */
    private String getGroupMemberInContent(Body body) {
        Body dom = body;
        if (dom == null) {
            return "";
        }
        List<GroupMemberEntity> invitees = dom.invitees;
        // A null body or a null invitees list yields an empty string and leaves sysData untouched.
        if (invitees != null) {
            // 如果只有一个成员，且是发送方本人，则说：加入了群
            if (invitees.size() == 1) {
                // A lone invitee equal to the sender means the sender joined on their own. The
                // name is resolved with the group id as session key, sysData gets an empty first
                // part, and the self-join text is returned.
                GroupMemberEntity invitee = dom.invitees.get(0);
                if (TextUtils.equals(this.from.pin, invitee.pin)
                        && TextUtils.equals(this.from.app, invitee.app)) {
                    String name = ChatUtils.getChattingShowName(this.mMyKey, dom.group.gid, invitee);
                    sysData = ChatUtils.formatChatGroupSysMsg("", name);
                    return IMCoreApp.getApplication().getString(R.string.cmd_group_member_in_myself, name);
                }
            }
            // Otherwise the sender is the inviter. An entity built from the sender's pin and app
            // plus the body's nickName lets getChattingShowName choose the inviter's display name.
            GroupMemberEntity entity = new GroupMemberEntity();
            entity.app = this.from.app;
            entity.pin = this.from.pin;
            entity.nickName = dom.nickName;
            String name = ChatUtils.getChattingShowName(this.mMyKey, dom.group.gid, entity);
            String memberPins = getMembersPin(dom.invitees);
            sysData = ChatUtils.formatChatGroupSysMsg(name, memberPins);
            // 大于3人与小于等于3人使用不同的文案
            if (dom.invitees.size() > 3) {
                // The threshold counts all invitees, but getMembersPin names at most three. For
                // example, 5 invitees select the "has more" text, and that text still carries at
                // most three names.
                return IMCoreApp.getApplication().getString(R.string.cmd_group_member_in_has_more, name, memberPins);
            } else {
                return IMCoreApp.getApplication().getString(R.string.cmd_group_member_in_at_most_3, name, memberPins);
            }
        }
        return "";
    }

    /**
     * 成员加入，更新本地数据
     *
     * @param logicModel logicModel
     */
    @Override
    protected void onChildProcess(AbstractCoreModel logicModel) {
        // The group is required because saveData reads the gid, owner and mVer from it.
        LogUtils2.debug(TAG, "onChildProcess() >>>>>>");
        final Body body = (Body) this.body;
        if (body == null || body.group == null) {
            return;
        }
        LogUtils2.verbose(TAG, "onChildProcess() >>>>>>" + body.toString());
        processGroupMemberInData(logicModel, body);
    }

    /**
     * Persisting the joined members is the only processing step.
     */
    private void processGroupMemberInData(AbstractCoreModel logicModel, Body body) {
        saveData(body);
    }

    @Override
    protected void onProcessBefore(AbstractCoreModel logicModel) {
        super.onProcessBefore(logicModel);
        LogUtils2.debug(TAG, "onProcessBefore() >>>>>>");
    }

    /**
     * Upserts the owner and every invitee, then reconciles the local member-list version with the
     * one carried by the message.
     */
    private void saveData(Body body) {
        final GroupInfo groupInfo = body.group;

        final String gid = groupInfo.gid;
        List<GroupMemberEntity> groupMembers = body.invitees;
        GroupMemberEntity owner = groupInfo.owner;
        // The owner is inserted at index 0 of the body's own invitees list, not of a new list, so
        // anything reading body.invitees afterwards sees the owner as well.
        if (owner != null) {
            groupMembers.add(0, owner);
        }
        String srcOwnerPin = null;
        if (owner != null) {
            srcOwnerPin = owner.pin;
        }
        List<TbContactInfo> tbContactInfos = new ArrayList<>();
        List<TbGroupChatMember> tmpGroupMembers = new ArrayList<>();
        for (GroupMemberEntity entity : groupMembers) {
            String sessionKey = AccountUtils.assembleUserKey(entity.pin, entity.app);
            // Existing cached or stored records are reused and only payload fields overwrite them.
            // A nickname is replaced only when the payload carries a non-empty one, so names
            // already known are kept.
            TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, sessionKey, true);
            if (contactInfo == null) {
                contactInfo = new TbContactInfo();
            }
            contactInfo.myKey = mMyKey;
            contactInfo.userPin = entity.pin;
            contactInfo.userApp = entity.app;
            contactInfo.sessionKey = sessionKey;
            if (!TextUtils.isEmpty(entity.nickName)) {
                contactInfo.nickname = entity.nickName;
            }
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
            if (!TextUtils.isEmpty(entity.nickName)) {
                tbGroupChatMember.nickname = entity.nickName;
            }
            // The sort initial is the first character of the nickname, else of the pin, passed
            // through cn2py; for example, nickname "Zoe" gives cn2py("Z"). With neither present it
            // stays empty.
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
            // Role "0" is given to the entry whose pin matches the owner's pin; everyone else gets
            // "2". The app must match the owner's app as well.
            if (contactInfo.userPin.equals(srcOwnerPin) && TextUtils.equals(contactInfo.userApp, owner.app)) {
                tbGroupChatMember.role = "0";
            } else {
                tbGroupChatMember.role = "2";
            }
            tmpGroupMembers.add(tbGroupChatMember);
        }
        // Member rows are saved before contact rows, each as a single batch after the loop.
        GroupChatMemberDao.saveOrUpdateMembers(mMyKey, tmpGroupMembers);
        ContactInfoDao.saveOrUpdateAllContactInfo(mMyKey, tbContactInfos);

        // Only a step of exactly one counts as in sequence. Local mVer 5 with incoming 6 just
        // stores 6. Incoming 8, or no local group row at all, triggers a member-list request
        // instead.
        TbGroupChatInfo localGroup = GroupChatInfoDao.find(mMyKey, gid);
        if (localGroup != null) {
            long localMVer = localGroup.mVer;
            long remoteMVer = body.group.mVer;
            if (localMVer + (long) 1 == remoteMVer) {
                long membersVer = body.group.mVer;
                GroupChatInfoDao.updateGroupMembersVer(mMyKey, gid, membersVer);
            } else {
                // 请求群成员
                IMLogic.getInstance().getGroupChatApi().sendGroupMembersGet(mMyKey, gid, 1L);
            }
        } else {
            // 请求群成员
            IMLogic.getInstance().getGroupChatApi().sendGroupMembersGet(mMyKey, gid, 1L);
        }
    }


    /**
     * Gson payload of the join message. group and invitees drive both the text and the stored
     * rows, nickName is the inviter's nickname, and isShowAttention feeds the attention check.
     */
    public static class Body extends BaseBody implements Serializable {


        @Expose
        @SerializedName("group")
        public GroupInfo group;
        @Expose
        @SerializedName("invitees")
        public List<GroupMemberEntity> invitees;
        @Expose
        @SerializedName("invitation")
        public String invitation;
        @Expose
        @SerializedName("nickName")
        public String nickName;
        @Expose
        @SerializedName("isShowAttention")
        public int isShowAttention;
    }

    /**
     * Group snapshot sent with the join. This class reads gid, mVer and owner from it.
     */
    public static class GroupInfo implements Serializable {

        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("avatar")
        public String avatar;
        @Expose
        @SerializedName("max")
        public long max;
        @Expose
        @SerializedName("gVer")
        public long gVer;
        @Expose
        @SerializedName("mVer")
        public long mVer;
        @Expose
        @SerializedName("created")
        public long created;
        @Expose
        @SerializedName("notice")
        public String notice;
        @Expose
        @SerializedName("intro")
        public String intro;
        @Expose
        @SerializedName("approvalRule")
        public String approvalRule;
        @Expose
        @SerializedName("owner")
        public GroupMemberEntity owner;
        @Expose
        @SerializedName("kind")
        public Long kind;
    }
}
