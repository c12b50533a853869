/*
 * Uploads the cover image of a video message and records the result in the stored chat message
 * row. configTaskInfo builds an UploadTaskInfo that sends the local thumbnail to the image host.
 * createUploadListener returns a listener whose callbacks look the message up by its id, update it
 * through ChatMessageDao, and then notify the caller's Callback. On success the returned URL is
 * stored both in the row's thumbnailUrl and in the send bean's thumbUrl.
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

public class VideoCoverUploader extends MessageBaseUploader<VideoMessageSendBean> {

    /**
     * 视频消息的封面
     */
    VideoCoverUploader(VideoMessageSendBean sendBean) {
        super(sendBean);
    }

    @Override
    void configTaskInfo(UploadTaskInfo taskInfo) {
        taskInfo.isImage = true;
        taskInfo.url = IMLogic.getInstance().getWorkBenchCenter().getConfigCenter().getImageHost();
        // The message id serves as the upload's file name and as the key of the single entry in
        // uploadFiles.
        taskInfo.fileName = mBean.getMessageSendStateBean().getMsgId();
        taskInfo.uploadFiles = new HashMap<>();
        taskInfo.uploadFiles.put(taskInfo.fileName, mBean.thumbPath);
        taskInfo.fileType = "image";
        // The fileName HTTP parameter carries the local thumbnail path, not the message id used as
        // fileName above.
        taskInfo.httpParams.put("fileName", mBean.thumbPath);
    }

    @Override
    SimpleUploadListener createUploadListener(Callback callback) {
        return new SimpleUploadListener() {
            // Read once when the listener is created; each callback below finds the message row by
            // this id.
            final String msgId = mBean.getMessageSendStateBean().getMsgId();
            int lastProgress = 0;

            @Override
            public void onStart(Object tag, Bundle extra) {
                super.onStart(tag, extra);
                lastProgress = 0;
                if (callback != null) {
                    // The row is read fresh on each event instead of being cached, so the callback
                    // gets the current database copy, which may be null.
                    TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onStart(curMsg);
                }
            }

            @Override
            public void onProgress(Object tag, long writeSize, long progress) {
                super.onProgress(tag, writeSize, progress);
            }

            @Override
            public void onComplete(Object tag, String url, Bundle extra) {
                super.onComplete(tag, url, extra);
                TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                // If the row no longer exists, nothing is written and the callback does not hear
                // of the success.
                if (curMsg == null) {
                    return;
                }
                curMsg.thumbnailUrl = url;
                // The URL is persisted before the bean is updated and the callback fires, so
                // onSuccess sees the saved row; the attachment state is left as it was.
                ChatMessageDao.update(getMyKey(), curMsg);
                mBean.thumbUrl = url;
                if (callback != null)
                    callback.onSuccess(curMsg, mBean);
            }

            @Override
            public void onFailure(Object tag, String errMsg, boolean isParseError, int errCode, Bundle extra) {
                super.onFailure(tag, errMsg, isParseError, errCode, extra);
                // 消息状态 4：发送失败；附件状态 6：上传失败
                ChatMessageDao.updateMsgState(getMyKey(), msgId, 4);
                ChatMessageDao.updateMsgFileState(getMyKey(), msgId, 6);
                // Both states are written before the row is re-read, so the callback receives the
                // message already marked failed.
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
                    // Read after the cancel states are stored, so the callback sees message state
                    // 4 and attachment state 7.
                    TbChatMessage curMsg = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onCancel(curMsg);
                }
            }
        };
    }

    @Override
    String getType() {
        // Matches the "image" fileType set in configTaskInfo.
        return "image";
    }
}
