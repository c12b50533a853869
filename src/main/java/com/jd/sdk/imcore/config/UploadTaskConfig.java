/*
 * Factory hook that returns the UploadTask to run, given the upload manager and task info.
 */
package com.jd.sdk.imcore.config;

import com.jd.sdk.imcore.file.upload.UploadManager;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.imcore.file.upload.task.UploadTask;

public interface UploadTaskConfig {
    UploadTask getUploadTask(UploadManager uploadManager, UploadTaskInfo taskInfo);
}
