/*
 * Singleton front end for file downloads. Each type string maps to a folder in mPathMap and to a
 * queue in the dispatcher. addTask or addTaskByPath turn a URL into a StreamDownloadTask queued
 * under that type and tag. initDefaultPath must run before addTask for the four built-in types,
 * because only addPath fills mPathMap; addTaskByPath skips the map and takes the folder from the
 * caller. Bad input or a dispatcher exception reaches the listener's onFailure instead of being
 * thrown, while cancel and pause pass exceptions on to the caller.
 */
package jd.dd.network.file.download;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import jd.dd.network.file.FileManageUtils;
import jd.dd.network.file.FileUtils;
import com.jd.sdk.imcore.file.UrlUtil;
import jd.dd.network.file.download.IDownloadListener.ERROR_CODE;
import jd.dd.network.file.download.task.DownloadTask;
import jd.dd.network.file.download.task.StreamDownloadTask;
import jd.dd.waiter.util.LogUtils;

/**
 * 1>分类添加文件夹路径
 * <p>
 * 2>根据key（文件夹）添加任务
 */

public class DownloadManager {

    private static final String TAG = "DownloadManager";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_THUMBNAIL = "thumbnail";

    /**
     * Maps type to folder. Only addPath writes it and addTask reads it; both are synchronized on
     * the instance.
     */
    private final ArrayMap<String, String> mPathMap = new ArrayMap<>();
    private final DownloadDispatcher mDownloadDispatcher = new DownloadDispatcher();
    /**
     * volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile DownloadManager sInstance;

    private DownloadManager() {

    }

    /**
     * 添加分类的文件夹
     *
     * @param type
     * @param path
     */
    private synchronized void addPath(@NonNull String type, @NonNull String path) throws Exception {
        LogUtils.d(TAG, "addPath() called with: type = [" + type + "], path = [" + path + "], singleQueue = [" + true + "]");
        // The map entry is written before mkdirs and addQueue, so it stays even if either of them
        // throws.
        mPathMap.put(type, path);
        FileManageUtils.mkdirs(path);
        mDownloadDispatcher.addQueue(type);
    }

