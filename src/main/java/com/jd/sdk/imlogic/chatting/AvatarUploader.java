/*
 * Uploads one local image file as the user's avatar through the shared UploadManager and reports
 * the outcome to a Callback. The caller sets the file path, then calls upload. Upload builds an
 * image task that carries the account's appId, pin and aid as HTTP parameters, wraps the Callback
 * in a listener and queues both under the task's "image" file type. The listener passes on start,
 * throttled progress, success with the returned URL, failure with code and body, and cancel.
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

import java.util.HashMap;

public class AvatarUploader {
    /**
     * Bundle key under which each task stores the user key, grouping the task with that account.
     */
    private static final String KEY_UPLOAD_TASK_GROUP = "UPLOAD_TASK_GROUP";
    private final String mMyKey;
    private final AccountManager mAccountManager;
    /**
     * Read only when upload builds the task, so setAvatarPath must be called first; a later change
     * does not reach a task already queued.
     */
    private String mAvatarPath;

    public AvatarUploader(String appId, String pin) {
        // Joins appId and pin into the single user key, which the task builder later splits back
        // into its parts.
        this(AccountUtils.assembleUserKey(appId, pin));
    }

    public AvatarUploader(String myKey) {
        mMyKey = myKey;
        mAccountManager = IMLogic.getInstance().getWorkBenchCenter().getAccountManager();
    }

    public void setAvatarPath(String avatarPath) {
        mAvatarPath = avatarPath;
    }

    /**
     * Each call makes a new task and a new listener, so progress state is never shared between
     * uploads.
     */
    public final void upload(Callback callback) {
        UploadTaskInfo uploadTaskInfo = createUploadTaskInfo();
        SimpleUploadListener listener = createUploadListener(callback);
        UploadManager.getInstance().addTask(uploadTaskInfo.fileType, uploadTaskInfo, "core", listener);
    }

    private UploadTaskInfo createUploadTaskInfo() {
        String myKey = mMyKey;
        String appId = AccountUtils.getUserAppIdFromKey(myKey);
        String pin = AccountUtils.getUserPinFromKey(myKey);
        BaseUser user = mAccountManager.getAccount(myKey);
        // An account missing from the manager gives an empty aid instead of stopping the upload.
        String aid = user != null ? user.getAid() : "";
        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo();
        // The path serves as the tag, the file name, and both key and value in uploadFiles.
        uploadTaskInfo.tag = mAvatarPath;
        uploadTaskInfo.httpParams = new ArrayMap<>();
        uploadTaskInfo.httpParams.put("appId", appId);
        uploadTaskInfo.httpParams.put("pin", pin);
        uploadTaskInfo.httpParams.put("aid", aid);
        uploadTaskInfo.httpParams.put("clientType", "android");

        uploadTaskInfo.attachmentBundle = new Bundle();
        uploadTaskInfo.attachmentBundle.putString(KEY_UPLOAD_TASK_GROUP, myKey);

        uploadTaskInfo.isImage = true;
        uploadTaskInfo.url = IMLogic.getInstance().getWorkBenchCenter().getConfigCenter().getImageHost();
        uploadTaskInfo.fileName = mAvatarPath;
        uploadTaskInfo.uploadFiles = new HashMap<>();
        uploadTaskInfo.uploadFiles.put(uploadTaskInfo.fileName, mAvatarPath);
        uploadTaskInfo.fileType = "image";
        return uploadTaskInfo;
    }

    private SimpleUploadListener createUploadListener(Callback callback) {
        return new SimpleUploadListener() {
            int lastProgress = 0;

            @Override
            public void onCancel(Object task, Bundle attachments) {
                super.onCancel(task, attachments);
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onComplete(Object task, String bUrl, Bundle attachments) {
                super.onComplete(task, bUrl, attachments);
                if (callback != null) {
                    callback.onSuccess(bUrl);
                }
            }

            @Override
            public void onFailure(Object task, String responseBody, boolean netError, int responseCode, Bundle attachments) {
                super.onFailure(task, responseBody, netError, responseCode, attachments);
                if (callback != null) {
                    callback.onFailure(responseCode, responseBody);
                }
            }

            @Override
            public void onProgress(Object task, long sendByteCount, long totalByteCount) {
                super.onProgress(task, sendByteCount, totalByteCount);
                int newProgress = (int) (sendByteCount * 100 / totalByteCount);
                // Percentage is truncated, e.g. 30 of 200 bytes gives 15; it is forwarded only
                // after a gain of two points or more, so from 10 a value of 11 is dropped and 12
                // is sent.
                if (newProgress - lastProgress >= 2) {
                    lastProgress = newProgress;
                    if (callback != null) {
                        callback.onProgress(newProgress);
                    }
                }
            }

            @Override
            public void onStart(Object task, Bundle attachments) {
                super.onStart(task, attachments);
                // Reset so a task that starts again reports progress from zero.
                lastProgress = 0;
                if (callback != null) {
                    callback.onStart();
                }
            }
        };
    }

    public interface Callback {
        void onStart();

        /**
         * 进度回调
         *
         * @param progress 0~100的进度值
         */
        void onProgress(int progress);

        void onSuccess(String url);

        void onFailure(int code, String message);

        void onCancel();
    }

}
