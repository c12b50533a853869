/*
 * Allows one credential refresh per shared flag array: the first retry sets the flag and requests
 * upload info again with the same requester, and any later retry reports failure.
 */
package com.obdanor.ability.upload.multipartupload.common;

class RetryAfterRefresh implements UploadTaskManager.RetryCallback {
    final UploadInfoResponseHandler parent;

    RetryAfterRefresh(UploadInfoResponseHandler uploadInfoResponseHandler) {
        this.parent = uploadInfoResponseHandler;
    }

    @Override
    public void onRetry() {
        if (this.parent.refreshFlag[0]) {
            this.parent.reporter.notifyError(this.parent.filePath, "更新上传信息失败");
            return;
        }
        UploadLogger.logError("无效AK/SK，刷新");
        // Set before the request so that a further retry takes the failure branch.
        this.parent.refreshFlag[0] = true;
        this.parent.reporter.requestUploadInfo(this.parent.filePath, this.parent.refreshFlag, this.parent.requester);
    }
}
