/*
 * Thin facade over one UploadTaskManager, built from the caller's context, business type, info
 * provider, listener and tracker, with caching on by default. Each public operation records a
 * tracking event first and then delegates to the manager. upload asks the manager for upload info
 * for the file and starts the transfer only from that callback, passing along the retry callback
 * it receives. The All variants walk the manager's cached uploads and apply pause, cancel or
 * resume to each path.
 */
package com.obdanor.ability.upload.multipartupload;

import android.content.Context;

import com.obdanor.ability.upload.multipartupload.bean.UploadInfo;
import com.obdanor.ability.upload.multipartupload.common.TrackingUtils;
import com.obdanor.ability.upload.multipartupload.common.UploadTaskManager;

import java.util.Map;

public class MultipartUploadClient {
    private UploadTaskManager uploader;

    public MultipartUploadClient(Context context, String bizType, UploadInfoProvider uploadInfoProvider,
                                 UploadErrorListener errorListener, EventTracker eventTracker) {
        // The shorter constructor enables the upload cache.
        this(context, bizType, uploadInfoProvider, errorListener, eventTracker, true);
    }

    public MultipartUploadClient(Context context, String bizType, UploadInfoProvider uploadInfoProvider,
                                 UploadErrorListener errorListener, EventTracker eventTracker, boolean useCache) {
        uploader = new UploadTaskManager(context, bizType, errorListener, uploadInfoProvider, eventTracker, useCache);
    }

    public void upload(String filePath) {
        // The upload event is tracked with the file path, unlike the pause, cancel and resume
        // events.
        uploader.trackFileEvent(TrackingUtils.MpuEventName.mpu_upload, filePath);
        // isCancel starts false and is passed as a one-element array, a holder whose element the
        // callee can change.
        boolean[] isCancel = {false};
        // The transfer starts only once upload info arrives through this callback, using the path
        // the callback supplies.
        uploader.requestUploadInfo(filePath, isCancel, (filePath1, uploadInfo,retryCallback) -> {
            startUpload(filePath1, uploadInfo, retryCallback);
        });
    }

    private void startUpload(String filePath, UploadInfo uploadInfo,UploadTaskManager.RetryCallback retryCallback) {
        uploader.startUpload(filePath, uploadInfo,retryCallback);
    }

    public void pause(String filePath) {
        uploader.trackEvent(TrackingUtils.MpuEventName.mpu_pause);
        uploader.pause(filePath);
    }

    public void cancel(String filePath) {
        uploader.trackEvent(TrackingUtils.MpuEventName.mpu_cancel);
        uploader.cancel(filePath);
    }

    public void resume(String filePath) {
        uploader.trackEvent(TrackingUtils.MpuEventName.mpu_resume);
        uploader.resume(filePath);
    }

    public void pauseAll() {
        uploader.trackEvent(TrackingUtils.MpuEventName.mpu_pause_all);
        // Acts only on paths the manager has cached, so a single event covers every paused file.
        uploader.forEachCachedUpload(new UploadTaskManager.FilePathConsumer() {
            @Override
            public void accept(String filePath) {
                uploader.pause(filePath);
            }
        });
    }

    public void cancelAll() {
        uploader.trackEvent(TrackingUtils.MpuEventName.mpu_cancel_all);
        uploader.forEachCachedUpload(new UploadTaskManager.FilePathConsumer() {
            @Override
            public void accept(String filePath) {
                uploader.cancel(filePath);
            }
        });
    }

    public void resumeAll() {
        uploader.trackEvent(TrackingUtils.MpuEventName.mpu_resume_all);
        uploader.forEachCachedUpload(new UploadTaskManager.FilePathConsumer() {
            @Override
            public void accept(String filePath) {
                uploader.resume(filePath);
            }
        });
    }

    public Map<String, String> getUploadStatus(String filePath) {
        return uploader.getUploadStatus(filePath);
    }

    /**
     * Supplies upload info for a path; forceRefresh asks for fresh info and the map is delivered
     * through the callback.
     */
    public interface UploadInfoProvider {
        void provideUploadInfo(String filePath, boolean forceRefresh, UploadInfoCallback callback);
    }

    public interface UploadInfoCallback {
        void onResult(Map<String, String> result);
    }

    /**
     * Receives the whole upload lifecycle, including start, progress, pause, cancel and
     * completion, not only errors.
     */
    public interface UploadErrorListener {
        void onStart(String filePath);

        void onProgress(String filePath, float progress);

        void onPaused(String filePath);

        void onCancelled(String filePath);

        void onCompleted(String filePath);

        void onError(String filePath, String errorMsg);
    }

    /**
     * Receives each tracking event name with its parameters.
     */
    public interface EventTracker {
        void track(String eventName, Map<String, String> params);
    }
}
