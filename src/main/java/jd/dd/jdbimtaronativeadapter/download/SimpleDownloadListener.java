/*
 * Gives every IDownloadListener callback an empty body. A caller can subclass it and override only
 * the events it needs, such as onComplete, which receives the final file path.
 */
package jd.dd.jdbimtaronativeadapter.download;

import android.os.Bundle;

public class SimpleDownloadListener implements IDownloadListener {

    @Override
    public void onProgress(Object tag, String type, long writeBytes, long totalBytes,  Bundle attachmentBundle) {
    }

    @Override
    public void onFailure(Object tag, String type, int errorCode, String errorMsg, Bundle attachmentBundle) {
    }

    @Override
    public void onCancel(Object tag, String type, Bundle attachmentBundle) {
    }

    @Override
    public void onException(Object tag, String type, Exception exception, Bundle attachmentBundle) {
    }

    @Override
    public void onComplete(Object tag, String type, String filePath, Bundle attachmentBundle) {
    }
}
