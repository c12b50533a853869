/*
 * Turns group-chat commands (join, create, transfer owner, set sCode, notice or name, delete) into
 * outgoing packets, and turns the server's replies back into responses for the command that asked.
 * Each request runs on a worker thread, stores its command under the id of the packet it sent, and
 * schedules a delayed message carrying that id as a timeout. A request then ends in one of three
 * ways: a success event in onEventNotify, a failure packet in onPacketReceived, or the delayed
 * message firing in onHandleMessage. Each of these paths cancels the pending timeout and sends a
 * Response built from the stored command. The packet id is the shared key that links the stored
 * command, the timeout and the reply, and init must run before any reply can be delivered here.
 */
package com.jd.sdk.imlogic.interf.loader.groupchat;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupDelete;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupSet;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupSet;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群聊操作（加群、建群、转让群主、修改群信息、解散群）的数据加载器
 */
public class GroupOperateLoader extends DataLoader implements Document, IMessageReceiver {
    /**
     * Codes used as the what of each delayed timeout message. onHandleMessage maps a fired code
     * back to the operation whose response it must fail, so every operation needs its own distinct
     * value.
     */
    private static final int GROUP_IN = 1;
    private static final int GROUP_CREATE = 2;
    private static final int TRANSFER_GROUP_OWNER = 3;
    private static final int GROUP_SET_S_CODE = 4;
    private static final int GROUP_SET_NOTICE = 5;
    private static final int GROUP_SET_NAME = 6;
    private static final int GROUP_DELETE = 7;

    /**
     * The pin is passed to the base loader and read back as mPin. Every outgoing packet is sent
     * for it, and every reply bundle is checked against it with BundleUtils.checkBundleValid.
     */
    public GroupOperateLoader(String pin) {
        super(pin);
    }

