package com.obdanor.ability.upload.multipartupload.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.obdanor.ability.upload.multipartupload.MultipartUploadClient;
import com.obdanor.ability.upload.multipartupload.bean.UploadInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 底层操作者
 *
 */
public class UploadTaskManager extends S3MultipartUploader {
    private final MultipartUploadClient.UploadErrorListener errorListener;
    private final MultipartUploadClient.UploadInfoProvider infoProvider;
    private final MultipartUploadClient.EventTracker eventTracker;

    public UploadTaskManager(Context context, String str, MultipartUploadClient.UploadErrorListener uploadErrorListener, MultipartUploadClient.UploadInfoProvider uploadInfoProvider, MultipartUploadClient.EventTracker eventTracker, boolean resumeOnInit) {
        super(context);
        this.defaultKey = str;
        // Keeps only the application context, so holding this object does not hold an Activity.
        this.context = context.getApplicationContext();
        this.errorListener = uploadErrorListener;
        this.infoProvider = uploadInfoProvider;
        this.eventTracker = eventTracker;
        CacheFileUtils.initCacheDir(this.context);
        if (resumeOnInit) {
            // Cache setup and the listener fields are already assigned here, so resume can report
            // errors and progress; only transfers in WAITING, WAITING_FOR_NETWORK, IN_PROGRESS or
            // RESUMED_WAITING are restarted.
            resumePendingUploads();
        }
        trackEvent(TrackingUtils.MpuEventName.mpu_init);
    }

