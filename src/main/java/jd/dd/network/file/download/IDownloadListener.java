/*
 * Callbacks for one download. Each gets the task's tag and the attachment bundle passed when it
 * was added. Error codes are negative, and DownloadManager's own input checks report DEFAULT.
 */
package jd.dd.network.file.download;

import android.os.Bundle;

public interface IDownloadListener {

    interface ERROR_CODE {
        int DEFAULT = -1;
        int BODY_NULL = -2;
        int RESPONSE_NULL = -3;
        int DATA_PROCESS_ERROR = -1000;
    }

    void onComplete(Object tag, String path, Bundle attachmentBundle);

    void onProgress(Object tag, long current, long total, Bundle attachmentBundle);

    void onFailure(Object tag, int errorCode, String errorMessage, Bundle attachmentBundle);

    void onCancel(Object tag, Bundle attachmentBundle);

    void onException(Object tag, Exception e, Bundle attachmentBundle);
}
