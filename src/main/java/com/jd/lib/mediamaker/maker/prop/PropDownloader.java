/*
 * Wraps a FileDownloader so that each URL's download reports to one DownloadCallback held in a
 * URL-keyed map. startDownload registers this object as listener, stores the callback and queues
 * the task. The listener methods look the callback up by the task URL. They keep it for start and
 * progress events and remove it on completion, failure or finish, so each registration receives at
 * most one terminal event. release cancels what is still pending, sends onStop to each callback
 * and detaches from the downloader.
 */
package com.jd.lib.mediamaker.maker.prop;

import android.text.TextUtils;

import com.jd.lib.arvrlib.download.DownloadFileBean;
import com.jd.lib.arvrlib.download.FileDownloader;
import com.jd.lib.arvrlib.download.VAErrorException;
import com.jd.lib.mediamaker.utils.LogUtils2;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 道具下载类
 */
public class PropDownloader implements FileDownloader.DownloadListener {

    /**
     * Created on the first getInstance call and shared afterwards; release does not reset it, so
     * the same object and FileDownloader are reused.
     */
    public static PropDownloader instance;
    public final FileDownloader downloader = new FileDownloader();
    /**
     * One callback per URL: starting the same URL again replaces the earlier callback, which then
     * hears nothing more.
     */
    public final ConcurrentHashMap<String, DownloadCallback> callbacks = new ConcurrentHashMap<>();//下载回调容器，<url,DownloadCallback>，线程安全

    public static PropDownloader getInstance() {
        if (instance == null) {
            instance = new PropDownloader();
        }
        return instance;
    }

    /** ------------------------------------DownloadListener接口方法 ------------------------------------ */
    @Override
    public void onCompleted(DownloadFileBean task) {
        if (task != null && callbacks != null) {
            String url = task.getUrl();
            // Removing before calling means a later onFinished for the same task finds no entry,
            // so onSuccess is reported once.
            DownloadCallback back = callbacks.remove(url);
            if (back != null)
                back.onSuccess(task.getUrl());
        }
    }

    @Override
    public void onStarted(DownloadFileBean task) {
        if (task != null && callbacks != null) {
            String url = task.getUrl();
            // get rather than remove: start and progress events can repeat, and the entry must
            // stay until a terminal event.
            DownloadCallback back = callbacks.get(url);
            if (back != null)
                back.onStart(url);
        }
    }

    @Override
    public void onProgressChanged(DownloadFileBean task, long loadedSize, long totalSize) {
        if (LogUtils2.debugEnabled)
            LogUtils2.logTagged("FileDownloader", task.getUrl());
        if (task != null && callbacks != null) {
            String url = task.getUrl();
            DownloadCallback back = callbacks.get(url);
            if (back != null)
                back.onProgress(task.getUrl(), loadedSize, totalSize);
        }
    }

    @Override
    public void onFailed(DownloadFileBean task, String exception) {
        if (task != null && callbacks != null) {
            String url = task.getUrl();
            // The failure text is wrapped in a VAErrorException before it reaches the callback.
            DownloadCallback back = callbacks.remove(url);
            if (back != null)
                back.onError(task.getUrl(), new VAErrorException(exception));
        }
    }

    @Override
    public void onFinished(DownloadFileBean task) {
        if (task != null && callbacks != null) {
            String url = task.getUrl();
            // Same path as onCompleted; whichever of the two arrives first delivers onSuccess.
            DownloadCallback back = callbacks.remove(url);
            if (back != null)
                back.onSuccess(task.getUrl());
        }
    }
    //===================================== 其他 ============================================

    public void release() {
        // Each pending download is cancelled and its callback is taken out of the map and gets
        // onStop.
        if (callbacks != null) {
            // Removing entries while iterating works because ConcurrentHashMap's key-set iterator
            // is weakly consistent and does not throw ConcurrentModificationException.
            Set<String> keySet = callbacks.keySet();
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String url = it.next();
                if (downloader != null) {
                    downloader.cancel(url);
                    DownloadCallback back = callbacks.remove(url);
                    if (back != null)
                        back.onStop(url);
                }
            }
        }

        // After the per-URL cancels, stopAll also covers tasks registered without a callback, and
        // removing the listener stops later events from reaching this object.
        if (downloader != null) {
            downloader.stopAll();
            downloader.removeListener(this);
            downloader.stopAll();
        }
    }

    /**
     * Same as startDownload with the task's logging turned on.
     */
    public synchronized void download(String url, String directoryPath, DownloadCallback callback) {
        startDownload(url, directoryPath, true, callback);
    }

    /**
     * 开始下载
     */
    public synchronized void startDownload(String url, String directoryPath, boolean isPrint, DownloadCallback callback) {
        // A null or empty URL fails at once through the callback without touching the downloader.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(url, new VAErrorException("url empty,url not config at sever or AI sdk not upload"));
            }
            return;
        }
        downloader.addListener(PropDownloader.this, PropDownloader.this
        );
        DownloadFileBean downloadFileBean = new DownloadFileBean();
        downloadFileBean.setUrl(url);
        // The URL serves as both the address and the task id.
        downloadFileBean.setId(url);
        downloadFileBean.setSavePath(directoryPath);
        downloadFileBean.setPrintLog(isPrint);
        // The callback is stored before the task starts, so that a download that ends at once
        // (a refused or missing file) still reaches it.
        if (callback != null)
            callbacks.put(url, callback);
        downloader.addTask(downloadFileBean);
        if (LogUtils2.debugEnabled)
            LogUtils2.logTagged("FileDownloader", " start url:" + url + " path:" + directoryPath);
    }


    /**
     * Events for one download, keyed by its URL; onSuccess, onError and onStop are terminal, after
     * which the callback is dropped from the map.
     */
    public interface DownloadCallback {

        /**
         * 下载成功
         */
        void onSuccess(String url);

        /**
         * 开始
         */
        void onStart(String url);

        /**
         * 进度改变
         *
         * @param loadedSize 已大小
         * @param totalSize  总大小
         */
        void onProgress(String url, long loadedSize, long totalSize);

        /**
         * 下载失败
         */
        void onError(String url, VAErrorException error);

        /**
         * 下载停止
         */
        void onStop(String url);
    }
}
