/*
 * Sends a merge-forward card: a template message whose data is uploaded as a file before it is
 * sent. sendChatMessage runs its work inside a Runnable given to ThreadUtils2.execute and picks
 * forward (sendType 3), resend (sendType 2 with a stored message) or first send. Forwarding saves
 * and sends at once. Resend and first send build a MergeForwardCardSendBean and upload it under
 * the merge_forward_card type; only on success do they save and call sendTemplate2Message. Results
 * use fromWhere 0, and the listener's onStart and onProgress are never called here.
 */
package com.jd.sdk.imlogic.repository.factory;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.chatting.MessageBaseUploader;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.MergeForwardCardSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.List;

/**
 * 发送合并转发
 */
public class MergeForwardCardImpl implements SendMessageStrategy {

    /**
     * Attaches a send-state record with state 2, keyed by the message's msgId and myKey.
     */
    private void fillStateSending(MergeForwardCardSendBean bean, TbChatMessage tbChatMessage) {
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
        // Without a bean, nothing is saved, sent or reported.
        if (bean == null) {
            return;
        }

        // Forwarded cards skip the upload step and are sent directly after saving.
        ChatMessageDao.saveOrUpdate(message.myKey, message);
        startSend(params, message, (MergeForwardCardSendBean) bean, callback);
    }

    /**
     * 重发
     */
    private void resend(ChatMessageParams params, SendChatMessageListener callback) {
        TbChatMessage chatMessage = params.chatMessage;

        MergeForwardCardSendBean bean = new MergeForwardCardSendBean();
        // The template id and data come from the stored message; the data is parsed back from its
        // JSON and stored through a raw List cast.
        bean.tNativeId = chatMessage.bNativeId;
        bean.data = (List) ChatMessageFactory.templateDataFromJson(chatMessage);
        bean.mTbChatMessage = chatMessage;

        // The reset acts on the same object that bean.mTbChatMessage references, so the upload and
        // the later save see state 2, attachmentState 8 and the new synced times.
        resetWhenResend(chatMessage);

        bean.setSessionKey(chatMessage.sessionKey);
        fillStateSending(bean, chatMessage);

        uploadMergeForwardFile(params, bean, callback);
    }

    /**
     * 重发时，重置状态
     */
    private void resetWhenResend(@NonNull TbChatMessage tbChatMessage) {
        // Used only by resend. It sets state 2 and attachmentState 8 and restamps datetime and
        // timestamp from SyncTimeHelper.
        tbChatMessage.state = 2;
        tbChatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync(); //重发
        tbChatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        tbChatMessage.attachmentState = 8;
    }

    /**
     * 首次发送
     */
    private void send(ChatMessageParams params, SendChatMessageListener callback) {
        MergeForwardCardSendBean bean = new MergeForwardCardSendBean();
        bean.tNativeId = params.nativeId;
        bean.data = params.data;
        bean.localPath = params.localPath;

        // createChatMessage receives a bean already filled with the template id, data and
        // localPath. localPath is then also set on the message itself.
        TbChatMessage tbChatMessage = ChatMessageFactory.createChatMessage(params, bean);

        tbChatMessage.localPath = params.localPath;

        bean.setSessionKey(tbChatMessage.sessionKey);
        bean.mTbChatMessage = tbChatMessage;
        fillStateSending(bean, tbChatMessage);

        uploadMergeForwardFile(params, bean, callback);
    }

    /**
     * 上传合并转发数据文件，不需要进度通知
     */
    private void uploadMergeForwardFile(ChatMessageParams params, MergeForwardCardSendBean bean, SendChatMessageListener callback) {
        // Neither path saves the message before the upload. It is written only in onSuccess, so a
        // failed or cancelled upload reports state 4 without any save here.
        MessageBaseUploader.upload("merge_forward_card", bean, new MessageBaseUploader.Callback() {
            @Override
            public void onStart(TbChatMessage message) {

            }

            @Override
            public void onSuccess(TbChatMessage message, BaseSendBean bean) {
                // The message handed back by the uploader is saved before the send call.
                ChatMessageDao.saveOrUpdate(message.myKey, message);
                startSend(params, message, (MergeForwardCardSendBean) bean, callback);
            }

            @Override
            public void onCancel(TbChatMessage message) {
                // Cancel and failure give the same result, state 4 with mid -1.
                callSendChatMessageResult(params, message, callback);
            }

            @Override
            public void onFailure(TbChatMessage message) {
                callSendChatMessageResult(params, message, callback);
            }

            @Override
            public void onProgress(String localPath, int percent) {

            }
        });
    }

    private void startSend(ChatMessageParams params, TbChatMessage message, MergeForwardCardSendBean bean, SendChatMessageListener callback) {
        IMLogic.getInstance().getChatApi().sendTemplate2Message(
                params.myKey,
                params.chattingPin,
                params.chattingApp,
                params.chattingGid,
                bean);

        if (callback != null) {
            // The result is reported right after the API call returns, as state 2 with mid -1 and
            // fromWhere 0.
            callback.onResult(params.msgType, message, -1, 2, 0);
        }
    }

    private void callSendChatMessageResult(ChatMessageParams params, TbChatMessage chatMessage, SendChatMessageListener callback) {
        if (callback != null) {
            callback.onResult(params.msgType, chatMessage, -1, 4, 0);
        }
    }

    @Override
    public void sendChatMessage(ChatMessageParams params, SendChatMessageListener callback) {
        if (params == null) return;

        // All three paths run inside the Runnable handed to ThreadUtils2.execute, which captures
        // params and callback as they stand.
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