    /**
     * Double-checked locking: the lock is taken only while sInstance is still null, and the second
     * check stops two threads from both creating one.
     */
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
     * 添加下载任务
     *
     * @param type     文件类型
     * @param tag      保证唯一
     * @param url
     * @param listener
     */
    public synchronized void addTask(String type, String tag, String url, IDownloadListener listener, Bundle attachmentBundle) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "addTask: url is null");
            if (listener != null) {
                listener.onFailure(tag, ERROR_CODE.DEFAULT, "url is null", attachmentBundle);
            }
            return;
        }

        // A null or unregistered type gives a null path here. For example, addType("x") adds a
        // queue but no folder, so addTask with type "x" ends in onFailure with "do not addPath".
        String path = mPathMap.get(type);
        if (TextUtils.isEmpty(path)) {
            LogUtils.d(TAG, "addTask: path is null");
            if (listener != null) {
                listener.onFailure(tag, ERROR_CODE.DEFAULT, "do not addPath", attachmentBundle);
            }
            return;
        }

        // Normalised before hashing, so the file name depends on the converted URL, not the one
        // passed in.
        url = UrlUtil.toHttpUrl(url);

        // The name is the MD5 hex of the URL with no extension, so the same URL always maps to the
        // same file within a folder.
        String fileName = Utils.fileName(url);

        DownloadTaskInfo info = new DownloadTaskInfo();
        info.type = type;
        info.url = url;
        info.tag = tag;
        info.fileDir = path;
        info.fileName = fileName;
        info.attachmentBundle = attachmentBundle;

        // True only for TYPE_IMAGE and TYPE_THUMBNAIL; voice, file and any custom type pass false.
        boolean isConfigCacheValid = TextUtils.equals(TYPE_IMAGE, type) || TextUtils.equals(TYPE_THUMBNAIL, type);
        DownloadTask task = new StreamDownloadTask(this, info, isConfigCacheValid);
        task.setListener(listener);
        // A dispatcher exception goes to the listener with its message; the task is not retried.
        try {
            mDownloadDispatcher.addTask(type, tag, task);
        } catch (Exception e) {
            LogUtils.e(TAG, "addTask: ", e);

            if (listener != null) {
                listener.onFailure(tag, ERROR_CODE.DEFAULT, e.getMessage(), attachmentBundle);
            }
        }
    }

    /**
     * 添加下载任务
     *
     * @param type     文件类型
     * @param fileDir  路径
     * @param tag      保证唯一
     * @param url
     * @param listener
     */
    public synchronized void addTaskByPath(String type, String fileDir, String tag, String url, IDownloadListener listener, Bundle attachmentBundle) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "addTask: url is null");
            if (listener != null) {
                listener.onFailure(tag, ERROR_CODE.DEFAULT, "url is null", attachmentBundle);
            }
            return;
        }

        // fileDir is used as given: nothing here creates the folder or registers a queue for type,
        // unlike addPath.
        if (TextUtils.isEmpty(fileDir)) {
            LogUtils.d(TAG, "addTask: path is null");
            if (listener != null) {
                listener.onFailure(tag, ERROR_CODE.DEFAULT, "do not addPath", attachmentBundle);
            }
            return;
        }

        url = UrlUtil.toHttpUrl(url);

        String fileName = Utils.fileName(url);

        DownloadTaskInfo info = new DownloadTaskInfo();
        info.type = type;
        info.url = url;
        info.tag = tag;
        info.fileDir = fileDir;
        info.fileName = fileName;
        info.attachmentBundle = attachmentBundle;

        boolean isConfigCacheValid = TextUtils.equals(TYPE_IMAGE, type) || TextUtils.equals(TYPE_THUMBNAIL, type);
        DownloadTask task = new StreamDownloadTask(this, info, isConfigCacheValid);
        task.setListener(listener);
        try {
            mDownloadDispatcher.addTask(type, tag, task);
        } catch (Exception e) {
            LogUtils.e(TAG, "addTask: ", e);

            if (listener != null) {
                listener.onFailure(tag, ERROR_CODE.DEFAULT, e.getMessage(), attachmentBundle);
            }
        }
    }

    /**
     * 添加指定类型的 兼容添加单一队列
     *
     * @param type
     */

    public void addType(@NonNull String type) {
        // No folder is recorded, so this type works only with addTaskByPath. Errors are printed,
        // not passed on.
        try {
            mDownloadDispatcher.addQueue(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成任务
     *
     * @param type
     * @param tag
     */
    public synchronized void taskComplete(String type, Object tag) {
        // Errors are printed and swallowed, so a completion report never throws back into the task
        // that calls it.
        try {
            mDownloadDispatcher.taskComplete(type, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消任务
     *
     * @param type
     * @param tag
     */
    public synchronized void cancel(String type, Object tag) throws Exception {
        // Dispatcher exceptions propagate to the caller, unlike in taskComplete and addType.
        mDownloadDispatcher.cancel(type, tag);
    }

    /**
     * 暂停任务
     *
     * @param type
     * @param tag
     */
    public synchronized void pause(String type, Object tag) throws Exception {
        mDownloadDispatcher.pause(type, tag);
    }

    public synchronized DownloadTask getTask(String type, String tag) {
        return mDownloadDispatcher.getTask(type, tag);
    }

    public void initDefaultPath() {
        // All four calls share one try block. If one throws, the types after it get no folder or
        // queue, and their addTask calls fail with "do not addPath".
        try {
            addPath(TYPE_IMAGE, FileUtils.getImageDir());
            addPath(TYPE_THUMBNAIL, FileUtils.getThumbnailDir());
            addPath(TYPE_VOICE, FileUtils.getAudioDir());
            addPath(TYPE_FILE, FileUtils.getDownloadDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
