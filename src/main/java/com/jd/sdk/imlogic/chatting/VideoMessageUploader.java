/*
 * Uploads the video file of a video message to the file host and writes the result back into the
 * stored chat message row. configTaskInfo sends the local video path, its format and size under
 * the message id. The listener from createUploadListener finds the row by that id on each event,
 * persists the new state through ChatMessageDao and only then calls the caller's Callback. On
 * completion the row gets attachment state 5 and the returned URL in bUrl, which is also copied
 * into the bean's url field.
 */
package com.jd.sdk.imlogic.chatting;

import android.os.Bundle;

import com.jd.sdk.imcore.file.upload.SimpleUploadListener;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.VideoMessageSendBean;

import java.util.HashMap;

public class VideoMessageUploader extends MessageBaseUploader<VideoMessageSendBean> {

    /**
     * 视频消息的视频文件
     */
    VideoMessageUploader(VideoMessageSendBean sendBean) {
        super(sendBean);
    }

    @Override
    void configTaskInfo(UploadTaskInfo taskInfo) {
        taskInfo.isImage = false;
        taskInfo.url = IMLogic.getInstance().getWorkBenchCenter().getConfigCenter().getFileHost();
        // The message id names the upload and keys the one entry in uploadFiles, which points at
        // the local video path.
        taskInfo.fileName = mBean.getMessageSendStateBean().getMsgId();
        taskInfo.uploadFiles = new HashMap<>();
        taskInfo.uploadFiles.put(taskInfo.fileName, mBean.path);
        // The declared type is the video's own format, not a fixed "image" value as the cover
        // upload uses.
        taskInfo.fileType = mBean.format;
        taskInfo.fileSize = mBean.size;
        // The fileName HTTP parameter is the local file path rather than the message id.
        taskInfo.httpParams.put("fileName", mBean.path);
    }

    @Override
    SimpleUploadListener createUploadListener(Callback callback) {
        return new SimpleUploadListener() {
            // Captured when the listener is built so that every callback works on the same message
            // id.
            final String msgId = mBean.getMessageSendStateBean().getMsgId();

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
                // The row is re-read on completion; a null result means the message was removed,
                // and the handler then stops without updating or notifying.
                TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                if (curMsg == null) {
                    return;
                }
                // 附件状态 5：上传成功
                curMsg.attachmentState = 5;
                curMsg.bUrl = bUrl;
                // The state, URL and row update are saved before the bean and callback are
                // touched, so onSuccess receives the already-persisted message.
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
                // Message and attachment states are stored first, so the message handed to
                // onFailure already shows state 4 and 6.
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
                    // Looked up after the cancel states are written, giving the callback the row
                    // with state 4 and 7.
                    TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onCancel(curMsg);
                }
            }
        };
    }

    @Override
    String getType() {
        // Reported as a generic file upload, in line with the file host chosen in configTaskInfo.
        return "file";
    }
}