    /**
     * Reads the private field "s3" by reflection; returns null when the field is absent or not
     * readable.
     */
    private Object getS3Client(TransferUtility transferUtility) {
        try {
            Field declaredField = transferUtility.getClass().getDeclaredField("s3");
            declaredField.setAccessible(true);
            return declaredField.get(transferUtility);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One listener per transfer; retryCallback runs only on access-denied errors, and every other
     * error is passed to notifyError.
     */
    private TransferListener createTransferListener(final TransferUtility transferUtility, final RetryCallback retryCallback) {
        return new TransferListener() {
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                TransferObserver observer = transferUtility.getTransferById(id);
                // Progress is only forwarded while the stored state is IN_PROGRESS, so late
                // callbacks after pause or cancel are dropped. A bytesTotal of 0 gives NaN or
                // Infinity as the fraction.
                if (observer != null && observer.getState() == TransferState.IN_PROGRESS) {
                    String filePath = observer.getAbsoluteFilePath();
                    UploadLogger.logInfo("onProgressChanged bytesCurrent:" + bytesCurrent + ",bytesTotal:" + bytesTotal + ",db bytesCurrent:" + observer.getBytesTransferred() + ",bytesTotal:" + observer.getBytesTotal());
                    UploadTaskManager.getErrorListener(UploadTaskManager.this).onProgress(filePath, ((float) bytesCurrent) / ((float) bytesTotal));
                }
            }

            @Override
            public void onError(int id, Exception exc) {
                if (UploadTaskManager.this.isAccessDeniedError(exc)) {
                    retryCallback.onRetry();
                    return;
                }
                // The observer can be gone once the record is deleted, so the path is looked up
                // another way; with no path (a cancelled upload) the error is logged and dropped.
                TransferObserver observer = transferUtility.getTransferById(id);
                String filePath = observer == null ? UploadTaskManager.this.findFilePath(id) : observer.getAbsoluteFilePath();
                if (filePath == null) {
                    UploadLogger.logError("onError:" + exc + ", id:" + id + ", observer null");
                    return;
                }
                UploadTaskManager.this.notifyError(filePath, exc.toString());
            }

            @Override
            public void onStateChanged(int id, TransferState transferState) {
                TransferObserver observer = transferUtility.getTransferById(id);
                // The observer can be gone once the record is deleted, so the path is looked up
                // another way; with no path the event is logged and dropped.
                String filePath = observer == null ? UploadTaskManager.this.findFilePath(id) : observer.getAbsoluteFilePath();
                if (filePath == null) {
                    UploadLogger.logError("onStateChanged:" + transferState + ", id:" + id + ", observer null");
                    return;
                }
                UploadLogger.logInfo("onStateChanged:" + transferState + ", id:" + id + ", filePath:" + filePath);
                switch (transferState) {
                    case IN_PROGRESS:
                        UploadTaskManager.getErrorListener(UploadTaskManager.this).onStart(filePath);
                        break;
                    case PAUSED:
                        UploadTaskManager.this.trackEvent(TrackingUtils.MpuEventName.mpu_paused);
                        UploadTaskManager.getErrorListener(UploadTaskManager.this).onPaused(filePath);
                        break;
                    case CANCELED:
                        UploadTaskManager.this.trackFileEvent(TrackingUtils.MpuEventName.mpu_canceled, filePath);
                        UploadTaskManager.getErrorListener(UploadTaskManager.this).onCancelled(filePath);
                        break;
                    // The listener is notified before the transfer record and the cached upload
                    // info are deleted, so the record still exists while onCompleted runs.
                    case COMPLETED:
                        UploadTaskManager.this.trackFileEvent(TrackingUtils.MpuEventName.mpu_completed, filePath);
                        UploadTaskManager.getErrorListener(UploadTaskManager.this).onCompleted(filePath);
                        UploadTaskManager.this.removeUpload(filePath);
                        transferUtility.deleteTransferRecord(id);
                        UploadInfo.deleteUploadInfo(UploadTaskManager.this.defaultKey, filePath);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Reads the private field "dbUtil" and calls queryBytesTransferredByMainUploadId on it by
     * reflection. Any failure, or a missing value, gives 0, which callers treat as "no value".
     */
    private long queryBytesTransferred(TransferObserver transferObserver, int i) {
        try {
            Field declaredField = transferObserver.getClass().getDeclaredField("dbUtil");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(transferObserver);
            if (obj == null) {
                return 0L;
            }
            Method method = obj.getClass().getMethod("queryBytesTransferredByMainUploadId", Integer.TYPE);
            if (method == null) {
                return 0L;
            }
            Object invoke = method.invoke(obj, Integer.valueOf(i));
            if (invoke == null) {
                return 0L;
            }
            return ((Long) invoke).longValue();
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Returns true, after reporting an error, when the stored transfer no longer matches the file:
     * its path differs or its length differs from bytesTotal. Only a length mismatch deletes the
     * transfer record. When there is no observer, or getLastModified returns 0, no change is
     * reported.
     */
    private boolean checkFileChanged(TransferUtility transferUtility, int i, String str) {
        TransferObserver observer = transferUtility.getTransferById(i);
        if (observer == null) {
            return false;
        }
        long bytesTotal = observer.getBytesTotal();
        if (!str.equals(observer.getAbsoluteFilePath())) {
            notifyError(str, "文件变动，请重新上传:" + observer.getAbsoluteFilePath() + " -> " + str);
            return true;
        } else if (getLastModified(str) == 0) {
            return false;
        } else {
            File file = new File(str);
            if (bytesTotal == file.length()) {
                return false;
            }
            notifyError(str, "文件变动，请重新上传:" + bytesTotal + " -> " + file.length());
            transferUtility.deleteTransferRecord(i);
            return true;
        }
    }

    private boolean isInStates(String str, TransferState[] transferStateArr) {
        TransferObserver findUploadObserver = findUploadObserver(str);
        if (findUploadObserver != null) {
            TransferState state = findUploadObserver.getState();
            for (TransferState transferState : transferStateArr) {
                if (transferState == state) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void resumePendingUploads() {
        forEachCachedFile(new FilePathConsumer() {
            @Override
            public void accept(String str) {
                UploadTaskManager.this.resume(str);
            }
        }, new TransferState[]{TransferState.WAITING, TransferState.WAITING_FOR_NETWORK, TransferState.IN_PROGRESS, TransferState.RESUMED_WAITING});
    }

    /**
     * Attaches the listener to an existing transfer. The factory runs the action (pause, resume or
     * cancel) and may return the observer to use; when it returns null, the observer is looked up
     * by id.
     */
    private void attachListener(String str, TransferUtility transferUtility, TransferListener transferListener, ObserverFactory observerFactory) {
        int transferId = getTransferId(str);
        if (transferId != -1) {
            if (checkFileChanged(transferUtility, transferId, str)) {
                return;
            }
            TransferObserver obtainObserver = observerFactory.obtainObserver(transferUtility, transferId);
            if (obtainObserver == null) {
                obtainObserver = transferUtility.getTransferById(transferId);
            }
            if (obtainObserver != null) {
                obtainObserver.setTransferListener(transferListener);
            }
            return;
        }
        notifyError(str, "错误（id失效）:" + str);
    }

    public interface FilePathConsumer {
        void accept(String str);
    }

    public interface UploadInfoRequester {
        void handleUploadInfo(String str, UploadInfo uploadInfo, RetryCallback retryCallback);
    }

    public interface RetryCallback {
        void onRetry();
    }

    /**
     * refreshFlag starts true, so the first access-denied error triggers one refresh of the upload
     * info; after that AuthRetryCallback sets it false. listeners is a one-slot array so the retry
     * callback can reach the listener that is built in the same statement.
     */
    private void applyAction(final String str, final String action, final ObserverFactory observerFactory) {
        if (TextUtils.isEmpty(str)) {
            notifyError(str, action + "错误:路径为空");
            return;
        }
        final boolean[] refreshFlag = {true};
        final TransferUtility transferUtility = getTransferUtility(str);
        if (transferUtility != null) {
            final TransferListener[] listeners = new TransferListener[1];
            listeners[0] = createTransferListener(transferUtility, new AuthRetryCallback(this, refreshFlag, str, transferUtility, listeners, observerFactory, action));
            attachListener(str, transferUtility, listeners[0], observerFactory);
            return;
        }
        notifyError(str, action + "上传失败");
    }

    interface ObserverFactory {
        TransferObserver obtainObserver(TransferUtility transferUtility, int id);
    }

    /**
     * Adds the mpu_key entry to the caller's map, so the map must be mutable. Nothing is sent
     * without an eventTracker.
     */
    private void sendEvent(TrackingUtils.MpuEventName mpuEventName, Map<String, String> map) {
        if (this.eventTracker != null) {
            map.put(TrackingUtils.MpuParamName.mpu_key.name(), this.defaultKey);
            this.eventTracker.track(mpuEventName.name(), map);
        }
    }

    @SafeVarargs
    public final void trackFileEvent(TrackingUtils.MpuEventName mpuEventName, String str, Pair<TrackingUtils.MpuParamName, String>... pairArr) {
        // mpu_size is the file length, or "0" when the file does not exist; it is omitted when the
        // path is empty. Pairs given later overwrite earlier keys of the same name.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(4);
        if (!TextUtils.isEmpty(str)) {
            File file = new File(str);
            concurrentHashMap.put(TrackingUtils.MpuParamName.mpu_size.name(), file.exists() ? "" + file.length() : "0");
        }
        if (pairArr != null && pairArr.length > 0) {
            for (Pair<TrackingUtils.MpuParamName, String> pair : pairArr) {
                concurrentHashMap.put(pair.first.toString(), pair.second);
            }
        }
        sendEvent(mpuEventName, concurrentHashMap);
    }

    @SafeVarargs
    public final void trackEvent(TrackingUtils.MpuEventName mpuEventName, Pair<TrackingUtils.MpuParamName, String>... pairArr) {
        trackFileEvent(mpuEventName, null, pairArr);
    }

    /**
     * Saved info whose id is 0 or -1 is treated as unset, and the live observer's id is used
     * instead; -1 means no transfer was found.
     */
    protected int getTransferId(String str) {
        UploadInfo uploadInfo = getUploadInfo(str);
        if (uploadInfo != null && uploadInfo.id != 0 && uploadInfo.id != -1) {
            return uploadInfo.id;
        }
        TransferObserver findUploadObserver = findUploadObserver(str);
        if (findUploadObserver != null) {
            return findUploadObserver.getId();
        }
        return -1;
    }

    protected void notifyError(String str, String str2) {
        UploadInfo uploadInfo = getUploadInfo(str);
        trackFileEvent(TrackingUtils.MpuEventName.mpu_error, str, new Pair(TrackingUtils.MpuParamName.mpu_msg, str2), new Pair(TrackingUtils.MpuParamName.mpu_info, uploadInfo == null ? "" : uploadInfo.toString()));
        MultipartUploadClient.UploadErrorListener uploadErrorListener = this.errorListener;
        if (uploadErrorListener != null) {
            uploadErrorListener.onError(str, str2);
        } else {
            UploadLogger.logError("没有错误监听" + str + "," + str2);
        }
    }

    /**
     * refreshFlag[0] false means a fresh start, so the cached upload info is deleted before asking
     * the provider. The flag array is shared with the response handler and the retry callbacks,
     * which read and flip it later.
     */
    public void requestUploadInfo(final String str, final boolean[] refreshFlag, final UploadInfoRequester uploadInfoRequester) {
        trackEvent(TrackingUtils.MpuEventName.mpu_req_uploadinfo, new Pair(TrackingUtils.MpuParamName.mpu_refresh, refreshFlag[0] ? "1" : "0"));
        if (TextUtils.isEmpty(str)) {
            notifyError(str, "路径为空");
            return;
        }
        if (!refreshFlag[0]) {
            UploadInfo.deleteUploadInfo(this.defaultKey, str);
        }
        this.infoProvider.provideUploadInfo(str, refreshFlag[0], new UploadInfoResponseHandler(this, refreshFlag, str, uploadInfoRequester));
    }

    public void cancel(final String str) {
        applyAction(str, "取消", new ObserverFactory() {
            @Override
            public TransferObserver obtainObserver(TransferUtility transferUtility, int id) {
                UploadTaskManager.getErrorListener(UploadTaskManager.this).onCancelled(str);
                transferUtility.deleteTransferRecord(id);
                UploadTaskManager.this.removeUpload(str);
                UploadInfo.deleteUploadInfo(UploadTaskManager.this.defaultKey, str);
                return null;
            }
        });
    }

    /**
     * Returns null when no transfer exists. Canceled, completed and pending-cancel transfers also
     * return null, and their transfer records are deleted as a side effect.
     */
    public Map<String, String> getUploadStatus(String str) {
        String status;
        TransferObserver findUploadObserver = findUploadObserver(str);
        if (findUploadObserver != null) {
            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(4);
            switch (findUploadObserver.getState()) {
                case IN_PROGRESS:
                case WAITING:
                case WAITING_FOR_NETWORK:
                case RESUMED_WAITING:
                    status = "UPLOADING";
                    break;
                case PAUSED:
                case PENDING_PAUSE:
                case PENDING_NETWORK_DISCONNECT:
                    status = "PAUSED";
                    break;
                case CANCELED:
                case COMPLETED:
                case PENDING_CANCEL: {
                    TransferUtility transferUtility = getTransferUtility(str);
                    if (transferUtility != null) {
                        transferUtility.deleteTransferRecord(findUploadObserver.getId());
                    }
                    return null;
                }
                default:
                    status = "FAILED";
                    break;
            }
            concurrentHashMap.put("status", status);
            concurrentHashMap.put("id", "" + findUploadObserver.getId());
            concurrentHashMap.put("filePath", findUploadObserver.getAbsoluteFilePath());
            long queryBytesTransferred = queryBytesTransferred(findUploadObserver, findUploadObserver.getId());
            // The value from the database query is preferred; 0 means it was unavailable, and the
            // observer's own byte count is used instead.
            concurrentHashMap.put("progress", "" + S3MultipartUploader.calculateProgress(findUploadObserver, queryBytesTransferred == 0 ? findUploadObserver.getBytesTransferred() : queryBytesTransferred));
            return concurrentHashMap;
        }
        return null;
    }

    public void forEachCachedUpload(FilePathConsumer filePathConsumer) {
        forEachCachedFile(filePathConsumer, null);
    }

    protected void forEachCachedFile(FilePathConsumer filePathConsumer, TransferState[] transferStateArr) {
        String cachePath = UploadInfo.getCachePath(this.defaultKey);
        File file = new File(cachePath);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] listFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file2, String str) {
                // The second test compares the file with itself, so only the isDirectory check and
                // the suffix take effect.
                if (file2.isDirectory() && file2.getAbsoluteFile().equals(file2.getAbsoluteFile())) {
                    return str.toLowerCase().endsWith(UploadInfo.CACHE_FILE_SUFFIX);
                }
                return false;
            }
        });
        if (listFiles == null) {
            return;
        }
        for (File file2 : listFiles) {
            UploadInfo recoverFromCacheFile = UploadInfo.recoverFromCacheFile(file2.getAbsolutePath());
            // Cache files that cannot be read, or that have no path, are deleted and skipped.
            if (recoverFromCacheFile == null || TextUtils.isEmpty(recoverFromCacheFile.filePath)) {
                CacheFileUtils.deleteFile(file2.getAbsolutePath());
            } else if (transferStateArr == null || isInStates(recoverFromCacheFile.filePath, transferStateArr)) {
                filePathConsumer.accept(recoverFromCacheFile.filePath);
            }
        }
    }

    public void pause(final String str) {
        applyAction(str, "暂停", new ObserverFactory() {
            @Override
            public TransferObserver obtainObserver(TransferUtility transferUtility, int id) {
                transferUtility.pause(id);
                return null;
            }
        });
    }

    public void resume(final String str) {
        applyAction(str, "恢复", new ObserverFactory() {
            @Override
            public TransferObserver obtainObserver(TransferUtility transferUtility, int id) {
                return transferUtility.resume(id);
            }
        });
    }

    /**
     * The transfer id, path and lastModified are saved straight after upload() so the upload can
     * be found again after a restart. A failure to save is only logged.
     */
    public void startUpload(String str, UploadInfo uploadInfo, RetryCallback retryCallback) {
        if (TextUtils.isEmpty(str)) {
            notifyError(str, "路径为空");
            return;
        }
        TransferUtility transferUtility = getOrCreateTransferUtility(str, uploadInfo);
        if (transferUtility != null) {
            TransferObserver transferObserver = null;
            try {
                File file = new File(str);
                transferObserver = transferUtility.upload(uploadInfo.objectKey, file);
                uploadInfo.id = transferObserver.getId();
                uploadInfo.filePath = str;
                uploadInfo.lastModified = file.lastModified();
                if (!updateUploadInfo(str, this.defaultKey, uploadInfo)) {
                    UploadLogger.logError("保存上传信息错误：" + UploadInfo.getInfoFilePath(this.defaultKey, uploadInfo.filePath));
                }
            } catch (Exception e) {
                notifyError(str, e.toString());
            }
            // Reached with null when upload() threw; the error has already been reported.
            if (transferObserver == null) {
                return;
            }
            transferObserver.setTransferListener(createTransferListener(transferUtility, retryCallback));
            return;
        }
        notifyError(str, "传输器错误");
    }

    static MultipartUploadClient.UploadErrorListener getErrorListener(UploadTaskManager cookieReporter) {
        return cookieReporter.errorListener;
    }

    static void attachListenerTo(UploadTaskManager cookieReporter, String str, TransferUtility transferUtility, TransferListener transferListener, ObserverFactory observerFactory) {
        cookieReporter.attachListener(str, transferUtility, transferListener, observerFactory);
    }
}
