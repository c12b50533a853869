/*
 * Sends an image chat message along one of three paths chosen by params.sendType: 3 forwards an
 * existing message with no upload, 2 with a stored message resends it, and any other case builds a
 * new message. The non-forward paths save the message through ChatMessageDao and hand the send
 * bean to MessageBaseUploader. Only the uploader's onSuccess leads to startSend and the chat API
 * call. Results go to the listener with fromWhere 1, and upload progress is relayed unchanged.
 */
package com.jd.sdk.imlogic.repository.factory;

import androidx.core.util.Pair;

import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.chatting.MessageBaseUploader;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.utils.LogicImageUtils;

/**
 * 发送图片消息
 */
public class ImageMessageImpl implements SendMessageStrategy {

    /**
     * 转发消息逻辑处理
     */
    private void forwardMsg(ChatMessageParams params, TbChatMessage message, BaseSendBean bean, SendChatMessageListener callback) {
        // With no bean there is nothing to send, so the message is neither saved nor reported.
        if (bean == null) {
            return;
        }
        // Forwarding skips MessageBaseUploader entirely: the message is saved, announced through
        // onStart and sent straight away.
        ChatMessageDao.saveOrUpdate(message.myKey, message);
        if (callback != null) {
            callback.onStart(message);
        }
        startSend(params, message, (ImageMessageSendBean) bean, callback);
    }

    private void startSend(ChatMessageParams params, TbChatMessage message, ImageMessageSendBean bean, SendChatMessageListener callback) {
        // Reached from forwardMsg or from the uploader's onSuccess. The result is reported right
        // after the API call returns, as state 2 with mid fixed at -1.
        IMLogic.getInstance().getChatApi().sendImageMessage(params.myKey, params.chattingPin, params.chattingApp, params.chattingGid, bean);
        if (callback != null) {
            callback.onResult(params.msgType, message, -1, 2, 1);
        }
    }

    private void uploadImage(ChatMessageParams chatMessageParams, ImageMessageSendBean bean, SendChatMessageListener sendChatMessageListener) {
        // msgType is passed as the uploader's type key, and each uploader outcome is forwarded to
        // the listener, which may be null.
        MessageBaseUploader.upload(chatMessageParams.msgType, bean, new MessageBaseUploader.Callback() {
            @Override
            public void onStart(TbChatMessage message) {
                if (sendChatMessageListener != null) {
                    sendChatMessageListener.onStart(message);
                }
            }

            @Override
            public void onSuccess(TbChatMessage message, BaseSendBean sendBean) {
                // The uploader hands back the message and bean to send, and the bean is cast back
                // to the image type.
                startSend(chatMessageParams, message, (ImageMessageSendBean) sendBean, sendChatMessageListener);
            }

            @Override
            public void onFailure(TbChatMessage message) {
                if (sendChatMessageListener != null) {
                    // Failure and cancellation report the same result, state 4 with fromWhere 1,
                    // so the listener cannot tell them apart.
                    sendChatMessageListener.onResult(chatMessageParams.msgType, message, -1, 4, 1);
                }
            }

            @Override
            public void onCancel(TbChatMessage message) {
                if (sendChatMessageListener != null) {
                    sendChatMessageListener.onResult(chatMessageParams.msgType, message, -1, 4, 1);
                }
            }

            @Override
            public void onProgress(String localPath, int percent) {
                if (sendChatMessageListener != null) {
                    sendChatMessageListener.onProgress(localPath, percent);
                }
            }
        });
    }

    /**
     * 发送消息，图片消息有两种发送（上传然后发送；转发）
     */
    @Override
    public void sendChatMessage(ChatMessageParams params, SendChatMessageListener callback) {
        if (params == null) {
            return;
        }
        ImageMessageSendBean bean;
        TbChatMessage tbChatMessage;
        // For a forward, the factory's pair holds both the message and its send bean.
        if (params.sendType == 3) { //转发类型
            Pair<TbChatMessage, BaseSendBean> pair = ChatMessageFactory.createForwardChatMessage(params);
            forwardMsg(params, pair.first, pair.second, callback);

        } else { //发送
            TbChatMessage chatMessage = params.chatMessage;

            // A resend needs both sendType 2 and a stored message. sendType 2 with a null
            // chatMessage falls through to the first-send branch.
            if (params.sendType == 2 && chatMessage != null) { //重发
                //更新消息数据
                chatMessage.state = 2;
                chatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync(); //重发
                chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
                chatMessage.attachmentState = 8;

                //更新发送Bean
                bean = new ImageMessageSendBean();
                // The bean is rebuilt from the stored localPath with the original flag forced to
                // true, whatever was chosen on the first send.
                LogicImageUtils.setupImage(bean, chatMessage.localPath, true);
                bean.setSessionKey(chatMessage.sessionKey);

                MessageSendStateBean messageSendStateBean = new MessageSendStateBean();
                messageSendStateBean.setMsgId(chatMessage.msgId);
                messageSendStateBean.setMyKey(chatMessage.myKey);
                messageSendStateBean.setState(2);
                bean.setMessageSendStateBean(messageSendStateBean);

            } else { //第一次发
                bean = new ImageMessageSendBean();
                LogicImageUtils.setupImage(bean, params.localPath, params.original);
                // The message is created from the bean after setupImage has filled it, and its
                // sessionKey is then copied back onto the bean.
                tbChatMessage = ChatMessageFactory.createChatMessage(params, bean);
                bean.setSessionKey(tbChatMessage.sessionKey);
                // The send-state record ties the send to this message's msgId and myKey with state
                // 2.
                MessageSendStateBean messageSendStateBean = new MessageSendStateBean();
                messageSendStateBean.setMsgId(tbChatMessage.msgId);
                messageSendStateBean.setMyKey(tbChatMessage.myKey);
                messageSendStateBean.setState(2);
                bean.setMessageSendStateBean(messageSendStateBean);
                chatMessage = tbChatMessage;
            }
            // Both branches save before uploading, so the message is already stored even if the
            // upload later fails or is cancelled.
            ChatMessageDao.saveOrUpdate(chatMessage.myKey, chatMessage);
            //发图片消息，图片上传
            uploadImage(params, bean, callback);
        }
    }
}
