/*
 * Uploads a chat image and, on success, stores the uploaded URL and a derived thumbnail URL on
 * both the message record and the send bean. The common task from MessageBaseUploader gets the
 * image host, the msgId as upload name and the local image path. The listener updates
 * ChatMessageDao before each Callback call. Progress is reported only in steps of at least two
 * points.
 */
package com.jd.sdk.imlogic.chatting;

import android.os.Bundle;

import com.jd.sdk.imcore.file.upload.SimpleUploadListener;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.utils.LogicImageUtils;

import java.util.HashMap;

public class ImageMessageBaseUploader extends MessageBaseUploader<ImageMessageSendBean> {

    ImageMessageBaseUploader(ImageMessageSendBean bean) {
        super(bean);
    }

    @Override
    String getType() {
        return "image";
    }

    @Override
    void configTaskInfo(UploadTaskInfo uploadTaskInfo) {
        uploadTaskInfo.isImage = true;
        uploadTaskInfo.url = IMLogic.getInstance().getWorkBenchCenter().getConfigCenter().getImageHost();
        // The upload is named by msgId, while the "fileName" parameter carries the raw local path
        // without encoding.
        uploadTaskInfo.fileName = mBean.getMessageSendStateBean().getMsgId();
        uploadTaskInfo.uploadFiles = new HashMap<>();
        uploadTaskInfo.uploadFiles.put(uploadTaskInfo.fileName, mBean.imgPath);
        // fileType comes from the bean, but getType always reports "image" to UploadManager.
        uploadTaskInfo.fileType = mBean.imgType;
        uploadTaskInfo.httpParams.put("fileName", mBean.imgPath);
    }

    @Override
    SimpleUploadListener createUploadListener(Callback callback) {
        return new SimpleUploadListener() {
            // Captured once, so every event addresses one message record.
            final String msgId = mBean.getMessageSendStateBean().getMsgId();
            // Last percentage forwarded; reset at each start.
            int lastProgress = 0;

            @Override
            public void onCancel(Object task, Bundle attachments) {
                super.onCancel(task, attachments);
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
                // With no stored record, no thumbnail is made and the Callback is not called.
                if (chatMessage == null) {
                    return;
                }
                chatMessage.attachmentState = 5;
                chatMessage.bUrl = bUrl;
                // The thumbnail URL is computed from the uploaded URL, the original size and
                // dimensions, and the display dimensions.
                String thumbnailUrl = LogicImageUtils.generateThumbUrl(
                        bUrl,
                        mBean.imgSize,
                        mBean.imgWidth,
                        mBean.imgHeight,
                        mBean.showWidth,
                        mBean.showHeight
                );
                chatMessage.thumbnailUrl = thumbnailUrl;
                // The record is saved with both URLs before the Callback fires, so a reload inside
                // the Callback sees them.
                ChatMessageDao.update(getMyKey(), chatMessage);

                // mBean is the bean given to the constructor, so the caller's bean now holds both
                // URLs.
                ImageMessageSendBean bean = mBean;
                bean.imgUrl = bUrl;
                bean.thumbUrl = thumbnailUrl;
                if (callback != null) {
                    callback.onSuccess(chatMessage, bean);
                }
            }

            @Override
            public void onFailure(Object task, String responseBody, boolean netError, int responseCode, Bundle attachments) {
                super.onFailure(task, responseBody, netError, responseCode, attachments);
                // Failure and cancel write the same message state and differ only in file state.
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
                int newProgress = (int) (sendByteCount * 100 / totalByteCount);
                // Forwards only gains of two points or more: with 40 last sent, 41 is dropped and
                // 42 is reported.
                if(newProgress - lastProgress >= 2) {
                    lastProgress = newProgress;
                    if (callback != null) {
                        callback.onProgress(msgId, newProgress);
                    }
                }
            }

            @Override
            public void onStart(Object task, Bundle attachments) {
                super.onStart(task, attachments);
                lastProgress = 0;
                if(callback != null) {
                    TbChatMessage chatMessage = ChatMessageDao.findByMsgId(getMyKey(), msgId);
                    callback.onStart(chatMessage);
                }
            }
        };
    }
}
