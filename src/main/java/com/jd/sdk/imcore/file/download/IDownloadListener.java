package com.jd.sdk.imcore.file.download;

import android.os.Bundle;

/**
 * What a download reports, each call with the task's tag, type and the caller's bundle.
 */
public interface IDownloadListener {
    void onFailure(Object tag, String type, int errorType, String errorMsg, Bundle attachmentBundle);

    void onException(Object tag, String type, Exception e, Bundle attachmentBundle);

    void onCancel(Object tag, String type, Bundle attachmentBundle);

    void onComplete(Object tag, String type, String path, Bundle attachmentBundle);

    void onProgress(Object tag, String type, long max, long progress, Bundle attachmentBundle);
}
