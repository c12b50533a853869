/*
 * Handles revoke-chat-message by sending a revoke packet for a group or single chat, storing the
 * command under the packet id and arming delayed message 1 as a timeout. An ack whose body type is
 * revoke_message cancels the timer and answers success with a RevokeResultTO. A matching failure
 * packet, or the timer firing, answers failure. Revokes pushed by the server as notify_down_revoke
 * are also turned into success responses, on a newly created command.
 */
package com.jd.sdk.imlogic.interf.loader.chatting;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.utils.BundleUtils;

public class RevokeMessageLoader extends DataLoader implements Document, IMessageReceiver {

    public RevokeMessageLoader(String myKey) {
        super(myKey);
    }

    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean execute(Command command) {
        // Only revoke-chat-message is taken; any other command returns false.
        if (command.equals("revoke-chat-message")) {
            revoke(command);
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext ctx, String eventName, Bundle bundle) {
        // A server-pushed revoke carries the message in the bundle; no command is passed, so
        // messageRevoked creates one.
        if (TextUtils.equals(eventName, "notify_down_revoke")) {
            TbChatMessage message = BundleUtils.getData(bundle);
            if (message == null) {
                return;
            }
            messageRevoked(null, message.msgId, message.sessionKey, message.revokeUserPin, message.revokeUserApp);
        }
    }

    @Override
    protected boolean onHandleMessage(@NonNull Message msg) {
        // When the timeout fires, the stored command is failed; if none is stored, revokeFailure
        // answers on a new command.
        String packetId = (String) msg.obj;
        Command command = getCommand(packetId);
        revokeFailure(command);
        return false;
    }

    @Override
    public void onPacketReceived(ICoreContext ctx, @NonNull BaseMessage message, Bundle bundle) {
        String type = message.type;
        if (TextUtils.equals("ack", type)) {
            TcpDownAck.Body body = (TcpDownAck.Body) message.body;
            // The ack body type is matched without regard to case.
            if (!"revoke_message".equalsIgnoreCase(body.type)) {
                return;
            }
            String packetId = message.id;
            // The ack arrived, so the timeout for this packet id is cancelled.
            removeDelayMessage(1, packetId);
            final String revokeUserPin;
            final String revokeUserApp;
            // The revoker's pin and app come from the ack's to field, or are empty strings when it
            // is absent.
            if (message.to != null) {
                revokeUserPin = message.to.pin;
                revokeUserApp = message.to.app;
            } else {
                revokeUserPin = "";
                revokeUserApp = "";
            }
            // The ack supplies the uuid as the revoked message id but no session key, so
            // sessionKey is null in results sent on this path.
            messageRevoked(getCommand(packetId), body.uuid, null, revokeUserPin, revokeUserApp);
        } else if (TextUtils.equals("failure", type)) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
            // Only failures whose body type is revoke_message cancel the timer and fail the stored
            // command.
            if (body != null && TextUtils.equals(body.type, "revoke_message")) {
                String packetId = message.id;
                removeDelayMessage(1, packetId);
                Command command = getCommand(packetId);
                revokeFailure(command);
            }
        }
    }

    @Override
    public void onPacketSent(ICoreContext ctx, @NonNull BaseMessage message, Bundle bundle) {

    }

    @Override
    public boolean addStorage(Object o) {
        return false;
    }

    @Override
    public void removeStorage(Object o) {
    }

    /**
     * 发送撤回消息通知
     * @param command iCommand对象
     * @param revokedMsgId 消息id
     * @param sessionKey 该消息所在session
     * @param revokeUserPin 撤回用户pin
     * @param revokeUserApp 撤回用户app
     */
    private void messageRevoked(
            Command command,
            String revokedMsgId,
            String sessionKey,
            String revokeUserPin,
            String revokeUserApp) {
        // A null command is replaced so that unsolicited revokes still reach listeners as
        // revoke-chat-message responses.
        if (command == null) {
            command = Command.create("revoke-chat-message");
        }
        RevokeResultTO data = new RevokeResultTO();
        data.mMyKey = mPin;
        data.revokedMsgId = revokedMsgId;
        data.sessionKey = sessionKey;
        data.revokeUserPin = revokeUserPin;
        data.revokeUserApp = revokeUserApp;
        send(Response.create(command, ResponseUtils.succeed(data)));
    }

    private void revoke(Command command) {
        // An empty msgId fails at once, and no packet is sent.
        String msgId = MapParamUtils.getValue(command, "msgId", "");
        if (TextUtils.isEmpty(msgId)) {
            revokeFailure(command);
            return;
        }
        String userPin = MapParamUtils.getValue(command, "userPin", "");
        String userApp = MapParamUtils.getValue(command, "userApp", "");
        String gid = MapParamUtils.getValue(command, "gid", "");
        long mid = MapParamUtils.getValue(command, "mid", (long) 0);
        // A non-empty gid selects the group overload; otherwise userPin and userApp name the peer.
        // mid defaults to 0.
        if (!TextUtils.isEmpty(gid)) {
            sendRevokeMessage(command, gid, msgId, mid);
        } else {
            sendRevokeMessage(command, userPin, userApp, msgId, mid);
        }
    }

    private void revokeFailure(Command command) {
        if (command == null) {
            command = Command.create("revoke-chat-message");
        }
        // Failure is answered with an empty message text.
        send(Response.create(command, ResponseUtils.failed("")));
    }

    private void sendRevokeMessage(Command command, String userPin, String userApp, String msgId, long mid) {
        // The command is stored under the returned packet id so that the ack, failure or timeout
        // handlers can find it.
        String packetId = IMLogic.getInstance().getChatApi().sendRevokeMessage(mPin, userPin, userApp, msgId, mid);
        putCommand(packetId, command);
        sendDelayedMessage(1, packetId);
    }

    private void sendRevokeMessage(Command command, String gid,String msgId, long mid) {
        // The group variant keeps the same storing order and timeout as the single-chat variant.
        String packetId = IMLogic.getInstance().getChatApi().sendRevokeMessage(mPin, gid, msgId, mid);
        putCommand(packetId, command);
        sendDelayedMessage(1, packetId);
    }
}
