/*
 * Empty bodies for all five download callbacks, so a caller can subclass it and override only the
 * events it needs, such as onComplete for the saved path or onProgress for byte counts.
 */
package com.jd.sdk.imcore.file.download;

import android.os.Bundle;

public class SimpleDownloadListener implements IDownloadListener {
    @Override
    public void onFailure(Object tag, String type, int errorType, String errorMsg, Bundle attachmentBundle) {
    }

    @Override
    public void onException(Object tag, String type, Exception e, Bundle attachmentBundle) {
    }

    @Override
    public void onCancel(Object tag, String type, Bundle attachmentBundle) {
    }

    @Override
    public void onComplete(Object tag, String type, String path, Bundle attachmentBundle) {
    }

    @Override
    public void onProgress(Object tag, String type, long max, long progress, Bundle attachmentBundle) {
    }
}
