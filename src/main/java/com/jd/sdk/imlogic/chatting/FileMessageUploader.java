/*
 * Uploads a file attached to a chat message and keeps that message's stored record in step with
 * the upload. It adds file settings to the common task from MessageBaseUploader: the file host,
 * the msgId as upload name and a cleaned, URL-encoded display name. Its listener writes states to
 * ChatMessageDao and then reloads the record for the Callback. On success the returned URL is
 * stored on both the record and the send bean.
 */
package com.jd.sdk.imlogic.chatting;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.upload.SimpleUploadListener;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.FileMessageSendBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class FileMessageUploader extends MessageBaseUploader<FileMessageSendBean> {

    FileMessageUploader(FileMessageSendBean bean) {
        super(bean);
    }

    @Override
    String getType() {
        // The base upload method passes this to UploadManager as the task type.
        return "file";
    }

    @Override
    void configTaskInfo(UploadTaskInfo uploadTaskInfo) {
        uploadTaskInfo.isImage = false;
        uploadTaskInfo.url = IMLogic.getInstance().getWorkBenchCenter().getConfigCenter().getFileHost();
        // The msgId, not the real file name, names the upload; the readable name goes in the
        // "fileName" HTTP parameter.
        uploadTaskInfo.fileName = mBean.getMessageSendStateBean().getMsgId();
        uploadTaskInfo.uploadFiles = new HashMap<>();
        uploadTaskInfo.uploadFiles.put(uploadTaskInfo.fileName, mBean.filePath);
        uploadTaskInfo.fileType = mBean.fileType;
        // httpParams already exists here because the base class creates it before it calls
        // configTaskInfo.
        uploadTaskInfo.httpParams.put("fileName", obtainFileName());
    }

    /**
     * Takes the name from the path, or the whole path when none is found, replaces spaces with
     * underscores, then URL-encodes it as UTF-8: "my report+1.pdf" becomes "my_report%2B1.pdf".
     * Returns "" when both the name and the path are empty.
     */
    private String obtainFileName() {
        String fileName = FileManageUtils.getFileName(mBean.filePath);
        if (TextUtils.isEmpty(fileName)) {
            fileName = mBean.filePath;
        }
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.contains(" ")) {
                // 替换文件名中的空格为下划线
                fileName = fileName.replace(" ", "_");
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // Every Java platform must support UTF-8, so this catch is not expected to run.
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    @Override
    SimpleUploadListener createUploadListener(Callback callback) {
        return new SimpleUploadListener() {
            // Read once when the listener is built, so every event refers to the same message.
            final String msgId = mBean.getMessageSendStateBean().getMsgId();

            @Override
            public void onCancel(Object task, Bundle attachments) {
                super.onCancel(task, attachments);
                // Both states are written before the record is reloaded, so the Callback receives
                // the updated values.
                ChatMessageDao.updateMsgState(getMyKey(), msgId, 4);
                ChatMessageDao.updateMsgFileState(getMyKey(), msgId, 7);
                TbChatMessage chatMessage;
                if(callback != null) {
                    chatMessage = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onCancel(chatMessage);
                }
            }

            @Override
            public void onComplete(Object task, String bUrl, Bundle attachments) {
                super.onComplete(task, bUrl, attachments);
                TbChatMessage chatMessage = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                // If the record is gone, nothing is saved and the Callback is never told of
                // success.
                if (chatMessage == null) {
                    return;
                }
                chatMessage.attachmentState = 5;
                chatMessage.bUrl = bUrl;
                ChatMessageDao.update(getMyKey(), chatMessage);

                // This is the bean the uploader was built with, so whoever holds it also sees the
                // URL.
                FileMessageSendBean sendBean = mBean;
                sendBean.fileUrl = bUrl;
                if (callback != null) {
                    callback.onSuccess(chatMessage, sendBean);
                }
            }

            @Override
            public void onFailure(Object task, String responseBody, boolean netError, int responseCode, Bundle attachments) {
                super.onFailure(task, responseBody, netError, responseCode, attachments);
                // Failure writes the same message state as cancel but a different file state, so
                // the two can be told apart from the stored file state.
                ChatMessageDao.updateMsgState(getMyKey(), msgId, 4);
                ChatMessageDao.updateMsgFileState(getMyKey(), msgId, 6);
                if(callback != null) {
                    TbChatMessage chatMessage = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onFailure(chatMessage);
                }
            }

            @Override
            public void onProgress(Object task, long sendByteCount, long totalByteCount) {
                super.onProgress(task, sendByteCount, totalByteCount);
                // Every progress event is forwarded without throttling; e.g. 50 of 400 bytes gives
                // 12.
                int newProgress = (int) (sendByteCount * 100 / totalByteCount);
                if (callback != null) {
                    callback.onProgress(msgId, newProgress);
                }
            }

            @Override
            public void onStart(Object task, Bundle attachments) {
                super.onStart(task, attachments);
                if(callback != null) {
                    TbChatMessage chatMessage = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onStart(chatMessage);
                }
            }
        };
    }
}
