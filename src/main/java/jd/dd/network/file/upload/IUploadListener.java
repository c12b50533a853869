/*
 * Callbacks through which an upload reports start, progress, completion, cancellation, failure and
 * exceptions, each given the task's tag; the nested negative constants are error codes for
 * onFailure.
 */
package jd.dd.network.file.upload;

import android.os.Bundle;

public interface IUploadListener {

    interface ERROR_CODE {
        int URL_EMPTY = -1001;
        int DATA_PROCESS_ERROR = -1000;
        int DEFAULT = -1;
    }

    void onComplete(Object tag, String url, Bundle attachmentBundle);

    void onFailure(Object tag, String err, boolean exceptionFile, int errCode, Bundle attachmentBundle);

    void onStart(Object tag, Bundle attachmentBundle);

    void onProgress(Object tag, long progress, long span);

    void onCancel(Object tag, Bundle attachmentBundle);

    void onException(Object tag, Exception e, Bundle attachmentBundle);
}
