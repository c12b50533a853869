/*
 * Uploads the packed file for a merged-forward card and writes the resulting link into the card's
 * JSON body. Unlike the image and file uploaders, it neither reads nor writes ChatMessageDao. It
 * works on the TbChatMessage carried by the send bean and hands that same object to every Callback
 * call. On success the body list is parsed from bData, the first entry's content becomes the
 * upload URL, and the list is written back both as JSON and onto the bean.
 */
package com.jd.sdk.imlogic.chatting;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.file.upload.SimpleUploadListener;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.MergeForwardCardSendBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.MergeForwardCardBody;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class MergeForwardCardUploader extends MessageBaseUploader<MergeForwardCardSendBean> {
    /**
     * Taken from the bean at construction and changed in place on success.
     */
    private final TbChatMessage mTbChatMessage;

    MergeForwardCardUploader(MergeForwardCardSendBean bean) {
        super(bean);
        mTbChatMessage = bean.mTbChatMessage;
    }

    @Override
    String getType() {
        // Reported to UploadManager as "file", although the task's fileType is "zip".
        return "file";
    }

    @Override
    void configTaskInfo(UploadTaskInfo uploadTaskInfo) {
        uploadTaskInfo.isImage = false;
        uploadTaskInfo.url = IMLogic.getInstance().getWorkBenchCenter().getConfigCenter().getFileHost();
        uploadTaskInfo.fileName = mBean.getMessageSendStateBean().getMsgId();
        uploadTaskInfo.uploadFiles = new HashMap<>();
        uploadTaskInfo.uploadFiles.put(uploadTaskInfo.fileName, mBean.localPath);
        uploadTaskInfo.fileType = "zip";
        uploadTaskInfo.httpParams.put("fileName", mBean.localPath);
    }

    @Override
    SimpleUploadListener createUploadListener(Callback callback) {
        return new SimpleUploadListener() {

            @Override
            public void onCancel(Object task, Bundle attachments) {
                super.onCancel(task, attachments);
                if (callback != null) {
                    callback.onCancel(mTbChatMessage);
                }
            }

            @Override
            public void onComplete(Object task, String bUrl, Bundle attachments) {
                super.onComplete(task, bUrl, attachments);
                // 成功后填入 body 中的 content 下载链接
                try {
                    // Parsing, editing and re-serializing all sit in one try, so any exception
                    // here turns a finished upload into onFailure.
                    String bData = mTbChatMessage.bData;
                    Type type = new TypeToken<List<MergeForwardCardBody>>(){}.getType();
                    List<MergeForwardCardBody> list = (List<MergeForwardCardBody>) GsonUtils.getInstance().fromStringType(bData, type);
                    // When the list is empty, bData and the bean's data stay unchanged, yet
                    // success is still reported.
                    if (!ListUtils.isEmpty(list)) {
                        // Only the first body gets the link; any later entries are kept as parsed.
                        MergeForwardCardBody body = list.get(0);
                        body.content = bUrl;
                        String json = GsonUtils.getInstance().toJson2(list);
                        // A null JSON result keeps the old bData, while the bean still receives
                        // the edited list.
                        if (json != null) {
                            mTbChatMessage.bData = json;
                        }
                        // The raw cast lets the list of MergeForwardCardBody be stored in the
                        // bean's data field.
                        mBean.data = (List) list;
                    }
                    if (callback != null) {
                        callback.onSuccess(mTbChatMessage, mBean);
                    }
                } catch (Exception e) {
                    LogUtils2.error("MergeForwardCard", ">>> upload succeed! but process data is exception. e:" + e);
                    if (callback != null) {
                        callback.onFailure(mTbChatMessage);
                    }
                }
            }

            @Override
            public void onException(Object task, Exception exception, Bundle attachments) {
                // Exceptions raised during the upload reach the Callback the same way as HTTP
                // failures.
                super.onException(task, exception, attachments);
                if (callback != null) {
                    callback.onFailure(mTbChatMessage);
                }
            }

            @Override
            public void onFailure(Object task, String responseBody, boolean netError, int responseCode, Bundle attachments) {
                super.onFailure(task, responseBody, netError, responseCode, attachments);
                if (callback != null) {
                    callback.onFailure(mTbChatMessage);
                }
            }

            @Override
            public void onProgress(Object task, long sendByteCount, long totalByteCount) {
                // No progress is passed on to the Callback for this upload.
                super.onProgress(task, sendByteCount, totalByteCount);
            }

            @Override
            public void onStart(Object task, Bundle attachments) {
                super.onStart(task, attachments);
                if(callback != null) {
                    callback.onStart(mTbChatMessage);
                }
            }
        };
    }
}
