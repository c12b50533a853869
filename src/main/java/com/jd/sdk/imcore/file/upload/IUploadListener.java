/*
 * Callbacks through which an upload task reports start, progress, completion, failure, exception
 * or cancel, plus a nested set of error codes for onFailure.
 */
package com.jd.sdk.imcore.file.upload;

import android.os.Bundle;

public interface IUploadListener {
    void onStart(Object tag, Bundle attachment);

    void onComplete(Object tag, String file, Bundle attachment);

    void onFailure(Object tag, String file, boolean safeUrl, int errorCode,Bundle attachment);

    void onException(Object tag, Exception e, Bundle attachment);

    void onProgress(Object tag, long progress, long total);

    void onCancel(Object tag, Bundle attachment);

    interface ERROR_CODE {
        int URL_EMPTY = -1001;
        int DATA_PROCESS_ERROR = -1000;
        int DEFAULT = -1;
    }
}