    /**
     * Always reports false and keeps nothing, because this loader holds only the commands stored
     * per packet id.
     */
    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object storage) {

    }

    /**
     * 初始化的时候，可以添加远程消息的接收监听器
     *
     */
    @Override
    public void init() {
        // Without this registration none of the reply callbacks below are invoked, so every
        // request could end only through its timeout.
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * 销毁的时候，移除对远程消息的监听
     *
     */
    @Override
    public void destroy() {
        // Must pair with init. After removal, replies to requests still in flight are no longer
        // delivered here.
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean execute(Command command) {
        // Matches the command name against each supported operation and starts it asynchronously.
        // A return of true means the command was taken, not that it succeeded, since the outcome
        // arrives later as a Response. Any other name returns false.
        if (command.equals("group-chat-in")) {
            addGroup(command);
            return true;
        }
        if (command.equals("create-group-chat")) {
            createGroupChat(command);
            return true;
        }
        if (command.equals("transfer-group-owner")) {
            transferOwner(command);
            return true;
        }
        if (command.equals("update-group-s-code")) {
            updateSCode(command);
            return true;
        }
        if (command.equals("modify-group-chat-notice")) {
            modifyGroupChatNotice(command);
            return true;
        }
        if (command.equals("modify-group-chat-name")) {
            modifyGroupChatName(command);
            return true;
        }
        if (command.equals("del-group-chat")) {
            delGroupChat(command);
            return true;
        }
        return false;
    }

    /**
     * 发送删除群聊的请求数据包，并缓存当前请求的指令
     *
     */
    private void delGroupChat(Command command) {
        // An empty or missing gid drops the request: no packet, no stored command and no timeout,
        // so the caller receives no response at all. The other single-group operations below
        // follow the same rule.
        runInWorkThread(() -> {
            String id = MapParamUtils.getValue(command, "gid", "");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String nickname = MapParamUtils.getValue(command, "nickname", "");
            // sendGroupDelete returns the packet id itself rather than a Packet. Its failure reply
            // comes back with type group_delete.
            String pid = IMLogic.getInstance().getGroupChatApi().sendGroupDelete(mPin, id, nickname);
            // The command is stored before the timeout is scheduled, so whichever path ends the
            // request can find it by this id.
            putCommand(pid, command);
            sendDelayedMessage(GROUP_DELETE, pid);
        });
    }

    /**
     * 向服务器发送请求修改群聊名称的数据包，并缓存当前请求的指令
     *
     */
    private void modifyGroupChatName(Command command) {
        runInWorkThread(() -> {
            String id = MapParamUtils.getValue(command, "gid", "");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String name = MapParamUtils.getValue(command, "groupName", "");
            // An empty groupName is still sent as is; only the gid is checked.
            Packet packet = IMLogic.getInstance().getGroupChatApi().updateGroupName(mPin, id, name);
            putCommand(packet.id, command);
            sendDelayedMessage(GROUP_SET_NAME, packet.id);
        });
    }

    /**
     * 向服务器发送请求修改群聊公告的数据包，并缓存当前请求的指令
     *
     */
    private void modifyGroupChatNotice(Command command) {
        runInWorkThread(() -> {
            String id = MapParamUtils.getValue(command, "gid", "");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String notice = MapParamUtils.getValue(command, "notice", "");
            // As with the name, the notice text is sent without any check; the success reply
            // arrives as notify_group_set_notice_result.
            Packet packet = IMLogic.getInstance().getGroupChatApi().updateGroupNotice(mPin, id, notice);
            putCommand(packet.id, command);
            sendDelayedMessage(GROUP_SET_NOTICE, packet.id);
        });
    }

    /**
     * 向服务器发送请求修改群聊口令的数据包，并缓存当前请求的指令
     *
     */
    private void updateSCode(Command command) {
        runInWorkThread(() -> {
            String id = MapParamUtils.getValue(command, "gid", "");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String sCode = MapParamUtils.getValue(command, "sCode", "");
            // The sCode value is sent unchecked; the success reply arrives as
            // notify_group_set_s_code_result.
            Packet packet = IMLogic.getInstance().getGroupChatApi().updateGroupSCode(mPin, id, sCode);
            putCommand(packet.id, command);
            sendDelayedMessage(GROUP_SET_S_CODE,packet.id);
        });

    }

    /**
     * 向服务器发送请求转让群主的数据包，并缓存当前请求的指令
     *
     */
    private void transferOwner(Command command) {
        runInWorkThread(() -> {
            String id = MapParamUtils.getValue(command, "gid", "");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // A missing group-member falls back to an empty ContactUserBean, which is still sent.
            ContactUserBean userBean = MapParamUtils.getValue(command, "group-member", new ContactUserBean());
            // Ownership is transferred through the admin-set call with action SET_OWNER. Its
            // failure reply arrives with type group_admin_set, and its success arrives as
            // notify_group_admin_set_result.
            String pid = IMLogic.getInstance().getGroupChatApi().sendGroupAdminSet(mPin, null, id, "SET_OWNER", userBean);
            putCommand(pid, command);
            sendDelayedMessage(TRANSFER_GROUP_OWNER, pid);
        });
    }

    /**
     * 向服务器发送创建群聊的数据包，并缓存当前请求的指令
     *
     */
    private void createGroupChat(Command command) {
        // These checks run on the calling thread. A null command or param, or an empty member
        // list, returns without sending anything or producing a response.
        if (command == null || command.param == null) {
            return;
        }
        List<ContactUserBean> userBeans = MapParamUtils.getValue(command.param, "groupMemberList");
        if (ListUtils.isEmpty(userBeans)) {
            return;
        }
        runInWorkThread(() -> {
            // 新群名称，由自己的名称和最前面的两个成员的名称拼接起来
            StringBuilder sb = new StringBuilder();
            // 先用自己的昵称
            TbContactInfo myInfo = CacheManager.getInstance().getContactInfo(mPin, mPin, false);
            // The user's own name leads the group name. If the own contact is not in the cache,
            // the name starts with the separator instead.
            if (myInfo != null) {
                ContactUserBean myBean = new ContactUserBean();
                myBean.fill(myInfo);
                sb.append(getNameWithCreateGroup(myBean));
            }
            List<GroupMemberEntity> memberEntityList = new ArrayList<>();
            int size = userBeans.size();
            for (int i = 0; i < size; i++) {
                ContactUserBean bean = userBeans.get(i);
                // Only the first two members add to the name, and only they are refreshed from the
                // cache; fill is called on the caller's own bean objects. For example, self A with
                // members B, C and D gives the name A、B、C, while all three members become
                // invitees.
                if (i < 2) {
                    // 更新名称
                    TbContactInfo info = CacheManager.getInstance().getContactInfo(this.mPin, bean.getSessionKey(), true);
                    sb.append("、");
                    // 使用数据库实时信息为准
                    if (info != null) {
                        bean.fill(info);
                    }
                    sb.append(getNameWithCreateGroup(bean));
                }
                // 更新邀请列表
                GroupMemberEntity entity = new GroupMemberEntity();
                entity.app = bean.getUserApp();
                entity.pin = bean.getUserPin();
                // Every member, not just the first two, becomes an invitee. Each is named with the
                // same employee name, nickname, pin fallback that builds the group name.
                entity.nickName = getNameWithCreateGroup(bean);
                memberEntityList.add(entity);
            }
            // 命令体
            TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
            // 群名称过长时截断
            String str = sb.toString();
            // Strings of 40 or more characters are cut to their first 39. A 45-character name
            // keeps 39 characters, and a name of exactly 40 also keeps 39, while a 39-character
            // name stays whole.
            body.name = str.length() >= 40 ? str.substring(0, 39) : str;
            body.modifyFiled = 1;
            body.invitees = memberEntityList;
            // Sent with an empty group id. The success reply arrives as notify_group_set_result.
            Packet packet = IMLogic.getInstance().getGroupChatApi().sendGroupSet(mPin, "", body);
            putCommand(packet.id, command);
            sendDelayedMessage(GROUP_CREATE, packet.id);
        });
    }

    /**
     * 按员工名、昵称、pin 的顺序，获取用户能看到的姓名，专用于创建群聊
     */
    private String getNameWithCreateGroup(ContactUserBean bean) {
        // Each source is used only if it is non-empty. A null bean gives an empty string, and the
        // pin is returned even if it is itself empty.
        if (bean == null) {
            return "";
        }
        if (!TextUtils.isEmpty(bean.getEmployeeName())) {
            return bean.getEmployeeName();
        }
        if (!TextUtils.isEmpty(bean.getNickname())) {
            return bean.getNickname();
        }
        return bean.getUserPin();
    }

    /**
     * 向服务器发送加群的数据包，并缓存当前请求的指令
     *
     */
    private void addGroup(Command command) {
        if (command == null || command.param == null) {
            return;
        }
        runInWorkThread(() -> {
            // The param is cast to a raw Map. gid is read directly from the map rather than
            // through MapParamUtils, so no conversion or default applies to it.
            Map map = (Map) command.param;
            String gid = (String) map.get("gid");
            String nickName = MapParamUtils.getValue(map, "nickName");
            String sCode = MapParamUtils.getValue(map, "sCode");
            String notice = MapParamUtils.getValue(map, "notice");
            String reason = MapParamUtils.getValue(map, "reason");
            int codeApp = MapParamUtils.getValue(map, "codeApp");
            int qrVersion = MapParamUtils.getValue(map, "qrV");
            String encrypt = MapParamUtils.getValue(map, "encrypt");
            String source = MapParamUtils.getValue(map, "source");
            Packet packet = IMLogic.getInstance().getGroupChatApi().sendGroupIn(mPin, gid, nickName, sCode, notice, reason, codeApp, qrVersion, encrypt, source);
            putCommand(packet.id, command);
            // The join's success arrives as notify_group_in, and its failure arrives with type
            // group_in.
            sendDelayedMessage(GROUP_IN, packet.id);
        });
    }

    /**
     * 分发解散群的结果
     */
    private void dispatchGroupDeleted(Bundle data) {
        // A bundle that fails the check for this pin is ignored. Its timeout stays pending, so the
        // request ends later through onHandleMessage.
        if (!BundleUtils.checkBundleValid(mPin, data)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(data);
        Command command = getCommand(packetId);
        // Cancelling the timeout before replying keeps onHandleMessage from sending a second,
        // failed response for the same id.
        removeDelayMessage(GROUP_DELETE, packetId);
        sendDelGroupResult(command,
                true,
                (TcpDownGroupDelete.Info) BundleUtils.getData(data),
                null);
    }

    private void dispatchAddGroupData(Bundle data) {
        if (!BundleUtils.checkBundleValid(mPin, data)) {
            return;
        }

        // A missing payload returns before the timeout is cancelled, so the request later ends as
        // a time-out failure.
        Object groupList = data.getSerializable("bundle_key_data");
        if (groupList == null) {
            return;
        }
        String packetId = BundleUtils.getPacketId(data);
        removeDelayMessage(GROUP_IN, packetId);
        Command command = getCommand(packetId);
        sendGroupInResult(
                command,
                true,
                "",
                (GroupBean) groupList);
    }

    private void dispatchCreateGroupData(Bundle data) {
        if (!BundleUtils.checkBundleValid(mPin, data)) {
            return;
        }

        // The same rule applies here: without a payload, only the timeout ends the create request.
        Object groupList = data.getSerializable("bundle_key_data");
        if (groupList == null) {
            return;
        }
        String packetId = BundleUtils.getPacketId(data);
        removeDelayMessage(GROUP_CREATE, packetId);
        Command command = getCommand(packetId);
        sendGroupSetResult(
                command,
                true,
                null,
                (TcpDownGroupSet.GroupSetResult) groupList);
    }

    /**
     * 转让群主结果回包
     *
     */
    private void handleTransferResult(Bundle data) {
        if (!BundleUtils.checkBundleValid(mPin, data)) {
            return;
        }

        String packetId = BundleUtils.getPacketId(data);
        removeDelayMessage(TRANSFER_GROUP_OWNER, packetId);
        Command command = getCommand(packetId);
        // No payload is read for a transfer; success alone is reported.
        sendTransferResult(command, true, null);
    }

    /**
     * 修改群口令回包
     *
     */
    private void handleUpdateSCodeResult(Bundle data) {
        if (!BundleUtils.checkBundleValid(mPin, data)) {
            return;
        }

        String packetId = BundleUtils.getPacketId(data);
        Command command = getCommand(packetId);
        removeDelayMessage(GROUP_SET_S_CODE, packetId);
        // Like the transfer, a sCode change reports success with no data.
        sendSCodeResult(command, true, null);
    }

    /**
     * 修改群公告回包
     *
     */
    private void handleGroupNoticeResult(Bundle data) {
        if (!BundleUtils.checkBundleValid(mPin, data)) {
            return;
        }
        //用于凭证区别每一条请求包结果
        String packetId = BundleUtils.getPacketId(data);
        Command command = getCommand(packetId);
        removeDelayMessage(GROUP_SET_NOTICE, packetId);
        sendNoticeResult(command, true, null);
    }

    /**
     * 修改群名称回包
     *
     */
    private void handleGroupNameResult(Bundle data) {
        if (!BundleUtils.checkBundleValid(mPin, data)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(data);
        Command command = getCommand(packetId);
        removeDelayMessage(GROUP_SET_NAME, packetId);
        // The bundle payload is cast to TbGroupChatInfo and returned as the success data.
        sendGroupNameResult(command, true, (TbGroupChatInfo) BundleUtils.getData(data), null);
    }

    /**
     * 发送加群结果
     *
     */
    private void sendGroupInResult(final Command command,
                                   final boolean success,
                                   final String message,
                                   final GroupBean bean) {
        // If no command is stored for the id, a new command with the operation's name is created,
        // so a response is still sent under that name.
        final Command cmd = command == null ? Command.create("group-chat-in") : command;
        // Join results are posted to the main thread. The transfer, sCode, notice, name and delete
        // senders call send directly on whatever thread delivered the reply or timeout.
        runInMainThread(() -> send(Response.create(cmd, success ? ResponseUtils.succeed(bean) : ResponseUtils.failed(message))));
    }

    /**
     * 发送转让群主结果
     */
    private void sendTransferResult(final Command command,
                                    final boolean success,
                                    final String message) {
        final Command cmd = command == null ? Command.create("transfer-group-owner") : command;
        // A null message on success is never read, because only the failed branch uses it.
        send(Response.create(cmd, success ? ResponseUtils.succeed() : ResponseUtils.failed(message)));
    }

    /**
     * 发送修改群口令结果
     *
     */
    private void sendSCodeResult(final Command command,
                                 final boolean success,
                                 final String message) {
        final Command cmd = command == null ? Command.create("update-group-s-code") : command;
        send(Response.create(cmd, success ? ResponseUtils.succeed() : ResponseUtils.failed(message)));
    }

    /**
     * 发送修改群公告回包
     *
     */
    private void sendNoticeResult(final Command command,
                                  final boolean success,
                                  final String message) {
        final Command cmd = command == null ? Command.create("modify-group-chat-notice") : command;
        send(Response.create(cmd, success ? ResponseUtils.succeed() : ResponseUtils.failed(message)));
    }

    /**
     * 发送修改群名结果
     *
     */
    private void sendGroupNameResult(final Command command,
                                     final boolean success,
                                     final TbGroupChatInfo info,
                                     final String message) {
        final Command cmd = command == null ? Command.create("modify-group-chat-name") : command;
        send(Response.create(cmd, success ? ResponseUtils.succeed(info) : ResponseUtils.failed(message)));
    }

    /**
     * 发送解散群聊结果
     *
     */
    private void sendDelGroupResult(final Command command,
                                    final boolean success,
                                    final TcpDownGroupDelete.Info info,
                                    final String message) {
        final Command cmd = command == null ? Command.create("del-group-chat") : command;
        // Success carries the delete info from the event bundle. Failures from onPacketReceived
        // and onHandleMessage pass null info with a message.
        send(Response.create(cmd, success ? ResponseUtils.succeed(info) : ResponseUtils.failed(message)));
    }


    /**
     * 发送创建群聊结果
     *
     */
    private void sendGroupSetResult(final Command command,
                                    final boolean success,
                                    final String message,
                                    final TcpDownGroupSet.GroupSetResult result) {
        final Command cmd = command == null ? Command.create("create-group-chat") : command;
        // Like sendGroupInResult, this posts to the main thread, because the create result reaches
        // here from event callbacks and timeouts.
        runInMainThread(() -> send(Response.create(cmd, success ? ResponseUtils.succeed(result) : ResponseUtils.failed(message))));
    }

    @Override
    protected boolean onHandleMessage(@NonNull Message msg) {
        // Each message here is a timeout scheduled by sendDelayedMessage, with the packet id in
        // obj. It fires only if no reply cancelled it first.
        String packetId = (String) msg.obj;
        //取消后续处理
        removeDelayMessage(msg.what, packetId);
        Command command = getCommand(packetId);
        // Each known code yields a failed response with the message time out. An unknown code
        // sends nothing.
        switch (msg.what) {
            case GROUP_IN:
                sendGroupInResult(command, false, "time out", null);
                break;
            case GROUP_CREATE:
                sendGroupSetResult(command, false, "time out", null);
                break;
            case TRANSFER_GROUP_OWNER:
                sendTransferResult(command, false, "time out");
                break;
            case GROUP_SET_S_CODE:
                sendSCodeResult(command, false, "time out");
                break;
            case GROUP_SET_NOTICE:
                sendNoticeResult(command, false, "time out");
                break;
            case GROUP_SET_NAME:
                sendGroupNameResult(command, false, null, "time out");
                break;
            case GROUP_DELETE:
                sendDelGroupResult(command, false, null, "time out");
                break;
        }

        return false;
    }

    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage message, Bundle data) {
        // 错误回包处理
        if (message.type.equals("failure")) {
            if (!(message.body instanceof TcpDownFailure.Body)) {
                return;
            }
            String packetId = message.id;
            Command command = getCommand(packetId);
            TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
            // Only join, admin-set and delete failures are matched. Failure types for create,
            // sCode, notice or name are not matched here, so those requests end through their
            // success event or their timeout.
            String type = body.type;
            // 加群
            if (TextUtils.equals(type, "group_in")) {
                removeDelayMessage(GROUP_IN, packetId);
                sendGroupInResult(command, false, body.msg, null);
                return;
            }

            // 管理员设置
            if (TextUtils.equals(type, "group_admin_set")) {
                removeDelayMessage(TRANSFER_GROUP_OWNER, packetId);
                sendTransferResult(command, false, body.msg);
                return;
            }

            // 解散群
            if (TextUtils.equals(type, "group_delete")) {
                removeDelayMessage(GROUP_DELETE, packetId);
                sendDelGroupResult(command, false, null, body.msg);
            }
        }
    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage message, Bundle data) {

    }

    @Override
    public void onEventNotify(ICoreContext context, String event, Bundle data) {
        // 返回解散群结果
        if (TextUtils.equals(event, "notify_group_delete_result")) {
            dispatchGroupDeleted(data);
            return;
        }

        // 返回加群的逻辑
        // 返回创建群的结果
        // 返回转出群主的结果
        // 返回修改群口令的结果
        // 返回修改群公告的结果
        // 返回修改群名的结果
        if (TextUtils.equals(event, "notify_group_in")) {
            dispatchAddGroupData(data);
        } else if (TextUtils.equals(event, "notify_group_set_result")) {
            dispatchCreateGroupData(data);
        } else if (TextUtils.equals(event, "notify_group_admin_set_result")) {
            handleTransferResult(data);
        } else if (TextUtils.equals(event, "notify_group_set_s_code_result")) {
            handleUpdateSCodeResult(data);
        } else if (TextUtils.equals(event, "notify_group_set_notice_result")) {
            handleGroupNoticeResult(data);
        } else if (TextUtils.equals(event, "notify_group_set_name_result")) {
            handleGroupNameResult(data);
        }
    }
}
