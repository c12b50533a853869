/*
 * Builds group-chat request packets and sends them over the TCP channel that BaseApi provides.
 * Most methods fill a protocol Body and wrap it in a packet with an id from createMsgId and the
 * aid, pin and app that BaseApi derives from myKey. They then store myKey on the packet, pass it
 * to sendMessage and return packet.id. sendGroupIn, sendGroupSet, updateGroupNickname and the
 * updates routed through sendGroupSet return the whole Packet instead. The single-gid
 * sendGroupGet, sendGroupMemberInviteWithContact, updateGroupCanSearch, updateGroupInvite,
 * updateGroupName, updateGroupNotice and updateGroupSCode only reshape their arguments and then
 * delegate to a more general sender in this class.
 */
package com.jd.sdk.imlogic.api;

import androidx.annotation.Nullable;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetLabels;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGetGroupMembers;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGetGroups;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupAdminSet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupBannedPost;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupDelete;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupGet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupGetQRCode;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupIn;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupMemberDelete;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupMemberInvite;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupOut;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupSet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupUserInfoSet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupWhiteTypesGet;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatApiImpl extends BaseApi implements GroupChatApi {
    public GroupChatApiImpl(ICoreContext coreContext) {
        super(coreContext);
    }

    @Override
    public String sendGetGroupLabels(String myKey, long ver) {
        TcpUpGetLabels.Body body = new TcpUpGetLabels.Body();
        // The label request carries a fixed kind of 1 and the caller's ver unchanged.
        body.kind = 1;
        body.ver = ver;

        Packet packet = new TcpUpGetLabels(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                body
        );
        // The account key is stored on the packet before sendMessage, so the sent packet carries
        // the account it was built for; every sender here does the same.
        packet.mMyKey = myKey;
        sendMessage(packet);

        return packet.id;
    }

    /**
     * 发送二维码获取消息
     * @param myKey key
     * @param gid 群组id
     * @param codeApp 二维码app类型
     * @return msg id
     */
    @Override
    public String sendGetGroupQRCode(String myKey, String gid, int codeApp) {
        TcpUpGroupGetQRCode.Body body = new TcpUpGroupGetQRCode.Body();
        body.gid = gid;
        body.codeApp = codeApp;
        // A missing body value is sent as it is; gid and codeApp are not checked here.
        Packet packet = new TcpUpGroupGetQRCode(
                this.createMsgId(),
                this.aid(myKey),
                this.fromPin(myKey),
                this.fromApp(myKey),
                body
        );
        packet.mMyKey = myKey;
        this.sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGetGroupSessions(String myKey, List<TcpUpGetGroups.LabelsBean> labels) {
        TcpUpGetGroups.Body body = new TcpUpGetGroups.Body();
        body.labels = labels;
        Packet packet = new TcpUpGetGroups(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    /**
     * 修改群组权限
     */
    @Override
    public String sendGroupAdminSet(
            String myKey,
            String nickName,
            String gid,
            String action,
            ContactUserBean contactUserBean) {
        // contactUserBean must be non-null, because its app, pin and nickname are read without a
        // check; the target member is sent as a GroupMemberEntity built from them.
        GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
        groupMemberEntity.app = contactUserBean.getUserApp();
        groupMemberEntity.pin = contactUserBean.getUserPin();
        groupMemberEntity.nickName = contactUserBean.getNickname();
        TcpUpGroupAdminSet.Body body = new TcpUpGroupAdminSet.Body();
        body.gid = gid;
        body.nickName = nickName;
        body.action = action;
        body.uid = groupMemberEntity;
        // Unlike sendGetGroupLabels, this packet type takes gid both in the body and as a
        // constructor argument.
        Packet packet = new TcpUpGroupAdminSet(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGroupBannedPost(String myKey, String gid, boolean isbn) {
        TcpUpGroupBannedPost.Body body = new TcpUpGroupBannedPost.Body();
        body.gid = gid;
        // The boolean maps to an operation code: true sends 1, false sends 3, and no other value
        // can come from this method.
        body.operation = isbn ? 1 : 3;
        Packet packet = new TcpUpGroupBannedPost(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGroupDelete(String myKey, String gid, String nickname) {
        TcpUpGroupDelete.Body body = new TcpUpGroupDelete.Body();
        body.gid = gid;
        body.nickname = nickname;
        Packet packet = new TcpUpGroupDelete(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGroupGet(String myKey, List<String> gids, long type) {
        // gids is copied into a new list so the body never shares the caller's list; when
        // ListUtils.isEmpty reports gids as empty, an empty gids list is sent.
        List<String> groups = new ArrayList<>();
        if (!ListUtils.isEmpty(gids)) {
            groups.addAll(gids);
        }
        TcpUpGroupGet.Body body = new TcpUpGroupGet.Body();
        body.type = type;
        body.gids = groups;
        Packet packet = new TcpUpGroupGet(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGroupGet(String myKey, String gid, long type) {
        List<String> gids = new ArrayList<>();
        // A null gid becomes an empty string, so the list always has exactly one element; for
        // example, sendGroupGet(key, null, 2) sends gids [""] with type 2.
        gids.add(gid == null ? "" : gid);
        return this.sendGroupGet(myKey, gids, type);
    }

    @Override
    public Packet sendGroupIn(
            String myKey,
            String gid,
            String nickName,
            String sCode,
            String notice,
            String reason,
            int codeApp,
            int codeVersion,
            String encrypt,
            String source
    ) {
        TcpUpGroupIn.Body body = new TcpUpGroupIn.Body();
        body.gid = gid;
        body.nickName = nickName;
        body.sCode = sCode;
        body.notice = notice;
        body.reason = reason;
        // labelId is always sent as an empty string and is not taken from any argument.
        body.labelId = "";

        // The optional fields are set only when meaningful: codeApp and codeVersion only when
        // greater than zero, and encrypt and source only when non-null. Otherwise the body keeps
        // its own defaults, so codeApp 0 leaves body.codeApp untouched.
        if (codeApp > 0) {
            body.codeApp = codeApp;
        }

        if (codeVersion > 0) {
            body.qrV = codeVersion;
        }

        if (encrypt != null) {
            body.encrypt = encrypt;
        }

        if (source != null) {
            body.source = source;
        }

        Packet packet = new TcpUpGroupIn(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        // The whole packet is returned rather than its id, so the caller gets both the id and the
        // body it sent.
        return packet;
    }


    @Override
    public String sendGroupMemberDelete(String myKey, String gid, List<GroupChatMemberBean> memberBeans) {
        List<GroupMemberEntity> entities = new ArrayList<>();
        // A null or empty list gives an empty members list. The elements themselves must be
        // non-null, because getContactUserBean is called on each one.
        if (memberBeans != null && !memberBeans.isEmpty()) {
            GroupMemberEntity memberEntity;
            for (GroupChatMemberBean memberBean : memberBeans) {
                // Members that have no contact bean are skipped, so the request can list fewer
                // members than were passed in.
                if (memberBean.getContactUserBean() == null) {
                    continue;
                }
                memberEntity = new GroupMemberEntity();
                memberEntity.app = memberBean.getContactUserBean().getUserApp();
                memberEntity.pin = memberBean.getContactUserBean().getUserPin();
                memberEntity.nickName = memberBean.getContactUserBean().getNickname();
                entities.add(memberEntity);
            }
        }
        TcpUpGroupMemberDelete.Body body = new TcpUpGroupMemberDelete.Body();
        body.gid = gid;
        // nickName is filled with the sender's pin from fromPin, not with any value from the
        // removed members.
        body.nickName = fromPin(myKey);
        body.members = entities;
        Packet packet = new TcpUpGroupMemberDelete(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGroupMemberInvite(String myKey, final String gid, List<GroupMemberEntity> members) {
        TcpUpGroupMemberInvite.Body body = new TcpUpGroupMemberInvite.Body();
        body.gid = gid;
        // members is placed in the body as given, without copying, filtering or a null check.
        body.nickName = fromPin(myKey);
        body.invitees = members;
        Packet packet = new TcpUpGroupMemberInvite(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGroupMemberInviteWithContact(String myKey, String gid,
                                                   List<ContactUserBean> contactUserBeans) {
        List<GroupMemberEntity> users = new ArrayList<>();
        // A null or empty contact list, and null entries in it, lead to fewer or zero invitees;
        // the invite is still sent through sendGroupMemberInvite.
        if (contactUserBeans != null && !contactUserBeans.isEmpty()) {
            for (ContactUserBean c : contactUserBeans) {
                if (c == null) {
                    continue;
                }
                GroupMemberEntity user = new GroupMemberEntity();
                user.app = c.getUserApp();
                user.pin = c.getUserPin();
                user.nickName = c.getNickname();
                users.add(user);
            }
        }
        return sendGroupMemberInvite(myKey, gid, users);
    }

    @Override
    public String sendGroupMembersGet(String myKey, String gid, long ver) {
        TcpUpGetGroupMembers.Body body = new TcpUpGetGroupMembers.Body();
        body.gid = gid;
        body.ver = ver;
        Packet packet = new TcpUpGetGroupMembers(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGroupOut(String myKey, String gid, String nickName, @Nullable GroupMemberEntity newOwner) {
        // The new owner's pin is lowercased in place, which changes the caller's object; for
        // example, pin "UserA" is sent as "usera". A null newOwner is passed through as null.
        if (newOwner != null && newOwner.pin != null) {
            newOwner.pin = newOwner.pin.toLowerCase();
        }
        TcpUpGroupOut.Body body = new TcpUpGroupOut.Body();
        body.gid = gid;
        body.nickname = nickName;
        body.newOwner = newOwner;

        Packet packet = new TcpUpGroupOut(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public Packet sendGroupSet(String myKey, String gid, TcpUpGroupSet.Body body) {
        // The gid argument overwrites any gid already in the caller's body. The body object itself
        // is sent, so changes to it show in the returned packet.
        body.gid = gid;
        Packet packet = new TcpUpGroupSet(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet;
    }

    @Override
    public String sendGroupWhiteTypesGet(String myKey, String eid) {
        // This request has no Body object; eid is passed straight to the packet constructor.
        TcpUpGroupWhiteTypesGet packet = new TcpUpGroupWhiteTypesGet(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                eid
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public Packet updateGroupCanSearch(String myKey, String gid, boolean canSearch) {
        // Each setting update below builds a fresh Body, sets exactly one field plus its own
        // modifyFiled value, and leaves every other field at the Body default.
        TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
        // canSearch is encoded as an int: true sends 1, false sends 0, and modifyFiled is 1024.
        body.canSearch = canSearch ? 1 : 0;
        body.modifyFiled = 1024;
        return sendGroupSet(myKey, gid, body);
    }

    @Override
    public Packet updateGroupInvite(String myKey, String gid, boolean identity) {
        TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
        // The boolean picks one of two rule strings: true sends "identity", false sends
        // "preapproval", with modifyFiled 2048.
        body.approvalRule = identity ? "identity" : "preapproval";
        body.modifyFiled = 2048;
        return sendGroupSet(myKey, gid, body);
    }

    @Override
    public Packet updateGroupName(String myKey, String gid, String name) {
        TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
        body.name = name;
        // The new name goes with modifyFiled 16; the name itself is not checked or trimmed here.
        body.modifyFiled = 16;
        return sendGroupSet(myKey, gid, body);
    }

    @Override
    public Packet updateGroupNickname(String myKey, String gid, String alias) {
        // The uid names the account behind myKey, so the alias is set for the sender's own entry
        // and no other member can be targeted here.
        Uid uid = new Uid();
        uid.pin = fromPin(myKey);
        uid.app = fromApp(myKey);
        TcpUpGroupUserInfoSet.Body body = new TcpUpGroupUserInfoSet.Body();
        body.gid = gid;
        body.alias = alias;
        body.uid = uid;
        Packet packet = new TcpUpGroupUserInfoSet(
                createMsgId(),
                aid(myKey),
                fromPin(myKey),
                fromApp(myKey),
                gid,
                body
        );
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet updateGroupNotice(String myKey, String gid, String notice) {
        TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
        body.notice = notice;
        // The notice text goes with modifyFiled 128; a null notice is passed through unchanged.
        body.modifyFiled = 128;
        return sendGroupSet(myKey, gid, body);
    }

    @Override
    public Packet updateGroupSCode(String myKey, String gid, String sCode) {
        TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
        body.sCode = sCode;
        // The sCode goes with modifyFiled 256, using the same sCode field that sendGroupIn sends
        // when joining.
        body.modifyFiled = 256;
        return sendGroupSet(myKey, gid, body);
    }
}
