/*
 * Turns group-setting commands (mute everyone, searchability, admin-only invites) into group chat
 * API requests and reports each outcome back as a Response. execute dispatches a Command to a
 * worker-thread method that sends the request, stores the Command under the returned packet or
 * message id, and schedules a delayed message carrying that id. A success notification in
 * onEventNotify or a failure packet in onPacketReceived cancels the delayed message and replies.
 * If the delayed message fires first, onHandleMessage replies with a failure. init must run before
 * results can arrive, since it registers this object as a message receiver; destroy unregisters
 * it.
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
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.utils.BundleUtils;

/**
 * 群管理逻辑
 */
public class GroupManageLoader extends DataLoader implements Document, IMessageReceiver {
    /**
     * Each request's delayed message uses one of these what codes, so the cancel in a result
     * handler and the branch in onHandleMessage match the right kind of request.
     */
    private static final int WHAT_MODIFY_FORBID_ALL = 1;
    private static final int WHAT_MODIFY_GROUP_CAN_SEARCH = 2;
    private static final int WHAT_MODIFY_GROUP_ONLY_ADMIN_CAN_INVITE = 3;

    public GroupManageLoader(String weChatId) {
        super(weChatId);
    }

    /**
     * A missing or empty gid returns before anything is sent, so no Command is stored and no
     * response of any kind is sent.
     */
    private void canSearch(Command protocol) {
        runInWorkThread(() -> {
            String gid = MapParamUtils.getValue(protocol, "gid", "");
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            // Reads the flag with no default, unlike gid, so the command is expected to carry
            // isCanSearched.
            boolean canSearch = MapParamUtils.getValue(protocol, "isCanSearched");
            Packet packet = IMLogic.getInstance().getGroupChatApi().updateGroupCanSearch(mPin, gid, canSearch);
            // The Command is keyed by the packet id so that a later notification carrying that id
            // can find the request to answer.
            putCommand(packet.id, protocol);
            // Schedules a delayed message carrying the packet id; if no result cancels it first,
            // onHandleMessage reports this request as failed.
            sendDelayedMessage(WHAT_MODIFY_GROUP_CAN_SEARCH, packet.id);
        });
    }

    private void forbidAll(Command protocol) {
        runInWorkThread(() -> {
            String gid = MapParamUtils.getValue(protocol, "gid", "");
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            boolean forbidALl = MapParamUtils.getValue(protocol, "isForbidAll");
            // 禁言全体, 等待发送结果
            String msgId = IMLogic.getInstance().getGroupChatApi().sendGroupBannedPost(mPin, gid, forbidALl);
            // Here the key is the id returned by sendGroupBannedPost rather than a Packet's id;
            // onPacketReceived looks up banned-post failures by msg.id, so the two must match.
            putCommand(msgId, protocol);
            sendDelayedMessage(WHAT_MODIFY_FORBID_ALL, msgId);
        });
    }

    /**
     * Returns early when BundleUtils.checkBundleValid rejects the bundle for mPin, leaving the
     * pending delayed message in place.
     */
    private void handleForbidResult(Bundle bundle) {
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(bundle);
        Command command = getCommand(packetId);
        // 设置成功了，因为会有延迟收到消息
        removeDelayMessage(WHAT_MODIFY_FORBID_ALL, packetId);
        // Cancelling before replying keeps the delayed message from later sending a second, failed
        // response for the same packet id.
        sendForbidResult(command, true);
    }

    private void handleOnlyAdminInviteResult(Bundle bundle) {
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(bundle);
        Command command = getCommand(packetId);
        // 设置成功了，因为会有延迟收到消息
        removeDelayMessage(WHAT_MODIFY_GROUP_ONLY_ADMIN_CAN_INVITE, packetId);
        sendOnlyAdminInviteResult(command, true);
    }

    private void handleSearchableResult(Bundle bundle) {
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        String packetId = BundleUtils.getPacketId(bundle);
        Command command = getCommand(packetId);
        // 设置成功了，因为会有延迟收到消息
        removeDelayMessage(WHAT_MODIFY_GROUP_CAN_SEARCH, packetId);
        sendSearchableResult(command, true);
    }

