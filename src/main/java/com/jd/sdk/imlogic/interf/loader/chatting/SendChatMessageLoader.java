/*
 * Turns send-chat-message commands into outgoing chat messages and reports their progress back as
 * responses. Each command's params pick a send strategy on the shared SendChatMessageContext,
 * whose listener relays start, upload progress and result callbacks to this loader. As a message
 * receiver, it also watches acks, failures, sent packets and packet timeouts for the loader's
 * mPin, and turns them into notify-chat-message-send-state responses. init must run before
 * execute, since init creates the context; destroy only unregisters the receiver.
 */
package com.jd.sdk.imlogic.interf.loader.chatting;

import android.os.Bundle;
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
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.repository.factory.FileMessageImpl;
import com.jd.sdk.imlogic.repository.factory.ImageMessageImpl;
import com.jd.sdk.imlogic.repository.factory.MergeForwardCardImpl;
import com.jd.sdk.imlogic.repository.factory.SendChatMessageContext;
import com.jd.sdk.imlogic.repository.factory.SendChatMessageListener;
import com.jd.sdk.imlogic.repository.factory.TemplateMessageImpl;
import com.jd.sdk.imlogic.repository.factory.TxtMessageImpl;
import com.jd.sdk.imlogic.repository.factory.VideoMessageImpl;
import com.jd.sdk.imlogic.repository.factory.VoiceMessageImpl;
import com.jd.sdk.imlogic.tracking.LogicTracker;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送聊天消息 Loader
 */
public class SendChatMessageLoader extends DataLoader implements Document, IMessageReceiver {
    /**
     * Created in init and reused for every send; each sendChatMessage call swaps its strategy
     * before sending, so it is null until init has run.
     */
    private SendChatMessageContext mSendContext;
    /**
     * 创建
     *
     * @param key Key
     */
    public SendChatMessageLoader( String key) {
        super(key);
    }

    @Override
    public void init() {
        // The context is built first because execute relies on it and would hit a null
        // mSendContext if called before init.
        initChatMsgContext();
        IMLogic.getInstance().addMessageReceiver(this);
    }

    private void initChatMsgContext() {
        mSendContext = new SendChatMessageContext();
        SendChatMessageListener mSendChatMessageListener = new SendChatMessageListener() {
            @Override
            public void onProgress(String msgId, int progress) {
                postUploadProgressData(msgId, progress);
            }

            @Override
            public void onStart(TbChatMessage messageBean) {
                setChatMessageValue(messageBean);
            }

            @Override
            public void onResult(String msgId, TbChatMessage bean, long mid, int resultState, int errorCode) {
                // errorCode 0 republishes the full message through setChatMessageValue, and
                // errorCode 1 only reports resultState with the mid and bUrl; any other code
                // produces no response.
                if (errorCode == 0) {
                    setChatMessageValue(bean);
                } else if (errorCode == 1) {
                    setSendStateValue(bean.myKey, bean.msgId, mid,  bean.bUrl,
                            resultState);
                }
            }
        };

        mSendContext.setSendChatMessageListener(mSendChatMessageListener);
    }


    @Override
    public boolean execute(Command cmd) {
        // Only this command name is handled here; returning false signals that the command was not
        // taken.
        if (cmd.equals("send-chat-message")) {
            sendChatMessage(cmd);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // Only unregisters the receiver; mSendContext and its listener are kept.
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean addStorage(Object object) {
        return false;
    }

    @Override
    public void removeStorage(Object object) {

    }

    @Override
    public void onEventNotify(ICoreContext context, String action, Bundle bundle) {
        // Events that fail BundleUtils validation against mPin are dropped before the action is
        // checked.
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        if (TextUtils.equals(action, "notify_packet_timeout")) {
            handleTimeOut(bundle);
        }
    }

    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage message, Bundle bundle) {
        if (message == null) {
            return;
        }
        // Packets that belong to another account key are ignored.
        if (!TextUtils.equals(message.mMyKey, mPin)) {
            return;
        }

        // 发送成功
        if (TextUtils.equals(message.type, "ack")) {
            TcpDownAck.Body body = (TcpDownAck.Body) message.body;
            // Acks for other packet types are ignored; a chat-message ack reports state 3 with the
            // server mid, leaving errorCode, message and timestamp unset.
            if (TextUtils.equals(body.type, "chat_message")) {
                setSendStateValue(message.mMyKey, message.id, body.mid, null, 3);
            }
        } else if (TextUtils.equals(message.type, "failure")) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
            if (TextUtils.equals(body.type, "chat_message")) {
                // The failure path reports state 4 and carries the server error code, message and
                // packet timestamp; mid -1 leaves the mid unset.
                setSendStateValue(message.mMyKey, message.id, -1, null,
                        4, body.code, body.msg, message.timestamp);
            }
        }
    }

    @Override
    public void onPacketSent(ICoreContext context, BaseMessage message, Bundle bundle) {
        if (message == null) {
            return;
        }
        if (!TextUtils.equals(message.mMyKey, mPin)) {
            return;
        }

        if (!TextUtils.equals(message.type, "chat_message")) {
            return;
        }
        // Only a chat message whose own sendState is 3 when sent is reported as state 4; any other
        // state passes silently.
        if (3 != message.sendState) {
            return;
        }
        setSendStateValue(message.mMyKey, message.id, -1, null, 4);
    }


