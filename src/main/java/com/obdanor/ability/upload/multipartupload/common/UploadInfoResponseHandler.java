/*
 * Takes the upload-info map from MultipartUploadClient, logs and tracks it, parses it into
 * UploadInfo, and stores that on UploadTaskManager under its default key. The requester then
 * receives the info along with a RetryAfterRefresh bound to this handler, which reuses this
 * handler's flag, path and requester to permit one refresh.
 */
package com.obdanor.ability.upload.multipartupload.common;

import android.util.Pair;

import com.obdanor.ability.upload.multipartupload.MultipartUploadClient;
import com.obdanor.ability.upload.multipartupload.bean.UploadInfo;

import java.util.Map;

class UploadInfoResponseHandler implements MultipartUploadClient.UploadInfoCallback {
    final UploadTaskManager reporter;
    /**
     * Shared cell read here and by RetryAfterRefresh; true means the current fetch is a refresh.
     */
    final boolean[] refreshFlag;
    final String filePath;
    final UploadTaskManager.UploadInfoRequester requester;

    UploadInfoResponseHandler(UploadTaskManager reporter, boolean[] refreshFlag, String filePath, UploadTaskManager.UploadInfoRequester requester) {
        this.reporter = reporter;
        this.refreshFlag = refreshFlag;
        this.filePath = filePath;
        this.requester = requester;
    }

    @Override
    public void onResult(Map<String, String> map) {
        UploadLogger.logInfo("上传信息：" + map);
        // The mpu_refresh parameter is "1" for a refresh and "0" for a first fetch.
        this.reporter.trackEvent(TrackingUtils.MpuEventName.mpu_set_uploadinfo, new Pair<>(TrackingUtils.MpuParamName.mpu_refresh, this.refreshFlag[0] ? "1" : "0"));
        // No info (null) or a map that cannot be parsed is reported as an error, with the wording
        // chosen by whether this was a refresh or a first fetch.
        UploadInfo fromMap = map == null ? null : UploadInfo.fromMap(map);
        if (fromMap == null) {
            UploadTaskManager cookieReporter = this.reporter;
            String str = this.filePath;
            StringBuilder sb = new StringBuilder();
            sb.append(this.refreshFlag[0] ? "更新" : "创建");
            sb.append("上传信息失败:");
            sb.append(map);
            cookieReporter.notifyError(str, sb.toString());
            return;
        }
        // A failed session update is only logged; the requester is still handed the parsed info.
        if (!this.reporter.updateUploadInfo(this.filePath, this.reporter.defaultKey, fromMap)) {
            UploadLogger.logError("更新session失败");
        }
        this.requester.handleUploadInfo(this.filePath, fromMap, new RetryAfterRefresh(this));
    }
}
