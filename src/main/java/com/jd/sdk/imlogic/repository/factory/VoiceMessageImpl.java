/*
 * Sends a voice chat message on a background thread by one of three paths. A forward is turned
 * into a plain text message and sent at once. A resend rebuilds a VoiceMessageSendBean from the
 * stored TbChatMessage, and a new send builds the bean from params and creates the message. Resend
 * and new send both save the message, upload the audio under the "voice" key, and on success pass
 * the bean to the chat API.
 */
package com.jd.sdk.imlogic.repository.factory;

import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.chatting.MessageBaseUploader;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.bean.VoiceMessageSendBean;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

/**
 * 语音消息
 */

public class VoiceMessageImpl implements SendMessageStrategy {

    /**
     * 转发 -- 该消息实体不支持转发
     */
    private void forward(ChatMessageParams params, SendChatMessageListener listener) {
        // 该消息不支持转发，转换成文本
        params.msgType = "text";
        // Forwarding changes the caller's params, so msgType now reads "text" and onResult
        // receives "text" as its first argument.
        params.txt = StringUtils.string(2131821052);
        // No send bean is passed. Unlike the other paths there is no upload and no onStart; the
        // message is saved and sent directly.
        TbChatMessage chatMessage = ChatMessageFactory.createChatMessage(params, null);
        ChatMessageDao.saveOrUpdate(params.myKey, chatMessage);
        IMLogic.getInstance().getChatApi().sendChatMessage(params.myKey, chatMessage);

        if (listener != null) {
            // Unlike the upload paths, the result carries the message's mid instead of -1, and 0
            // as the last argument.
            listener.onResult(params.msgType, chatMessage, chatMessage.mid, 2, 0);
        }
    }

    /**
     * 重发语音消息
     */
    private void resendVoiceMessage(TbChatMessage chatMessage, ChatMessageParams params, SendChatMessageListener listener) {
        // 更新消息状态
        chatMessage.state = 2;
        chatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync();
        chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        chatMessage.attachmentState = 8;
        // 创建SendBean
        String pathNew = chatMessage.localPath;
        VoiceMessageSendBean sendBean = new VoiceMessageSendBean();
        sendBean.path = pathNew;
        // Stored duration, size and format are reused unchanged with no recomputation from the
        // file, so a stored zero or null is sent as is.
        sendBean.duration = chatMessage.bDuration;
        sendBean.size = chatMessage.bSize;
        sendBean.format = chatMessage.bFileType;
        sendBean.setSessionKey(chatMessage.sessionKey);
        MessageSendStateBean sendStateBean = new MessageSendStateBean();
        sendStateBean.setMsgId(chatMessage.msgId);
        sendStateBean.setMyKey(chatMessage.myKey);
        sendStateBean.setState(2);
        sendBean.setMessageSendStateBean(sendStateBean);
        // The new state and fresh timestamps are written before the upload starts, so the stored
        // row shows the resend even if the upload fails.
        ChatMessageDao.saveOrUpdate(chatMessage.myKey, chatMessage);
        uploadVoiceFile(params, sendBean, listener);
    }

    /**
     * 原始发送语音消息
     *
     * @param params sendBean
     */
    private void sendVoiceMessage(ChatMessageParams params, SendChatMessageListener listener) {
        String pathNew = params.localPath;
        VoiceMessageSendBean sendBean = new VoiceMessageSendBean();
        sendBean.path = pathNew;
        sendBean.duration = params.duration;
        // Only the size is measured from the file; duration and format come from params as the
        // caller gave them.
        sendBean.size = FileManageUtils.getFileSize(pathNew);
        sendBean.format = params.format;

        // The message is created after the bean is filled because the factory takes the bean; its
        // session key and msgId are then copied back.
        TbChatMessage chatMessage = ChatMessageFactory.createChatMessage(params, sendBean);
        sendBean.setSessionKey(chatMessage.sessionKey);
        MessageSendStateBean sendStateBean = new MessageSendStateBean();
        sendStateBean.setMsgId(chatMessage.msgId);
        sendStateBean.setMyKey(chatMessage.myKey);
        sendStateBean.setState(2);
        sendBean.setMessageSendStateBean(sendStateBean);

        ChatMessageDao.saveOrUpdate(chatMessage.myKey, chatMessage);
        uploadVoiceFile(params, sendBean, listener);
    }

    /**
     * 消息发送
     *
     * @param params  sendBean
     * @param bean    语音发送body
     * @param listener 上传监听
     */
    private void startSend(ChatMessageParams params, TbChatMessage chatMessage, VoiceMessageSendBean bean, SendChatMessageListener listener) {
        // Reports status 2 right after passing the bean to the chat API, with -1 in place of an
        // id.
        IMLogic.getInstance().getChatApi()
                .sendVoiceMessage(params.myKey, params.chattingPin, params.chattingApp, params.chattingGid, bean);
        if (listener != null) {
            listener.onResult(params.msgType, chatMessage, -1L, 2, 1);
        }
    }

    /**
     * 上传语音文件
     *
     * @param params  sendBean
     * @param bean    语音发送body
     * @param listener 上传监听
     */
    private void uploadVoiceFile(ChatMessageParams params, VoiceMessageSendBean bean, SendChatMessageListener listener) {
        // Only a successful upload reaches startSend, so a failed or cancelled upload never sends
        // and instead reports status 4.
        MessageBaseUploader.upload("voice", bean, new MessageBaseUploader.Callback() {
            @Override
            public void onStart(TbChatMessage chatMessage) {
                if (listener != null) {
                    listener.onStart(chatMessage);
                }
            }

            @Override
            public void onProgress(String filePath, int progress) {
                if (listener != null) {
                    listener.onProgress(filePath, progress);
                }
            }

            @Override
            public void onSuccess(TbChatMessage chatMessage, BaseSendBean body) {
                startSend(params, chatMessage, (VoiceMessageSendBean) body, listener);
            }

            @Override
            public void onFailure(TbChatMessage message) {
                if (listener != null) {
                    listener.onResult(params.msgType, message, -1L, 4, 1);
                }
            }

            @Override
            public void onCancel(TbChatMessage message) {
                if (listener != null) {
                    listener.onResult(params.msgType, message, -1L, 4, 1);
                }
            }
        });
    }

    @Override
    public void sendChatMessage(ChatMessageParams params, SendChatMessageListener listener) {
        if (params == null) {
            return;
        }

        // The sendType checks and all file and database work run on the ThreadUtils2 executor, so
        // this method returns at once.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 过滤转发
                if (params.sendType == 3) {
                    forward(params, listener);
                    return;
                }

                // 重发消息
                TbChatMessage message = params.chatMessage;
                // sendType 2 with a null stored message falls back to a fresh send built from
                // params.localPath.
                if (params.sendType == 2 && message != null) {
                    resendVoiceMessage(message, params, listener);
                } else {
                    sendVoiceMessage(params, listener);
                }
            }
        });
    }
}
