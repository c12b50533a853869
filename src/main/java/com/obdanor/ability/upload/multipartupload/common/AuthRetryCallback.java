/*
 * Handles a retry after an upload fails authentication. The first call fetches fresh upload info,
 * and once that arrives the first transfer listener is reattached through UploadTaskManager. Any
 * later call reports an error. The one-element refreshFlag array is a mutable cell shared by
 * reference, so clearing it here is seen by every holder.
 */
package com.obdanor.ability.upload.multipartupload.common;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

class AuthRetryCallback implements UploadTaskManager.RetryCallback {
    final UploadTaskManager reporter;
    /**
     * True while one refresh may still be tried.
     */
    final boolean[] refreshFlag;
    final String filePath;
    final TransferUtility utility;
    final TransferListener[] listeners;
    final UploadTaskManager.ObserverFactory observerFactory;
    final String action;

    AuthRetryCallback(UploadTaskManager cookieReporter, boolean[] refreshFlag, String filePath, TransferUtility transferUtility, TransferListener[] transferListeners, UploadTaskManager.ObserverFactory observerFactory, String action) {
        this.reporter = cookieReporter;
        this.refreshFlag = refreshFlag;
        this.filePath = filePath;
        this.utility = transferUtility;
        this.listeners = transferListeners;
        this.observerFactory = observerFactory;
        this.action = action;
    }

    @Override
    public void onRetry() {
        if (this.refreshFlag[0]) {
            // Cleared before the request so that a second onRetry takes the error branch instead
            // of refreshing again.
            this.refreshFlag[0] = false;
            this.reporter.requestUploadInfo(this.filePath, new boolean[]{true}, new UploadInfoRefreshCallback(this));
            return;
        }
        this.reporter.notifyError(this.filePath, this.action + "上传错误:鉴权错误");
    }
}
