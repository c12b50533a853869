/*
 * Serves group-member commands: it loads member lists from the local cache and/or the server, and
 * it invites, renames, deletes and quits members. Each server request runs on a work thread, and
 * its Command is stored under the returned packet id with putCommand so that a later reply can be
 * matched to it. Invite, nickname, delete and quit requests also schedule a delayed timeout
 * message keyed by an operation code and that packet id. Success arrives through onEventNotify,
 * failure through onPacketReceived or the timeout in onHandleMessage, and each path answers the
 * stored command with a Response. init registers this loader as a message receiver and destroy
 * unregisters it, so the two calls must be paired.
 */
package com.jd.sdk.imlogic.interf.loader.groupchat;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.GroupOutResultBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupMemberDelete;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupOut;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imlogic.utils.SwitchCenter;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as a command handler (execute), a receiver of TCP packets and events (IMessageReceiver) and
 * a handler of its own delayed timeout messages. The pending-command map and the timeout queue
 * come from DataLoader and are shared by all of these paths.
 */
public class GroupMembersLoader extends DataLoader
        implements Document, IMessageReceiver {
    public GroupMembersLoader(String pin) {
        super(pin);
    }

    @Override
    public boolean addStorage(Object o) {
        return false;
    }

    @Override
    public void removeStorage(Object o) {

    }

    @Override
    public void destroy() {
        // Undoes the registration made in init; without it the receiver stays attached to IMLogic
        // and keeps getting packets and events.
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public boolean execute(Command command) {
        if (command.equals("get-group-chat-member")) {
            getGroupMember(command);
            return true;
        }

        if (command.equals("inner-get-group-chat-member")) {
            innerGetGroupMember(command);
            return true;
        }

        if (command.equals("group-chat-invite")) {
            doInvite(command);
            return true;
        }

        if (command.equals("set-group-chat-nickname")) {
            updateGroupChatNickname(command);
            return true;
        }

        if (command.equals("delete-group-member")) {
            deleteGroupMember(command);
            return true;
        }

        if (command.equals("group-member-quit")) {
            quitGroup(command);
            return true;
        }

        return false;
    }

    /**
     * Returns silently when the command or its param is null, so no response is ever sent in that
     * case. The param must be a Map, since it is cast without a check.
     */
    private void getGroupMember(Command command) {
        if (command == null || command.param == null) {
            return;
        }
        Map<String, Object> map =  (Map<String, Object>)command.param;
        String gid = (String) MapParamUtils.getValue(map,"gid");

        // The load strategy defaults to 1, which takes only the local branch. The two checks below
        // are independent, so a strategy with both options set runs the local query and also the
        // network request, and the requester may get two responses.
        int strategy = MapParamUtils.getValue(map,"loadStrategy", 1);

        if (OptUtils.hasOption(strategy, 1)) {
            queryLocal(command, gid);
        }

        if (OptUtils.hasOption(strategy, 2)) {
            long ver = readGroupMemberVer(command, gid);
            requestNet(command, gid, ver);
        }
    }

    /**
     * 开关打开，或未指定ver且本地没有群信息的情况，ver采用1。
     * */
    private long readGroupMemberVer(Command command,String gid) {

        if (SwitchCenter.getInstance().isSwitchOpen("requestUseVer", mPin, false)) {
            return 1;
        }

        // -1 marks a version that was not given. An explicit ver is returned unchanged. Without
        // one, the stored group info's mVer is used: for example, a cached group with mVer 7
        // requests from version 7.
        long ver = MapParamUtils.getValue(command,"ver", -1L);
        if (ver == -1) {
            TbGroupChatInfo tbGroupChatInfo = GroupChatInfoDao.find(mPin, gid);
            if (tbGroupChatInfo != null) {
                ver = tbGroupChatInfo.mVer;
            } else {
                ver = 1L;
            }
        }

        return ver;
    }

    /**
     * Handles the member list pushed after a network fetch. An invalid bundle, a null payload or
     * an empty list is dropped without any reply, so the requester gets no response for an empty
     * server list.
     */
    private void dispatchGroupMemberData(Bundle bundle) {
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }

        Serializable obj = bundle.getSerializable("bundle_key_data");
        if (obj == null) {
            return;
        }
        List<TbGroupChatMember> list = (List<TbGroupChatMember>) obj;
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // The original command is looked up by the packet id that requestNet stored. If it is not
        // found, sendResult falls back to a new get-group-chat-member command.
        Command command = getCommand(BundleUtils.getPacketId(bundle));

        this.sendResult(command, convert(list));
    }

    /**
     * Builds one GroupChatMemberBean per member row, in the input order. Contact details come from
     * the cached contact info when it exists, and otherwise from the member row itself. A null or
     * empty input gives an empty list, never null.
     */
    private ArrayList<GroupChatMemberBean> convert(List<TbGroupChatMember> list) {
        if (ListUtils.isEmpty(list)) {
            return new ArrayList<GroupChatMemberBean>();
        }

        ArrayList<GroupChatMemberBean> beanArrayList = new ArrayList<>();
        for (TbGroupChatMember tbGroupChatMember : list) {
            ContactUserBean contactUserBean = new ContactUserBean();
            TbContactInfo tbContact = CacheManager.getInstance().getContactInfo(mPin, tbGroupChatMember.sessionKey, true);
            if (tbContact != null) {
                contactUserBean.fill(tbContact);
            } else {
                contactUserBean.fillByTbGroupMember(tbGroupChatMember);
            }


            // When the contact has no remark name but the member row has a nickname and a full
            // pinyin, the row's pinyin fields replace the contact's. Both fields are copied
            // together so that the full and initial forms stay consistent.
            if (TextUtils.isEmpty(contactUserBean.getRemarkName())
                    && !TextUtils.isEmpty(tbGroupChatMember.nickname)
                    && !TextUtils.isEmpty(tbGroupChatMember.fullPinyin)) {
                contactUserBean.setFullPinyin(tbGroupChatMember.fullPinyin);
                contactUserBean.setInitialPinyin(tbGroupChatMember.initialPinyin);
            }

            beanArrayList.add(new GroupChatMemberBean(
                    contactUserBean,
                    tbGroupChatMember.role,
                    tbGroupChatMember.banned,
                    tbGroupChatMember.nickname
            ));
        }

        return beanArrayList;
    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage packet, Bundle params){}

    /**
     * Only packets of type failure are handled, and they are routed by the failed request's body
     * type. A body or type that is null is ignored.
     */
    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage packet, Bundle params) {
        if (TextUtils.equals("failure", packet.type)) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) packet.body;
            if (body == null || body.type == null) {
                return;
            }
            String packetId = packet.id;

            if ("group_invite".equals(body.type)) {
                // For invites, a failure is reported only if the timeout was still pending, so an
                // invite whose timeout already answered it gets no second reply.
                if (this.removeDelayMessage(CMD_INVITE, packetId)) {
                    sendInviteResultFailure(getCommand(packetId), body.msg);
                }
            } else if ("group_roster_get".equals(body.type)) {
                // Member-list failures are reported only for code 236008. Any other code is
                // ignored, and since requestNet sets no timeout, that request gets no response.
                if (body.code == 236008) {
                    this.sendResultFailure(getCommand(packetId), body.msg);
                }
            } else if ("group_user_info_set".equals(body.type)) {
                // Unlike the invite branch, the nickname, delete and quit branches send a failure
                // response whether or not a timeout was still pending.
                Command command = getCommand(packetId);
                this.removeDelayMessage(CMD_SET_GROUP_CHAT_NICKNAME, packetId);
                this.sendUpdateNicknameResult(command, false);
            }else if ("group_member_delete".equals(body.type)) {
                Command command = getCommand(packetId);
                this.removeDelayMessage(CMD_DELETE_GROUP_CHAT_MEMBER, packetId);
                this.sendDelMemberResult(command, false);
            }else if ("group_out".equals(body.type)) {
                Command command = getCommand(packetId);
                this.removeDelayMessage(CMD_GROUP_MEMBER_QUIT, packetId);
                this.sendQuit(command, false, null, body.msg);
            }
        }
    }

    @Override
    protected boolean onHandleMessage(@NonNull Message msg) {
        String packetId = (String) msg.obj;
        this.removeDelayMessage(msg.what, packetId);
        Command cmd = getCommand(packetId);
        switch (msg.what) {
            case CMD_INVITE:
                sendInviteResultFailure(cmd, "time out");
                break;
            case CMD_SET_GROUP_CHAT_NICKNAME:
                sendUpdateNicknameResult(cmd, false);
                break;

            case CMD_DELETE_GROUP_CHAT_MEMBER:
                sendDelMemberResult(cmd, false);
                break;
            case CMD_GROUP_MEMBER_QUIT:
                sendQuit(cmd, false, null, "time out");
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onEventNotify(ICoreContext context, String type, Bundle bundle) {
        if (TextUtils.equals(type, "notify_group_member_delete_result")) {
            dispatchDeleteResult(bundle);
        } else if (TextUtils.equals(type, "notify_group_out_result")) {
            handleQuit(bundle);
        } else if (TextUtils.equals(type, "notify_get_group_members")) {
            dispatchGroupMemberData(bundle);
        } else if (TextUtils.equals(type, "notify_group_invite_result")) {
            String packetId = BundleUtils.getPacketId(bundle);
            // As in the failure path, an invite succeeds only if its timeout was still pending, so
            // that each invite gets at most one reply.
            if (this.removeDelayMessage(CMD_INVITE, packetId)) {
                Command command = getCommand(packetId);
                sendInviteResult(command);
            }
        } else if (TextUtils.equals(type, "notify_group_user_info_set_result")) {
            handleUpdateNicknameResult(bundle, true);
        } else if (TextUtils.equals(type, "notify_group_user_info_set_failed")) {
            handleUpdateNicknameResult(bundle, false);
        }
    }



    /**
     * This and the send methods below share one rule: when no stored command matches the packet
     * id, a new command with the operation's name is created, so a response is still delivered.
     */
    private void sendResult(
            Command cmd, ArrayList<GroupChatMemberBean> list) {
        this.send(Response.create(
                cmd == null ? Command.create("get-group-chat-member") : cmd,
                ResponseUtils.succeed(list)));
    }

    private void sendResultFailure(Command cmd, String msg) {
        this.send(Response.create(
                cmd == null ? Command.create("get-group-chat-member") : cmd,
                ResponseUtils.failed(msg)));
    }

    private void sendInviteResult(Command cmd) {
        this.send(Response.create(
                cmd == null ? Command.create("group-chat-invite") : cmd,
                ResponseUtils.succeed()));
    }

    private void sendInviteResultFailure(Command cmd, String msg) {
        this.send(Response.create(
                cmd == null ? Command.create("group-chat-invite") : cmd,
                ResponseUtils.failed(msg)));
    }

    private void doInvite(Command command) {
        // An empty gid ends the work with no request sent and no response. invitees defaults to an
        // empty list, which is still sent.
        this.runInWorkThread(() -> {
            String gid = MapParamUtils.getValue(command, "gid","");
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            List<GroupMemberEntity> invitees = MapParamUtils.getValue(command, "invitees", new ArrayList<>());
            String packetId = IMLogic.getInstance().getGroupChatApi().sendGroupMemberInvite(mPin, gid, invitees);
            // The command is stored under the packet id before the timeout is scheduled, so a
            // timeout always finds the command to answer.
            putCommand(packetId, command);
            sendDelayedMessage(CMD_INVITE, packetId);
        });
    }

    /**
     * Operation codes used as the delayed message's what. Each operation has its own code, so
     * removeDelayMessage cancels only the timer of that operation for a given packet id.
     */
    private final static int CMD_INVITE = 1;
    private final static int CMD_SET_GROUP_CHAT_NICKNAME = 2;
    private final static int CMD_DELETE_GROUP_CHAT_MEMBER = 3;
    private final static int CMD_GROUP_MEMBER_QUIT = 4;

    private void updateGroupChatNickname(Command command) {
        this.runInWorkThread(() -> {
            // Only gid is validated. A missing nickname becomes an empty string and is still sent
            // to the server.
            String gid = MapParamUtils.getValue(command, "gid","");
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            String nickname = MapParamUtils.getValue(command, "nickname","");

            Packet packet = IMLogic.getInstance().getGroupChatApi().updateGroupNickname(mPin, gid, nickname);
            putCommand(packet.id, command);
            sendDelayedMessage(CMD_SET_GROUP_CHAT_NICKNAME, packet.id);
        });
    }

    /**
     * Shared by the nickname success and failure notifications. It cancels the timeout and answers
     * with the given outcome.
     */
    private void handleUpdateNicknameResult(Bundle bundle, boolean isSucceed) {
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(bundle);
        this.removeDelayMessage(CMD_SET_GROUP_CHAT_NICKNAME, packetId);
        Command command = getCommand(packetId);
        this.sendUpdateNicknameResult(command, isSucceed);
    }

    private void sendUpdateNicknameResult(Command cmd, boolean isSucceed) {
        // A failed nickname update always reports the fixed message "failed", whatever the server
        // sent.
        this.send(Response.create(
                cmd == null ? Command.create("set-group-chat-nickname") : cmd,
                isSucceed ? ResponseUtils.succeed() : ResponseUtils.failed("failed")));
    }

    private void sendDelMemberResult(Command cmd, boolean isSuccess) {
        this.send(Response.create(
                cmd == null ? Command.create("delete-group-member") : cmd,
                isSuccess ? ResponseUtils.succeed() : ResponseUtils.failed("failed")));
    }

    private void deleteGroupMember(Command command) {
        this.runInWorkThread(() -> {
            String gid = MapParamUtils.getValue(command, "gid","");
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            List<GroupChatMemberBean> members = MapParamUtils.getValue(command, "members", new ArrayList<>());
            String packetId = IMLogic.getInstance().getGroupChatApi().sendGroupMemberDelete(mPin, gid, members);
            putCommand(packetId, command);
            sendDelayedMessage(CMD_DELETE_GROUP_CHAT_MEMBER, packetId);
        });
    }

    private void dispatchDeleteResult(Bundle bundle) {
        // myKey names the account that the notification belongs to. The kicked-out notice is
        // raised only when it matches this loader's pin and the deleted set includes that account.
        String ownerKey = BundleUtils.getMyKey(bundle);
        TcpDownGroupMemberDelete.Info info = (TcpDownGroupMemberDelete.Info) BundleUtils.getData(bundle);
        // 如果删除的成员包含我自己，那就是被踢出群并提示
        if (AccountUtils.isSameUser(mPin, ownerKey) && info.isIncludeMyself) {
            notifyMyselfDeletedFromGroup(info.gid);
        }
        String packetId = BundleUtils.getPacketId(bundle);
        this.removeDelayMessage(CMD_DELETE_GROUP_CHAT_MEMBER, packetId);
        Command command = getCommand(packetId);
        // A delete-result notification is always reported to the requester as success.
        this.sendDelMemberResult(command, true);
    }

    private void notifyMyselfDeletedFromGroup(String gid) {
        // Posts to the main thread and sends a new command that is not tied to any request. An
        // empty gid sends nothing.
        this.runInMainThread(() -> {
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            this.send(Response.create(
                    Command.create("notify-myself-deleted-from-group"),
                    ResponseUtils.succeed(gid)));
        });
    }

    private void quitGroup(Command command) {
        this.runInWorkThread(() -> {
            // nickname may be null because it is read without a default. A missing newOwner is
            // replaced by an empty GroupMemberEntity rather than null.
            String gid = MapParamUtils.getValue(command, "gid","");
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            String nickname = (String) MapParamUtils.getValue(command, "nickname");
            GroupMemberEntity newOwner = MapParamUtils.getValue(command, "newOwner", new GroupMemberEntity());
            String packetId = IMLogic.getInstance().getGroupChatApi().sendGroupOut(mPin, gid, nickname, newOwner);
            putCommand(packetId, command);
            sendDelayedMessage(CMD_GROUP_MEMBER_QUIT, packetId);
        });
    }

    /**
     * Reports success even when the notification carries no data, in which case the bean is sent
     * with all fields unset.
     */
    private void handleQuit(Bundle bundle) {
        String packetId = BundleUtils.getPacketId(bundle);
        this.removeDelayMessage(CMD_GROUP_MEMBER_QUIT, packetId);
        Command command = getCommand(packetId);
        GroupOutResultBean bean = new GroupOutResultBean();
        TcpDownGroupOut.NotifyInfo info = (TcpDownGroupOut.NotifyInfo) BundleUtils.getData(bundle);
        if (info != null) {
            bean.setGid(info.gid);
            bean.setOutMemberPin(info.outMemberPin);
            bean.setOutMemberApp(info.outMemberApp);
            bean.setMyKey(BundleUtils.getMyKey(bundle));
        }
        sendQuit(command, true, bean, null);
    }

    private void sendQuit(Command cmd, boolean isSuccess, GroupOutResultBean bean, String msg) {
        // On success the message is null, and on failure the bean is null. Each caller passes only
        // the value that its outcome uses.
        this.send(Response.create(
                cmd == null ? Command.create("group-member-quit") : cmd,
                isSuccess ? ResponseUtils.succeed(bean) : ResponseUtils.failed(msg)));
    }

    /**
     * Reads cached members on a work thread and always sends the local result, even if it is
     * empty. When needMemberCard is true, a request for personal cards is sent first, and its
     * reply arrives separately from this one.
     */
    private void queryLocal(Command command, String gid) {
        this.runInWorkThread(() -> {
            List<TbGroupChatMember> members = CacheManager.getInstance().getGroupChatMembers(mPin, gid, true);
            ArrayList<GroupChatMemberBean> list = convert(members);
            if (MapParamUtils.getValue(command.param, "needMemberCard", Boolean.FALSE)) {
                getMemberCards(command, list);
            }
            this.sendResult(command, list);
        });
    }

    /**
     * Only stores the command for matching. No timeout is scheduled, so the reply depends on the
     * member-list notification or on failure code 236008.
     */
    private void requestNet(Command command, String gid, long ver) {
        this.runInWorkThread(() -> {
            String packetId = IMLogic.getInstance().getGroupChatApi().sendGroupMembersGet(mPin, gid,ver);
            putCommand(packetId, command);
        });
    }

    /**
     * Expects the originalCommand param, like the one getMemberCards attaches. It re-reads the
     * cache and answers under that original command, so the result reaches the first requester. A
     * missing or non-Command value ends the work silently.
     */
    private void innerGetGroupMember(Command command) {
        this.runInWorkThread(() -> {
            Object obj = MapParamUtils.getValue(command,"originalCommand");
            if (!(obj instanceof Command)) {
                return;
            }
            Command command1 = (Command) obj;
            String gid = (String) MapParamUtils.getValue(command1.param,"gid");
            List<TbGroupChatMember> members = CacheManager.getInstance().getGroupChatMembers(mPin, gid, true);
            this.sendResult(command1, convert(members));
        });
    }

    /**
     * Collects the pin and app of each member whose card is missing, then sends one
     * inner-get-personal-card command that carries the original command. If no member qualifies,
     * no command is sent.
     */
    private void getMemberCards(Command command, List<GroupChatMemberBean> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        ArrayList<Map<String, Object>> users = new ArrayList<>();

        for (GroupChatMemberBean bean : list) {
            ContactUserBean contactUserBean = bean.getContactUserBean();
            if (!isNeedRequest(contactUserBean)) {
                continue;
            }
            Map<String, Object> userInfo = MapParamUtils.create(
                    new MapParam("userPin", contactUserBean.getUserPin()),
                    new MapParam("userApp", contactUserBean.getUserApp()));

            users.add(userInfo);
        }
        LogUtils2.debug(TAG, ">>> request member cards size(): " + users.size());
        if (ListUtils.isEmpty(users)) {
            return;
        }

        sendNewCommand(Command.create("inner-get-personal-card",
                MapParamUtils.create(
                        new MapParam("userList", users),
                        new MapParam("entry", 1),
                        new MapParam("originalCommand", command))));
    }

    /**
     * Requests a card when the contact has no cached info or has an empty avatar. A member with a
     * cached contact and an avatar is skipped, and a null bean is never requested.
     */
    private boolean isNeedRequest(ContactUserBean contactUserBean) {
        if (contactUserBean == null) {
            return false;
        }
        String sessionKey = contactUserBean.getSessionKey();
        TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mPin, sessionKey, true);
        if (tbContactInfo == null) {
            return true;
        }

        if (!TextUtils.isEmpty(tbContactInfo.avatar)) {
            return false;
        }

        return true;
    }
}
