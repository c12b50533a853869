/*
 * Common base for uploading one file that belongs to a chat message. The static upload picks a
 * concrete uploader by type string. The instance upload then builds the shared task parameters,
 * lets the subclass add its host, file and name settings, takes the subclass's listener and queues
 * the task with UploadManager. Subclasses supply getType, configTaskInfo and createUploadListener,
 * and they read the account key and msgId from the send bean.
 */
package com.jd.sdk.imlogic.chatting;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.file.upload.SimpleUploadListener;
import com.jd.sdk.imcore.file.upload.UploadManager;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.FileMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.MergeForwardCardSendBean;
import com.jd.sdk.imlogic.repository.bean.VideoMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.VoiceMessageSendBean;

/**
 * 上传单个文件的基类
 */
public abstract class MessageBaseUploader<T extends BaseSendBean> {
    /**
     * Type string that the static upload routes to VideoCoverUploader.
     */
    public static final String TYPE_VIDEO_COVER = "video_cover";
    /**
     * 合并转发卡片的自定义上传
     */
    public static final String TYPE_MERGE_FORWARD_CARD = "merge_forward_card";

    /**
     * Bundle key that groups each task by the bean's session key.
     */
    private static final String KEY_UPLOAD_TASK_GROUP = "UPLOAD_TASK_GROUP";

    /**
     * Send bean shared with subclasses; their listeners write result URLs into it.
     */
    protected final T mBean;
    private final AccountManager mAccountManager;

    MessageBaseUploader(T bean) {
        mBean = bean;
        mAccountManager = IMLogic.getInstance().getWorkBenchCenter().getAccountManager();
    }

    /**
     * The bean must be of the class the chosen case casts to, or a ClassCastException is thrown. A
     * null type throws NullPointerException from the switch, and an unknown type starts nothing
     * and never calls the Callback.
     */
    public static void upload(String type, BaseSendBean bean, Callback callback) {
        switch (type) {
            case TYPE_MERGE_FORWARD_CARD: {
                MergeForwardCardUploader uploader = new MergeForwardCardUploader((MergeForwardCardSendBean) bean);
                uploader.upload(callback);
                break;
            }
            case TYPE_VIDEO_COVER: {
                VideoCoverUploader uploader = new VideoCoverUploader((VideoMessageSendBean) bean);
                uploader.upload(callback);
                break;
            }
            // The plain cases match the values "image" and "file" that the image and file
            // uploaders return from getType.
            case "image": {
                ImageMessageBaseUploader uploader = new ImageMessageBaseUploader((ImageMessageSendBean) bean);
                uploader.upload(callback);
                break;
            }
            case "file": {
                FileMessageUploader uploader = new FileMessageUploader((FileMessageSendBean) bean);
                uploader.upload(callback);
                break;
            }
            case "voice": {
                VoiceMessageUploader uploader = new VoiceMessageUploader((VoiceMessageSendBean) bean);
                uploader.upload(callback);
                break;
            }
            case "video": {
                VideoMessageUploader uploader = new VideoMessageUploader((VideoMessageSendBean) bean);
                uploader.upload(callback);
                break;
            }
        }

    }

    abstract String getType();

    /**
     * Key of the owning account; listeners pass it to every ChatMessageDao call.
     */
    protected String getMyKey() {
        return mBean.getMessageSendStateBean().getMyKey();
    }

    /**
     * The order matters: the base task must exist before configTaskInfo adds to its httpParams.
     * UploadManager receives getType as the type, not the task's fileType.
     */
    final void upload(Callback callback) {
        UploadTaskInfo uploadTaskInfo = createUploadTaskInfo();
        configTaskInfo(uploadTaskInfo);
        SimpleUploadListener listener = createUploadListener(callback);
        UploadManager.getInstance().addTask(getType(), uploadTaskInfo, "core", listener);
    }

    /**
     * 基础的共有参数
     */
    private UploadTaskInfo createUploadTaskInfo() {
        String myKey = mBean.getMessageSendStateBean().getMyKey();
        String appId = AccountUtils.getUserAppIdFromKey(myKey);
        String pin = AccountUtils.getUserPinFromKey(myKey);
        BaseUser user = mAccountManager.getAccount(myKey);
        // A missing account gives an empty aid instead of stopping the upload.
        String aid = user != null ? user.getAid() : "";
        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo();
        // The msgId tags the task, tying it to one message.
        uploadTaskInfo.tag = mBean.getMessageSendStateBean().getMsgId();
        uploadTaskInfo.httpParams = new ArrayMap<>();
        uploadTaskInfo.httpParams.put("appId", appId);
        uploadTaskInfo.httpParams.put("pin", pin);
        uploadTaskInfo.httpParams.put("aid", aid);
        uploadTaskInfo.httpParams.put("clientType", "android");

        uploadTaskInfo.attachmentBundle = new Bundle();
        // Tasks here are grouped by session key, while AvatarUploader stores the user key under
        // the same bundle key.
        uploadTaskInfo.attachmentBundle.putString(KEY_UPLOAD_TASK_GROUP, mBean.getSessionKey());
        return uploadTaskInfo;
    }

    /**
     * 独有的上传参数
     */
    abstract void configTaskInfo(UploadTaskInfo uploadTaskInfo);

    /**
     * Called once per upload; each listener is new, so any per-upload state in it starts fresh.
     */
    abstract SimpleUploadListener createUploadListener(Callback callback);

    public interface Callback {
        void onStart(TbChatMessage chatMessage);

        void onCancel(TbChatMessage chatMessage);

        /**
         * 进度回调
         *
         * @param msgId    发送时生成的 msgId
         * @param progress 0~100的进度值
         */
        void onProgress(String msgId, int progress);

        void onSuccess(TbChatMessage chatMessage, BaseSendBean sendBean);

        void onFailure(TbChatMessage chatMessage);
    }

}
