/*
 * Does nothing in every callback, so a caller can extend it and override only the events it needs.
 * DownloadManager's own checks also skip a null listener.
 */
package jd.dd.network.file.download;

import android.os.Bundle;

public class SimpleDownloadListener implements IDownloadListener {
    @Override
    public void onComplete(Object tag, String path, Bundle attachmentBundle) {

    }

    @Override
    public void onProgress(Object tag, long current, long total, Bundle attachmentBundle) {

    }

    @Override
    public void onFailure(Object tag, int errorCode, String errorMessage, Bundle attachmentBundle) {

    }

    @Override
    public void onCancel(Object tag, Bundle attachmentBundle) {

    }

    @Override
    public void onException(Object tag, Exception e, Bundle attachmentBundle) {

    }
}
