/*
 * Sorts download requests into queues by type. A DownloadDispatcher, created once with the single
 * instance, holds these queues. Callers must first give each type a folder with addPath, because
 * addTask and addTaskByUser look that folder up and fail through the listener when it is missing.
 * For each request, the URL gets an http(s) scheme and the file is named by the MD5 of that URL.
 * The request then goes into a DownloadTaskInfo and a StreamDownloadTask, which is queued by type
 * and tag. Every public method locks the one instance. Errors while adding a task reach the
 * listener as onFailure with code -1, while cancel and pause throw them to the caller.
 */
package jd.dd.jdbimtaronativeadapter.download;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;

import jd.dd.jdbimtaronativeadapter.download.task.DownloadTask;
import jd.dd.jdbimtaronativeadapter.download.task.StreamDownloadTask;

/**
 * 下载管理，支持暂停、取消，支持多路下载队列并存
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";

    /**
     * Of these types, only TYPE_IMAGE and TYPE_THUMBNAIL change behaviour here: they set the
     * isImage flag on the stream task.
     */
    public static final String TYPE_FILE = "file";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_THUMBNAIL = "thumbnail";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_MERGE_FORWARD = "merge_forward";
    public static final String TYPE_SECRET_FILE = "secret_file";

    /**
     * volatile makes the double-checked locking in getInstance safe, so other threads never see a
     * half-built instance.
     */
    private volatile static DownloadManager sInstance;

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Maps each type to its folder. Only addPath writes to it. ArrayMap is not thread-safe, so
     * every access goes through synchronized methods.
     */
    private final ArrayMap<String, String> mPathMap = new ArrayMap<>();

    private final DownloadDispatcher mDownloadDispatcher;

    private DownloadManager() {
        mDownloadDispatcher = new DownloadDispatcher();
    }

    /**
     * An empty path gives false. Otherwise it returns true if the folder already exists or could
     * be created.
     */
    private boolean mkdirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 设置下载文件存放文件夹
     */
    public synchronized void addPath(@NonNull String type, @NonNull String path) throws Exception {
        LogUtils2.debug(TAG, "addPath() called with: type = [" + type + "], path = [" + path + "], singleQueue = [" + true + "]");
        // Calling addPath again for the same type replaces the folder used by later tasks.
        mPathMap.put(type, path);
        mkdirs(path);
        //单队列
        mDownloadDispatcher.addQueue(type);
    }

    /**
     * 给队列添加下载任务
     */
    public synchronized void addTask(String type, String tag, String url, IDownloadListener listener, Bundle attachmentBundle) {
        // The URL is checked before the folder lookup, so an empty URL is reported as "url is
        // null" even when the type has no folder. A null listener means the failure is only
        // logged.
        if (TextUtils.isEmpty(url)) {
            LogUtils2.debug(TAG, "addTask: url is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "url is null", attachmentBundle);
            }
            return;
        }
        String fileDir = mPathMap.get(type);
        if (TextUtils.isEmpty(fileDir)) {
            LogUtils2.debug(TAG, "addTask: path is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "do not addPath", attachmentBundle);
            }
            return;
        }

        url = Utils.toHttpUrl(url);
        String fileName = Utils.fileName(url);

        DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
        downloadTaskInfo.type = type;
        downloadTaskInfo.url = url;
        downloadTaskInfo.tag = tag;
        downloadTaskInfo.fileDir = fileDir;
        downloadTaskInfo.fileName = fileName;
        downloadTaskInfo.attachmentBundle = attachmentBundle;
        // Only image and thumbnail types tell the stream task it is handling an image.
        boolean isImage = TextUtils.equals(TYPE_IMAGE, type) || TextUtils.equals(TYPE_THUMBNAIL, type);
        DownloadTask downloadTask = new StreamDownloadTask(this, downloadTaskInfo, isImage);
        downloadTask.setListener(listener);
        // An exception from the dispatcher is not thrown on. It is logged and sent to the listener
        // as onFailure with code -1 and the exception message.
        try {
            mDownloadDispatcher.addTask(type, tag, downloadTask);
        } catch (Exception e) {
            LogUtils2.error(TAG, "addTask: ", e);
            if (listener != null) {
                listener.onFailure(tag, type, -1, e.getMessage(), attachmentBundle);
            }
        }
    }

    /**
     * 给队列添加下载任务，指定存放文件夹和文件名
     */
    public synchronized void addTaskByPath(String type, String tag, String url, String fileDir, String fileName, IDownloadListener listener, Bundle attachmentBundle) {
        if (TextUtils.isEmpty(url)) {
            LogUtils2.debug(TAG, "addTask: url is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "url is null", attachmentBundle);
            }
            return;
        }

        url = Utils.toHttpUrl(url);

        DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
        downloadTaskInfo.type = type;
        downloadTaskInfo.url = url;
        downloadTaskInfo.tag = tag;
        downloadTaskInfo.fileDir = fileDir;
        downloadTaskInfo.fileName = fileName;
        downloadTaskInfo.attachmentBundle = attachmentBundle;
        DownloadTask downloadTask = new StreamDownloadTask(this, downloadTaskInfo, false);
        downloadTask.setListener(listener);
        try {
            mDownloadDispatcher.addTask(type, tag, downloadTask);
        } catch (Exception e) {
            LogUtils2.error(TAG, "addTask: ", e);
            if (listener != null) {
                listener.onFailure(tag, type, -1, e.getMessage(), attachmentBundle);
            }
        }
    }

    /**
     * 给队列添加下载任务
     * 带participant实现按照用户归档
     */
    public synchronized void addTaskByUser(String type, String participant, String tag, String url, IDownloadListener listener, Bundle attachmentBundle) {
        if (TextUtils.isEmpty(url)) {
            LogUtils2.debug(TAG, "addTask: url is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "url is null", attachmentBundle);
            }
            return;
        }
        String fileDir = mPathMap.get(type);
        if (TextUtils.isEmpty(fileDir)) {
            LogUtils2.debug(TAG, "addTask: path is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "do not addPath", attachmentBundle);
            }
            return;
        }
        // Adds a per-user subfolder. For example, base "/x/ddImSdk/file/" and participant "u1"
        // give "/x/ddImSdk/file/u1/". This only forms a valid path because the stored base ends
        // with a separator.
        fileDir = fileDir + participant + File.separator;

        url = Utils.toHttpUrl(url);
        String fileName = Utils.fileName(url);

        DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
        downloadTaskInfo.type = type;
        downloadTaskInfo.url = url;
        downloadTaskInfo.tag = tag;
        downloadTaskInfo.fileDir = fileDir;
        downloadTaskInfo.fileName = fileName;
        downloadTaskInfo.attachmentBundle = attachmentBundle;
        boolean isImage = TextUtils.equals(TYPE_IMAGE, type) || TextUtils.equals(TYPE_THUMBNAIL, type);
        DownloadTask downloadTask = new StreamDownloadTask(this, downloadTaskInfo, isImage);
        downloadTask.setListener(listener);
        try {
            mDownloadDispatcher.addTask(type, tag, downloadTask);
        } catch (Exception e) {
            LogUtils2.error(TAG, "addTask: ", e);
            if (listener != null) {
                listener.onFailure(tag, type, -1, e.getMessage(), attachmentBundle);
            }
        }
    }

    /**
     * 取消某个正在发生或者暂无发生的下载
     */
    public synchronized void cancel(String type, Object tag) throws Exception {
        // Unlike taskComplete, dispatcher exceptions from cancel are thrown to the caller.
        mDownloadDispatcher.cancel(type, tag);
    }

    public synchronized DownloadTask getTask(String type, String tag) {
        return mDownloadDispatcher.getTask(type, tag);
    }

    /**
     * 暂停下载
     */
    public synchronized void pause(String type, Object tag) throws Exception {
        mDownloadDispatcher.pause(type, tag);
    }

    /**
     * 手动上报下载成功事件
     */
    public synchronized void taskComplete(String type, Object tag) {
        // Here dispatcher exceptions are only printed, so the caller never sees them.
        try {
            mDownloadDispatcher.taskComplete(type, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
