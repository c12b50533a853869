/*
 * Sends a template message built from a native template id and its data list, with no upload step.
 * sendChatMessage runs inside a Runnable given to ThreadUtils2.execute and chooses forward
 * (sendType 3), resend (sendType 2 with a stored message) or first send. Resend and first send
 * both build a Template2MessageSendBean with a state-2 send-state record and end in sendMessage,
 * which saves the message and then calls sendTemplate2Message. Forwarding saves and sends the
 * factory's pair directly. Each path that sends reports state 2 with mid -1 and fromWhere 0.
 */
package com.jd.sdk.imlogic.repository.factory;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.bean.Template2MessageSendBean;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.List;

/**
 * 发送Template消息
 */
public class TemplateMessageImpl implements SendMessageStrategy {

    /**
     * Attaches a send-state record with state 2, keyed by the message's msgId and myKey.
     */
    private void fillStateSending(Template2MessageSendBean bean, TbChatMessage tbChatMessage) {
        MessageSendStateBean messageSendStateBean = new MessageSendStateBean();
        messageSendStateBean.setMsgId(tbChatMessage.msgId);
        messageSendStateBean.setMyKey(tbChatMessage.myKey);
        messageSendStateBean.setState(2);
        bean.setMessageSendStateBean(messageSendStateBean);
    }

    /**
     * 转发
     */
    private void forward(ChatMessageParams params, SendChatMessageListener callback) {
        Pair<TbChatMessage, BaseSendBean> pair = ChatMessageFactory.createForwardChatMessage(params);
        realForwardMsg(params, pair.first, pair.second, callback);
    }

    /**
     * real转发消息
     */
    private void realForwardMsg(ChatMessageParams params, TbChatMessage message, BaseSendBean bean, SendChatMessageListener callback) {
        // A null bean ends the forward silently: nothing is saved, sent or reported.
        if (bean == null) {
            return;
        }

        ChatMessageDao.saveOrUpdate(message.myKey, message);
        startSend(params, message, (Template2MessageSendBean) bean, callback);
    }

    /**
     * 重发
     */
    private void resend(ChatMessageParams params, SendChatMessageListener callback) {
        TbChatMessage chatMessage = params.chatMessage;

        Template2MessageSendBean template2MessageSendBean = new Template2MessageSendBean();
        // The template id is taken from the stored message's bNativeId, and the data is parsed
        // back from its JSON through a raw List cast.
        template2MessageSendBean.tNativeId = chatMessage.bNativeId;
        template2MessageSendBean.data = (List) ChatMessageFactory.templateDataFromJson(chatMessage);

        // The reset can come before the session key and state record, since those read only
        // sessionKey, msgId and myKey, which the reset leaves unchanged.
        resetWhenResend(chatMessage);

        template2MessageSendBean.setSessionKey(chatMessage.sessionKey);
        fillStateSending(template2MessageSendBean, chatMessage);

        sendMessage(params, template2MessageSendBean, chatMessage, callback);
    }

    /**
     * 重发时，重置状态
     */
    private void resetWhenResend(@NonNull TbChatMessage tbChatMessage) {
        // Sets state 2 and attachmentState 8 and restamps datetime and timestamp from
        // SyncTimeHelper's synced clock.
        tbChatMessage.state = 2;
        tbChatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync(); //重发
        tbChatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        tbChatMessage.attachmentState = 8;
    }

    /**
     * 首次发送
     */
    private void send(ChatMessageParams params, SendChatMessageListener callback) {
        Template2MessageSendBean template2MessageSendBean = new Template2MessageSendBean();
        template2MessageSendBean.tNativeId = params.nativeId;
        template2MessageSendBean.data = params.data;

        // The message is created from the filled bean. The sessionKey it receives is copied back
        // to the bean before the state record is attached.
        TbChatMessage tbChatMessage = ChatMessageFactory.createChatMessage(params, template2MessageSendBean);
        template2MessageSendBean.setSessionKey(tbChatMessage.sessionKey);
        fillStateSending(template2MessageSendBean, tbChatMessage);

        sendMessage(params, template2MessageSendBean, tbChatMessage, callback);
    }

    private void sendMessage(@NonNull ChatMessageParams chatMessageParams,
                             @NonNull Template2MessageSendBean template2MessageSendBean,
                             @NonNull TbChatMessage tbChatMessage,
                             SendChatMessageListener callback) {

        // Saving comes before the send call, so the message is stored before any listener result.
        ChatMessageDao.saveOrUpdate(tbChatMessage.myKey, tbChatMessage);
        startSend(chatMessageParams, tbChatMessage, template2MessageSendBean, callback);
    }

    private void startSend(ChatMessageParams params, TbChatMessage message, Template2MessageSendBean bean, SendChatMessageListener callback) {
        IMLogic.getInstance().getChatApi().sendTemplate2Message(
                params.myKey,
                params.chattingPin,
                params.chattingApp,
                params.chattingGid,
                bean);

        // The result is reported right after the API call returns, with mid fixed at -1 and
        // fromWhere 0.
        if (callback != null) {
            callback.onResult(params.msgType, message, -1, 2, 0);
        }
    }

    @Override
    public void sendChatMessage(ChatMessageParams params, SendChatMessageListener callback) {
        if (params == null) return;

        // All three paths run inside the Runnable handed to ThreadUtils2.execute.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                if (params.sendType == 3) { //转发
                    forward(params, callback);

                } else {
                    TbChatMessage tbChatMessage = params.chatMessage;
                    // sendType 2 without a stored message falls back to a first send.
                    if (params.sendType == 2 && tbChatMessage != null) { //重发
                        resend(params, callback);
                    } else {
                        send(params, callback);
                    }
                }
            }
        });
    }
}