    private void handleTimeOut(Bundle bundle) {
        // The timed-out packet travels in the bundle under bundle_key_data, and without it there
        // is nothing to report.
        if (bundle.getSerializable("bundle_key_data") == null) {
            return;
        }
        BaseMessage message = (com.jd.sdk.imcore.tcp.protocol.BaseMessage) bundle.getSerializable("bundle_key_data");
        if (!TextUtils.equals(message.type, "chat_message")) {
            return;
        }
        // Only a chat message still in state 3 is moved to state 4 and tracked as failed with code
        // -10.
        if (3 == message.sendState) {
            setSendStateValue(message.mMyKey, message.id, -1, null, 4);
            LogicTracker.eventSendMessageFailed(message.mMyKey, message.id,
                    -10, "time out");
        }
    }

    public void sendChatMessage(Command cmd) {
        // Checked on the caller's thread before any work is queued; cmd.param must be a Map
        // holding a ChatMessageParams under "params".
        if ((cmd == null) || (cmd.param == null)) {
            return;
        }
        runInWorkThread(() -> {
            Map<String, Object> map = (Map<String, Object>) cmd.param;
            ChatMessageParams params = (ChatMessageParams) map.get("params");

            if ((params == null) || (params.msgType == null)) {
                LogUtils2.error(TAG, ">>>>>e\uff1aparams is null!");
                return;
            }

            // An empty myKey defaults to this loader's mPin, so callers may omit the sender
            // account.
            if (TextUtils.isEmpty(params.myKey)) {
                params.myKey = mPin;
            }

            // The chosen strategy stays set on the shared context until the next command replaces
            // it. For example, msgType "template2" with nativeId "merge_forward" uses
            // MergeForwardCardImpl, and any other template2 uses TemplateMessageImpl.
            switch (params.msgType) {
                case "text":
                    mSendContext.setSendMessageStrategy(new TxtMessageImpl());
                    break;
                case "image":
                    mSendContext.setSendMessageStrategy(new ImageMessageImpl());
                    break;
                case "file":
                    mSendContext.setSendMessageStrategy(new FileMessageImpl());
                    break;
                case "voice":
                    mSendContext.setSendMessageStrategy(new VoiceMessageImpl());
                    break;
                case "video":
                    mSendContext.setSendMessageStrategy(new VideoMessageImpl());
                    break;
                case "template2":
                    if (TextUtils.equals(params.nativeId, "merge_forward")) {
                        mSendContext.setSendMessageStrategy(new MergeForwardCardImpl());
                    } else {
                        mSendContext.setSendMessageStrategy(new TemplateMessageImpl());
                    }
                    break;
                // An unknown msgType is logged and not sent.
                default:
                    LogUtils2.error(TAG, ">>>>>e\uff1aunknown msgType: " + params.msgType);
                    return;
            }
            // Sending goes through the context, whose listener later feeds onStart, onProgress and
            // onResult back into this loader.
            mSendContext.sendChatMessage(params);
        });
    }

    /**
     * Builds the state bean inside runInMainThread. A value of -1 for mid, errorCode or timestamp,
     * a null bUrl and an empty errorMsg each mean "leave unset". A timestamp of 0 is still set,
     * because any value above -1 passes.
     */
    private void setSendStateValue(String myKey, String msgId, long mid, String bUrl, int state,
                                   int errorCode, String errorMsg, long timestamp) {
        runInMainThread(() -> {
            MessageSendStateBean stateBean = new MessageSendStateBean();
            stateBean.setMyKey(myKey);
            stateBean.setMsgId(msgId);
            stateBean.setState(state);
            if (timestamp > -1) {
                stateBean.setTimestamp(timestamp);
            }
            if (mid != -1) {
                stateBean.setMid(mid);
            }
            if (bUrl != null) {
                stateBean.setUrl(bUrl);
            }
            if (errorCode != -1) {
                stateBean.setErrorCode(errorCode);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                stateBean.setErrorMsg(errorMsg);
            }

            // Every state change, whatever its source, goes out under this one command name.
            Command backCmd = Command.create("notify-chat-message-send-state");
            HashMap<String, Object> map = ResponseUtils.succeed(stateBean);

            send(Response.create(backCmd, map));
        });
    }

    private void setSendStateValue(String myKey, String msgId, long mid, String bUrl, int state) {
        // Short form for callers without error details: errorCode -1, errorMsg null and timestamp
        // -1 leave those fields unset.
        setSendStateValue(myKey, msgId, mid, bUrl, state, -1, null, -1);
    }

    private void setChatMessageValue(TbChatMessage chatMessage) {
        // User and reply details are filled in the task's background step before the message is
        // published.
        ThreadUtils2.runTask(new ThreadTask<TbChatMessage>() {
            @Override
            public TbChatMessage doInBackground() {
                ChatUtils.fillUserInfo(chatMessage);
                ChatUtils.fillReplyInfo(chatMessage);
                return chatMessage;
            }

            @Override
            public void onSuccess(TbChatMessage msg) {
                // The response reuses the request's command name, so the sent message reaches
                // listeners of send-chat-message rather than a notify command.
                Command backCmd = Command.create("send-chat-message");
                HashMap<String, Object> map = ResponseUtils.succeed(msg);
                Response response = Response.create(backCmd, map);
                SendChatMessageLoader.this.send(response);
            }
        });
    }

    private void postUploadProgressData(String msgId, int progress) {
        runInMainThread(() -> {
            // Progress is passed through unchanged with its msgId; no range check is made here.
            FileMsgBean progressBean = new FileMsgBean();
            progressBean.setMsgId(msgId);
            progressBean.setProgress(progress);

            Command backCmd = Command.create("notify-file-message-progress");
            HashMap<String, Object> map = ResponseUtils.succeed(progressBean);

            send(Response.create(backCmd, map));
        });
    }
}
