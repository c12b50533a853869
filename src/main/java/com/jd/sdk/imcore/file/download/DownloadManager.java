/*
 * A lazily created singleton maps download types to local directories and passes download tasks to
 * one dispatcher, which keeps a queue per type. Construction registers the image, thumbnail,
 * voice, file and merge-forward types, creating each directory and its queue; if one registration
 * throws, the rest are skipped. TYPE_SECRET_FILE gets no directory here, so tasks of that type
 * fail with "do not addPath". Both add methods check the URL and directory, normalize the URL,
 * name the file by its hash and queue a StreamDownloadTask. Every public method holds the instance
 * lock, so adding, cancelling, pausing, lookup and completion never interleave.
 */
package com.jd.sdk.imcore.file.download;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imcore.file.UrlUtil;
import com.jd.sdk.imcore.file.download.task.DownloadTask;
import com.jd.sdk.imcore.file.download.task.StreamDownloadTask;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    public static final String TYPE_IMAGE = "image";// 图片
    public static final String TYPE_VOICE = "voice";// 语音
    public static final String TYPE_FILE = "file";// 文件
    public static final String TYPE_THUMBNAIL = "thumbnail";// 缩略图
    public static final String TYPE_SECRET_FILE = "secret_file";// 加密文件
    public static final String TYPE_MERGE_FORWARD = "merge_forward";// 合并转发

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile DownloadManager sInstance;
    private final DownloadDispatcher mDownloadDispatcher;
    /**
     * Type to directory. Paths are joined by plain concatenation, so each stored directory must
     * end with a separator.
     */
    private final ArrayMap<String, String> mPathMap;

    private DownloadManager() {
        mPathMap = new ArrayMap<>();
        this.mDownloadDispatcher = new DownloadDispatcher();

        try {
            addPath(TYPE_IMAGE, FileUtils.getImageDir());
            addPath(TYPE_THUMBNAIL, FileUtils.getThumbnailDir());
            addPath(TYPE_VOICE, FileUtils.getAudioDir());
            addPath(TYPE_FILE, FileUtils.getDownloadDir());
            addPath(TYPE_MERGE_FORWARD, FileUtils.getMergeForwardDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the mapping is stored and the directory created before the type's queue
     * exists in the dispatcher.
     */
    private synchronized void addPath(@NonNull String type, @NonNull String path) throws Exception {
        LogUtils2.debug(TAG, "addPath() called with: type = [" + type + "], path = [" + path + "]"
                + ", singleQueue = [" + true + "]");

        mPathMap.put(type, path);

        // 构建目录
        FileManageUtils.mkdirs(path);

        mDownloadDispatcher.addQueue(type);
    }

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
     * Errors are reported in order: an empty or null URL, then a type without a directory, then
     * any dispatcher exception, each as onFailure with code -1. With a null listener they are only
     * logged.
     */
    public synchronized void addTask(String type, String tag, String url, IDownloadListener listener, Bundle attachmentBundle) {
        if (TextUtils.isEmpty(url)) {
            LogUtils2.debug(TAG, "addTask: url is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "url is null", attachmentBundle);
            }
            return;
        }

        String dir = mPathMap.get(type);
        if (TextUtils.isEmpty(dir)) {
            LogUtils2.debug(TAG, "addTask: path is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "do not addPath", attachmentBundle);
            }
            return;
        }

        // 处理非http的URL > 全部转成http
        url = UrlUtil.toHttpUrl(url);

        // 以URL的MD5作为文件名
        String fileName = Utils.fileName(url);

        DownloadTaskInfo info = new DownloadTaskInfo();
        info.type = type;
        info.url = url;
        info.tag = tag;
        info.fileDir = dir;
        info.fileName = fileName;
        info.attachmentBundle = attachmentBundle;

        // Only image and thumbnail tasks pass true; voice, file and merge-forward tasks pass
        // false.
        boolean uiThread = TextUtils.equals(TYPE_IMAGE, type) || TextUtils.equals(TYPE_THUMBNAIL, type);
        DownloadTask task = new StreamDownloadTask(this, info, uiThread);
        task.setListener(listener);
        try {
            // Dispatcher exceptions are caught here and reported through onFailure with the
            // exception message.
            mDownloadDispatcher.addTask(type, tag, task);
        } catch (Exception e) {
            LogUtils2.error(TAG, "addTask: ", e);
            if (listener != null) {
                listener.onFailure(tag, type, -1, e.getMessage(), attachmentBundle);
            }
        }
    }

    /**
     * Same flow as addTask, but files go into a category subfolder of the type's directory; this
     * method itself does not create that folder.
     */
    public synchronized void addTaskByUser(String type, String category, String tag, String url, IDownloadListener listener, Bundle attachmentBundle) {
        if (TextUtils.isEmpty(url)) {
            LogUtils2.debug(TAG, "addTask: url is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "url is null", attachmentBundle);
            }
            return;
        }

        // 根据用户指定，文件夹路径 = 类型对应的文件夹根路径 + category + "/"
        String rootDir = mPathMap.get(type);
        // Example: root "/x/image/" and category "chat" give "/x/image/chat/". An unregistered
        // type stays null and fails below.
        String dir = TextUtils.isEmpty(rootDir) ? null : rootDir + category + File.separator;
        if (TextUtils.isEmpty(dir)) {
            LogUtils2.debug(TAG, "addTask: path is null");
            if (listener != null) {
                listener.onFailure(tag, type, -1, "do not addPath", attachmentBundle);
            }
            return;
        }

        // 处理非http的URL > 全部转成http
        url = UrlUtil.toHttpUrl(url);

        // 以URL的MD5作为文件名
        String fileName = Utils.fileName(url);

        DownloadTaskInfo info = new DownloadTaskInfo();
        info.type = type;
        info.url = url;
        info.tag = tag;
        info.fileDir = dir;
        info.fileName = fileName;
        info.attachmentBundle = attachmentBundle;

        boolean uiThread = TextUtils.equals(TYPE_IMAGE, type) || TextUtils.equals(TYPE_THUMBNAIL, type);
        DownloadTask task = new StreamDownloadTask(this, info, uiThread);
        task.setListener(listener);
        try {
            mDownloadDispatcher.addTask(type, tag, task);
        } catch (Exception e) {
            LogUtils2.error(TAG, "addTask: ", e);
            if (listener != null) {
                listener.onFailure(tag, type, -1, e.getMessage(), attachmentBundle);
            }
        }
    }

    /**
     * Unlike taskComplete, dispatcher exceptions propagate to the caller.
     */
    public synchronized void cancel(String type, Object tag) throws Exception {
        mDownloadDispatcher.cancel(type, tag);
    }

    public synchronized DownloadTask getTask(String type, String tag) {
        return mDownloadDispatcher.getTask(type, tag);
    }

    public synchronized void pause(String type, Object tag) throws Exception {
        mDownloadDispatcher.pause(type, tag);
    }

    /**
     * Dispatcher exceptions are printed and swallowed, so callers need not handle them.
     */
    public synchronized void taskComplete(String type, Object tag) {
        try {
            mDownloadDispatcher.taskComplete(type, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