    private void onlyAdminCanInvite(Command protocol) {
        runInWorkThread(() -> {
            String gid = MapParamUtils.getValue(protocol, "gid", "");
            if (TextUtils.isEmpty(gid)) {
                return;
            }
            // The isAdminOnly flag is passed to updateGroupInvite as close.
            boolean close = MapParamUtils.getValue(protocol,"isAdminOnly");
            Packet packet = IMLogic.getInstance().getGroupChatApi().updateGroupInvite(mPin, gid, close);
            putCommand(packet.id, protocol);
            sendDelayedMessage(WHAT_MODIFY_GROUP_ONLY_ADMIN_CAN_INVITE, packet.id);
        });
    }

    /**
     * When getCommand finds nothing for the id, a new Command of the matching name is created so a
     * response is still sent; the failed case carries an empty reason.
     */
    private void sendForbidResult(Command protocol, boolean succeeded) {
        if (protocol == null) {
            protocol = Command.create("modify-forbid-all");
        }
        send(Response.create(protocol, succeeded ? ResponseUtils.succeed() : ResponseUtils.failed("")));
    }

    private void sendOnlyAdminInviteResult(Command protocol, boolean succeeded) {
        if (protocol == null) {
            protocol = Command.create("modify-group-can-searched");
        }
        send(Response.create(protocol, succeeded ? ResponseUtils.succeed() : ResponseUtils.failed("")));
    }

    private void sendSearchableResult(Command protocol, boolean succeeded) {
        if (protocol == null) {
            protocol = Command.create("modify-group-can-searched");
        }
        send(Response.create(protocol, succeeded ? ResponseUtils.succeed() : ResponseUtils.failed("")));
    }

    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    /**
     * Returns true when the command name matches one of the handled names; any other command
     * returns false.
     */
    @Override
    public boolean execute(Command protocol) {
        if (protocol.equals("modify-forbid-all")) {
            // 禁言
            forbidAll(protocol);
            return true;
        }
        if (protocol.equals("modify-group-can-searched")) {
            // 群可搜索
            canSearch(protocol);
            return true;
        }
        if (protocol.equals("modify-group-can-searched")) {
            onlyAdminCanInvite(protocol);
            return true;
        }

        return false;
    }

    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public boolean addStorage(Object store) {
        return false;
    }

    @Override
    public void removeStorage(Object store) {

    }

    @Override
    public void onEventNotify(ICoreContext context, String type, Bundle data) {
        // Each notification type goes to its own handler; a type that matches none is ignored.
        if (TextUtils.equals(type, "notify_group_banned_post_result")) {
            // 禁言结果
            handleForbidResult(data);
        } else if (TextUtils.equals(type, "notify_group_set_can_search_result")) {
            // 群可搜索
            handleSearchableResult(data);
        } else if (TextUtils.equals(type, "notify_group_set_approval_result")) {
            handleOnlyAdminInviteResult(data);
        }
    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage msg, Bundle bundle) {

    }

    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage msg, Bundle bundle) {
        // 消息事件：失败
        if (TextUtils.equals("failure", msg.type)) {
            // Only failure packets whose body type is group_banned_post are answered here; for
            // other setting requests, the delayed message produces the failure reply.
            TcpDownFailure.Body body = (TcpDownFailure.Body) msg.body;
            if (body != null) {
                String type = body.type;
                if (type != null) {
                    String packetId = msg.id;
                    // For example, a mute request stored under id m1 that gets a failure packet
                    // with id m1 has its delayed message cancelled and is answered with failed.
                    if ("group_banned_post".equals(type)) {
                        // 禁言失败
                        Command command = getCommand(packetId);
                        removeDelayMessage(WHAT_MODIFY_FORBID_ALL, packetId);
                        sendForbidResult(command, false);
                    }
                }
            }
        }
    }

    /**
     * Runs when a delayed message was not cancelled in time; msg.obj holds the id given to
     * sendDelayedMessage.
     */
    @Override
    protected boolean onHandleMessage(@NonNull Message msg) {
        String packetId = (String) msg.obj;
        // Removes any remaining delayed message for this what code and id before the failure
        // reply, so it is not reported again.
        removeDelayMessage(msg.what, packetId);
        Command command = getCommand(packetId);
        if (msg.what == WHAT_MODIFY_FORBID_ALL) {
            sendForbidResult(command, false);
        } else if (msg.what == WHAT_MODIFY_GROUP_CAN_SEARCH) {
            sendSearchableResult(command, false);
        } else if (msg.what == WHAT_MODIFY_GROUP_ONLY_ADMIN_CAN_INVITE) {
            sendOnlyAdminInviteResult(command, false);
        }

        // After the failure reply, the message is passed to the DataLoader implementation.
        return super.onHandleMessage(msg);
    }
}
