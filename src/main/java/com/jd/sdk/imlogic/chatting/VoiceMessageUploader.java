/*
 * Uploads the audio file of a voice message and writes the outcome into the stored chat message
 * row. configTaskInfo points the upload at the file host with the local audio path, format and
 * size, keyed by the message id. The listener built by createUploadListener reloads the row by
 * that id on each event, saves the new state through ChatMessageDao and then calls the caller's
 * Callback. On success it stores attachment state 5, the returned URL and the format "opus" in the
 * row, and the URL in the bean.
 */
package com.jd.sdk.imlogic.chatting;

import android.os.Bundle;

import com.jd.sdk.imcore.file.upload.SimpleUploadListener;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.VoiceMessageSendBean;

import java.util.HashMap;

public class VoiceMessageUploader extends MessageBaseUploader<VoiceMessageSendBean> {

    /**
     * 语音消息的音频文件
     */
    VoiceMessageUploader(VoiceMessageSendBean sendBean) {
        super(sendBean);
    }

    @Override
    void configTaskInfo(UploadTaskInfo taskInfo) {
        taskInfo.isImage = false;
        taskInfo.url = IMLogic.getInstance().getWorkBenchCenter().getConfigCenter().getFileHost();
        // The id comes straight from the voice bean, whereas the video uploaders read it through
        // getMessageSendStateBean.
        taskInfo.fileName = mBean.getMsgId();
        taskInfo.uploadFiles = new HashMap<>();
        // One entry only, keyed by the message id and holding the local audio path.
        taskInfo.uploadFiles.put(taskInfo.fileName, mBean.path);
        taskInfo.fileType = mBean.format;
        taskInfo.fileSize = mBean.size;
        // The server-side fileName parameter gets the local path, not the message id.
        taskInfo.httpParams.put("fileName", mBean.path);
    }

    @Override
    SimpleUploadListener createUploadListener(Callback callback) {
        return new SimpleUploadListener() {
            // Fixed when the listener is created; every callback uses this id to find the row.
            final String msgId = mBean.getMsgId();

            @Override
            public void onStart(Object tag, Bundle extra) {
                super.onStart(tag, extra);

                if (callback != null) {
                    TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onStart(curMsg);
                }
            }

            @Override
            public void onProgress(Object tag, long writeSize, long progress) {
                super.onProgress(tag, writeSize, progress);

            }

            @Override
            public void onComplete(Object tag, String bUrl, Bundle extra) {
                super.onComplete(tag, bUrl, extra);
                // Re-read at completion; if the row is gone the method returns without saving
                // anything or calling back.
                TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                if (curMsg == null) {
                    return;
                }
                // 附件状态 5：上传成功
                curMsg.attachmentState = 5;
                curMsg.bUrl = bUrl;
                // The stored format is always "opus" here, whatever format was sent in
                // configTaskInfo's fileType.
                curMsg.bFormat = "opus";
                // All three fields are persisted before the bean's url is set and the callback
                // runs, so onSuccess sees the saved row.
                ChatMessageDao.update(getMyKey(), curMsg);
                mBean.url = bUrl;
                if (callback != null)
                    callback.onSuccess(curMsg, mBean);
            }

            @Override
            public void onFailure(Object tag, String errMsg, boolean isParseError, int errCode, Bundle extra) {
                super.onFailure(tag, errMsg, isParseError, errCode, extra);
                // 消息状态 4：发送失败；附件状态 6：上传失败
                ChatMessageDao.updateMsgState(getMyKey(), msgId, 4);
                ChatMessageDao.updateMsgFileState(getMyKey(), msgId, 6);
                // The states are written first, so the message passed to onFailure already carries
                // state 4 and 6.
                if (callback != null) {
                    TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onFailure(curMsg);
                }
            }

            @Override
            public void onCancel(Object tag, Bundle extra) {
                super.onCancel(tag, extra);
                // 消息状态 4：发送失败；附件状态 7：上传已取消
                ChatMessageDao.updateMsgState(getMyKey(), msgId, 4);
                ChatMessageDao.updateMsgFileState(getMyKey(), msgId, 7);
                if (callback != null) {
                    // Fetched after the cancel states are saved, so the callback sees state 4 and
                    // 7.
                    TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onCancel(curMsg);
                }
            }
        };
    }

    @Override
    String getType() {
        // Reported as a generic file upload, matching the file host set in configTaskInfo.
        return "file";
    }
}
