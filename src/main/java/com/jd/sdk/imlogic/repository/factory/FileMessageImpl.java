/*
 * Sends a file message along one of three paths chosen by ChatMessageParams.sendType. A forward
 * reuses the source message's remote file and is sent straight away. A resend re-stamps the stored
 * message and uploads its local file again. Any other value builds a new message from localPath
 * and uploads that file. In the upload paths, the message is saved through ChatMessageDao before
 * the upload starts. The network send happens only in the uploader's success callback. Every
 * listener call is guarded, so a null listener is allowed.
 */
package com.jd.sdk.imlogic.repository.factory;

import androidx.core.util.Pair;

import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.chatting.MessageBaseUploader;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.FileMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;

/**
 * 文件消息发送
 *
 */
public class FileMessageImpl implements SendMessageStrategy {

    @Override
    public void sendChatMessage(ChatMessageParams chatMessageParams, SendChatMessageListener sendChatMessageListener) {
        // Null params are ignored with no callback, so the listener never hears about this call.
        if (chatMessageParams == null) {
            return;
        }
        FileMessageSendBean fileMessageSendBean;
        TbChatMessage chatMessage;
        // Forwarding needs no upload: the rebuilt file bean already carries the source message's
        // remote URL.
        if (chatMessageParams.sendType == ChatMessageParams.SendType.FORWARD) {
            Pair<TbChatMessage, BaseSendBean> pair = ChatMessageFactory.createForwardChatMessage(chatMessageParams);
            chatMessage = pair.first;
            forwardMsg(chatMessageParams, chatMessage, pair.second, sendChatMessageListener);
        } else {
            // A resend without a stored message falls through to the new-message branch and is
            // treated as a fresh send from localPath.
            if (chatMessageParams.sendType == ChatMessageParams.SendType.RESEND && chatMessageParams.chatMessage != null) {
                chatMessage = chatMessageParams.chatMessage;
                // The same msgId is kept so that saveOrUpdate updates the existing row. State,
                // times and attachmentState are reset to the values a new message starts with.
                chatMessage.state = 2;
                chatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync();
                chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
                chatMessage.attachmentState = 8;

                // The bean is rebuilt from the file on disk, so name, size, type and description
                // reflect the file as it is now.
                String path = chatMessage.localPath;
                fileMessageSendBean = new FileMessageSendBean();
                fileMessageSendBean.filePath = path;
                fileMessageSendBean.fileName = FileManageUtils.getFileName(path);
                fileMessageSendBean.fileSize = FileManageUtils.getFileSize(path);
                fileMessageSendBean.fileType = FileType.getExtension(path);
                fileMessageSendBean.fileDesc = FileType.getDescription(path);
                fileMessageSendBean.setSessionKey(chatMessage.sessionKey);
                MessageSendStateBean sendStateBean = new MessageSendStateBean();
                sendStateBean.setMsgId(chatMessage.msgId);
                sendStateBean.setMyKey(chatMessage.myKey);
                sendStateBean.setState(2);
                fileMessageSendBean.setMessageSendStateBean(sendStateBean);
            } else {
                String path = chatMessageParams.localPath;
                fileMessageSendBean = new FileMessageSendBean();
                fileMessageSendBean.filePath = path;
                fileMessageSendBean.fileName = FileManageUtils.getFileName(path);
                fileMessageSendBean.fileSize = FileManageUtils.getFileSize(path);
                fileMessageSendBean.fileType = FileType.getExtension(path);
                fileMessageSendBean.fileDesc = FileType.getDescription(path);
                // The bean is filled before the factory runs, because the factory copies name,
                // path, size and type from it. The session key is set afterwards, because it is
                // derived from the created message.
                chatMessage = ChatMessageFactory.createChatMessage(chatMessageParams, fileMessageSendBean);
                fileMessageSendBean.setSessionKey(chatMessage.sessionKey);
                MessageSendStateBean sendStateBean = new MessageSendStateBean();
                sendStateBean.setMsgId(chatMessage.msgId);
                sendStateBean.setMyKey(chatMessage.myKey);
                sendStateBean.setState(2);
                fileMessageSendBean.setMessageSendStateBean(sendStateBean);
            }

            // The message is saved in its sending state before the upload begins, so the row
            // exists while progress and results are reported.
            ChatMessageDao.saveOrUpdate(chatMessage.myKey, chatMessage);
            uploadFile(chatMessageParams, fileMessageSendBean, sendChatMessageListener);
        }
    }

    /**
     * 走转发逻辑
     *
     */
    private void forwardMsg(ChatMessageParams chatMessageParams, TbChatMessage chatMessage, BaseSendBean baseSendBean, SendChatMessageListener sendChatMessageListener) {
        // No bean means nothing is saved and no listener callback fires.
        if (baseSendBean == null) {
            return;
        }
        ChatMessageDao.saveOrUpdate(chatMessage.myKey, chatMessage);
        if (sendChatMessageListener != null) {
            sendChatMessageListener.onStart(chatMessage);
        }
        // The bean is cast to FileMessageSendBean, so this path relies on the forwarded message
        // being a file message.
        startSend(chatMessageParams, chatMessage, (FileMessageSendBean) baseSendBean, sendChatMessageListener);
    }

    /**
     * 发送文件消息网络请求
     *
     */
    private void startSend(ChatMessageParams chatMessageParams, TbChatMessage chatMessage, FileMessageSendBean fileMessageSendBean, SendChatMessageListener sendChatMessageListener) {
        // Routes the send with the params' account and chat target, not with fields read from the
        // message.
        IMLogic.getInstance().getChatApi().sendFileMessage(chatMessageParams.myKey, chatMessageParams.chattingPin, chatMessageParams.chattingApp, chatMessageParams.chattingGid, fileMessageSendBean);
        if (sendChatMessageListener != null) {
            // Reports 2, the value the factory uses for the sending state, right after dispatch.
            // No later confirmation is awaited here.
            sendChatMessageListener.onResult(chatMessageParams.msgType, chatMessage, -1L, 2, 1);
        }
    }

    /**
     * 上传文件
     *
     */
    private void uploadFile(ChatMessageParams chatMessageParams, FileMessageSendBean fileMessageSendBean, SendChatMessageListener sendChatMessageListener) {
        // Bridges the uploader's callbacks to the listener. Start and progress are passed through
        // unchanged. Cancel and failure both report result 4, and success triggers the actual
        // send.
        MessageBaseUploader.upload(chatMessageParams.msgType, fileMessageSendBean, new MessageBaseUploader.Callback() {
            @Override
            public void onStart(TbChatMessage message) {
                if (sendChatMessageListener != null) {
                    sendChatMessageListener.onStart(message);
                }
            }

            @Override
            public void onProgress(String msgId, int progress) {
                if (sendChatMessageListener != null) {
                    sendChatMessageListener.onProgress(msgId, progress);
                }
            }

            @Override
            public void onCancel(TbChatMessage message) {
                if (sendChatMessageListener != null) {
                    sendChatMessageListener.onResult(chatMessageParams.msgType, message, -1L, 4, 1);
                }
            }

            @Override
            public void onFailure(TbChatMessage message) {
                if (sendChatMessageListener != null) {
                    sendChatMessageListener.onResult(chatMessageParams.msgType, message, -1L, 4, 1);
                }
            }

            @Override
            public void onSuccess(TbChatMessage message, BaseSendBean baseSendBean) {
                // Sends with the bean the uploader hands back after uploading, not the one passed
                // in, cast to FileMessageSendBean.
                startSend(chatMessageParams, message, (FileMessageSendBean) baseSendBean, sendChatMessageListener);
            }
        });
    }
}
