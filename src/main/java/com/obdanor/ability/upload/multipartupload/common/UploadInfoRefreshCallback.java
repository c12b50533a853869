/*
 * Finishes an AuthRetryCallback refresh by reattaching that callback's first transfer listener to
 * the file's upload.
 */
package com.obdanor.ability.upload.multipartupload.common;

import com.obdanor.ability.upload.multipartupload.bean.UploadInfo;

class UploadInfoRefreshCallback implements UploadTaskManager.UploadInfoRequester {
    final AuthRetryCallback parent;

    UploadInfoRefreshCallback(AuthRetryCallback authRetryCallback) {
        this.parent = authRetryCallback;
    }

    @Override
    public void handleUploadInfo(String str, UploadInfo uploadInfo, UploadTaskManager.RetryCallback retryCallback) {
        // The received info and retry callback go unused; reattaching relies only on the path and
        // the parent's stored objects.
        UploadTaskManager.attachListenerTo(this.parent.reporter, str, this.parent.utility, this.parent.listeners[0], this.parent.observerFactory);
    }
}
