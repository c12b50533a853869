/*
 * Serves single-chat and group-chat commands for one account pin, and relays chat events from the
 * IM logic layer to listeners. init registers the loader as a message receiver and destroy removes
 * it, so events arrive only between those two calls. The clear-history and read-all commands do
 * their database and network work on a worker thread. Each then answers the same command through
 * sendResult with success or failure. Incoming events are first filtered by pin. New messages get
 * user and reply info filled in before being posted on the main thread, and read-state changes are
 * forwarded as they come.
 */
package com.jd.sdk.imlogic.interf.loader.chatting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownEvent;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadTask;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 单聊、群聊消息数据加载
 */
public class ChatMessageLoader extends DataLoader implements Document, IMessageReceiver {

    public ChatMessageLoader(String pin) {
        super(pin);
    }

    /**
     * Pairs with init; after removal IMLogic no longer holds this loader as a receiver.
     */
    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean execute(Command command) {
        // Returns true only for the two command names below; any other command returns false and
        // is left unhandled here.
        if (command.equals("clear-chat-history")) {
            clearChatHistory(command);
            return true;
        } else if (command.equals("read-all-chat-messages")) {
            readAllMessage(command);
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * Expects command.param to be a Map holding "sessionKey". A null param returns at once, and
     * the command never gets a response.
     */
    private void clearChatHistory(Command command) {
        Serializable param = command.param;
        if (param == null) {
            return;
        }
        final Map map = (Map) param;
        final String sessionKey = (String) map.get("sessionKey");
        ThreadTask<Boolean> task = new ThreadTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Exception {
                // Messages are cleared before the session's last-message record, so that record
                // matches the now-empty history. A session with no such record skips the update
                // and still counts as success.
                ChatMessageDao.clearChatMessages(mPin, sessionKey);
                //同步清空会话的最后一条消息
                TbLastMessage lastMessage = LastMessageDao.findBySessionKey(mPin, sessionKey);
                if (lastMessage != null) {
                    lastMessage.clearLastMsg(lastMessage);
                    LastMessageDao.updateWithTransaction(mPin, lastMessage);
                }
                return true;
            }

            @Override
            public void onOperationFailed(Exception e) {
                super.onOperationFailed(e);
                // Failure is answered with false, explicitly switched to the main thread before
                // sending.
                runInMainThread(() -> sendResult(command, false));
            }

            @Override
            public void onSuccess(Boolean result) {
                sendResult(command, result);
            }
        };
        runInWorkThread(task);
    }

    /**
     * 已读全部
     */
    private void readAllMessage(Command command) {
        // Takes no parameters and acts on every stored message of mPin.
        ThreadTask<Boolean> task = new ThreadTask<Boolean>() {
            @Override
            public void onOperationFailed(Exception e) {
                super.onOperationFailed(e);
                runInMainThread(() -> sendResult(command, false));
            }

            @Override
            public Boolean doInBackground() throws Exception {
                // The local read state is updated before the server is told. If the database call
                // throws, sendReadAllMsg is never reached and the command is answered with false.
                ChatMessageDao.updateAllChatMessageRead(mPin);
                IMLogic.getInstance().getChatApi().sendReadAllMsg(mPin);
                return true;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                sendResult(command, aBoolean);
            }
        };

        runInWorkThread(task);
    }

    /**
     * A true result sends ResponseUtils.succeed(). A false result sends ResponseUtils.failed with
     * an empty message under the same command.
     */
    private void sendResult(Command command, boolean result) {
        HashMap body = ResponseUtils.succeed();
        Response response = Response.create(command, result ? body : ResponseUtils.failed(""));
        send(response);
    }

    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object storage) {

    }

    @Override
    public void onEventNotify(ICoreContext iCoreContext, String event, Bundle bundle) {
        // Bundles that fail checkBundleValid for mPin are dropped, so events belonging to another
        // account produce nothing here. Event names other than the two below are also ignored.
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        if (TextUtils.equals("notify_new_chat_msg_come", event)) {
            newChatMessageCome(bundle);
            //接收到新消息
        }  else if (TextUtils.equals("notify_message_do_read_change", event)) {
            //消息已读变化
            sendMsgDoReadChange(bundle);
        }
    }

    /**
     * 新消息
     */
    private void newChatMessageCome(Bundle bundle) {
        // The message is read from "bundle_key_data". When it is absent, no notification is sent.
        TbChatMessage msg = (TbChatMessage) bundle.getSerializable("bundle_key_data");
        if (msg == null) {
            return;
        }
        // ChatUtils.isGroupChat on msg.gid chooses the branch, and both branches run the same two
        // ChatUtils fills.
        if (ChatUtils.isGroupChat(msg.gid)) {
            handleGroupChat(msg);
        } else {
            handleSingleChat(msg);
        }
        // Enrichment finishes before the response is posted, so listeners receive the message with
        // user and reply info already filled.
        sendMessageCome(msg);
    }

    private void handleSingleChat(TbChatMessage msg) {
        //用户信息
        ChatUtils.fillUserInfo(msg);
        //引用消息
        ChatUtils.fillReplyInfo(msg);
    }

    private void handleGroupChat(TbChatMessage msg) {
        //用户信息
        ChatUtils.fillUserInfo(msg);
        //引用消息
        ChatUtils.fillReplyInfo(msg);
    }

    /**
     * Posts an unsolicited response under a freshly created "notify-new-chat-message-come" command
     * rather than answering a request.
     */
    private void sendMessageCome(@NonNull TbChatMessage msg) {
        runInMainThread(() -> {
            HashMap body = ResponseUtils.succeed(msg);
            Response response = Response.create(Command.create("notify-new-chat-message-come"), body);
            send(response);
        });
    }

    /**
     * The cast of the payload to TcpDownEvent.Body sits inside the try, so a wrong or missing
     * payload is logged instead of thrown on the main thread.
     */
    private void sendMsgDoReadChange(@NonNull Bundle bundle) {
        runInMainThread(() -> {
            try {
                HashMap body = ResponseUtils.succeed((TcpDownEvent.Body) bundle.getSerializable("bundle_key_data"));
                Response response = Response.create(Command.create("do-read-message-change"), body);
                send(response);
            } catch (Exception e) {
                LogUtils2.error(TAG, "sendMsgDoReadChange failed", e);
            }
        });
    }

    /**
     * Packet callbacks are empty; this loader reacts only to onEventNotify events.
     */
    @Override
    public void onPacketReceived(ICoreContext coreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }

    @Override
    public void onPacketSent(ICoreContext coreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }
}
