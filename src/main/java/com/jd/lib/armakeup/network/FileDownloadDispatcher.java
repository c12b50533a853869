/*
 * Process-wide singleton that runs downloads on a thread pool, one DispatchTask per enqueued
 * DownloadItem, and passes each download's start, progress, pause, error and completion to every
 * registered DownloadListener. enqueue ignores an item whose id is already tracked in
 * pendingItems; otherwise it submits a task and counts it in activeCount. removeItem, called when
 * a task completes, fails, pauses or is skipped after a cancel, untracks the task and lowers the
 * count. Before a download starts, its resume offset is read from DownloadCache and dropped if the
 * .part file is missing; the offset is saved on error or pause and cleared on completion.
 */
package com.jd.lib.armakeup.network;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.armakeup.utils.FileUtils2;
import com.jd.lib.armakeup.utils.downloader.DownloadListener2;
import com.jd.lib.armakeup.utils.downloader.DownloadRequest2;
import com.jd.lib.armakeup.utils.downloader.DownloadTask2;
import com.jd.lib.armakeup.utils.downloader.VAErrorException;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileDownloadDispatcher {
    /**
     * With an unbounded work queue the pool never grows past CORE_POOL_SIZE, so at most four
     * downloads run at once and later ones wait in order.
     */
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static FileDownloadDispatcher INSTANCE = new FileDownloadDispatcher();

    private ExecutorService executor = null;

    /**
     * Static, but only the single instance changes it, and always inside its synchronized methods.
     */
    private static volatile int activeCount = 0;

    private ConcurrentHashMap<String, DownloadListener> listeners = null;

    /**
     * Tracks tasks from enqueue until removeItem; the duplicate check, pause and pauseNext search
     * it.
     */
    private ConcurrentLinkedQueue<DispatchTask> pendingItems = null;

    private FileDownloadDispatcher() {
        executor =
                new ThreadPoolExecutor(
                        CORE_POOL_SIZE,
                        MAX_POOL_SIZE,
                        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        new ThreadFactoryBuilder()
                                .setNameFormat("FileDownloadDispatcher-thread-pool-%d")
                                .build(),
                        new ThreadPoolExecutor.AbortPolicy()
                );
        listeners = new ConcurrentHashMap<>();

        //这里使用线程安全队列，一方面满足并发要求；另一方面，后面的pauseNext（）方法，可以保证暂停线程池中第一个任务
        pendingItems = new ConcurrentLinkedQueue<>();
    }

    public static FileDownloadDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Matches by id, so every tracked item needs a non-null id; two DownloadItem objects with
     * equal ids count as one download.
     */
    private synchronized boolean containsItem(DownloadItem item) {
        boolean contained = false;
        for (DispatchTask iItem : pendingItems) {
            if (iItem.getItem().getId().equals(item.getId())) {
                contained = true;
            }
        }
        return contained;
    }

    /**
     * Called from pool threads. Being synchronized, it waits for any enqueue in progress, so a
     * task that ends at once is already tracked when it is removed. Each match lowers the count by
     * one.
     */
    private synchronized void removeItem(DownloadItem item) {
        for (DispatchTask iItem : pendingItems) {
            if (iItem.getItem().getId().equals(item.getId())) {
                pendingItems.remove(iItem);
                activeCount--;
            }
        }
    }

    public synchronized void enqueue(DownloadItem download) {
        if (containsItem(download)) {
            return;
        }

        DispatchTask task = new DispatchTask(download);
        executor.submit(task);

        pendingItems.add(task);
        activeCount++;

    }

    /**
     * Tasks already submitted keep running with no listener to report to, and their removeItem
     * calls find nothing, so the count stays 0.
     */
    public synchronized void reset() {
        listeners.clear();
        pendingItems.clear();
        activeCount = 0;
    }

    public synchronized int getActiveCount() {
        return activeCount;
    }

    public synchronized boolean isBusy() {
        return getActiveCount() > 0;
    }

    public synchronized void registerListener(Object object, DownloadListener listener) {
        // Keyed by the hash code as text: registering the same object again replaces its listener,
        // and two objects with equal hash codes share one slot.
        listeners.put(String.valueOf(object.hashCode()), listener);
    }

    /**
     * Cancels only the first task with this id; the task stays tracked until removeItem runs for
     * it.
     */
    public synchronized void pause(String qItemId) {
        for (DispatchTask item : pendingItems) {
            //找到对应的任务后取消它
            if (item.getItem().getId().equals(qItemId)) {
                item.cancel();
                break;
            }
        }
    }

    /**
     * pendingItems is FIFO, so this cancels the oldest tracked task; nothing happens when the
     * queue is empty.
     */
    public synchronized void pauseNext() {
        final Iterator<DispatchTask> pendingIterator = pendingItems.iterator();
        if (pendingIterator.hasNext()) {
            pendingIterator.next().cancel();
        }
    }

    public synchronized void unregisterListener(Object object) {
        listeners.remove(String.valueOf(object.hashCode()));
    }

    private class DispatchTask implements Callable<DownloadResult> {
        private DownloadItem item = null;
        private DownloadTask2 downloader = null;

        // set by cancel(); a task cancelled before it runs returns without downloading
        private boolean cancelled = false;
        private Object lock = new Object();

        public DispatchTask(DownloadItem item) {
            this.item = item;
        }

        @Override
        public DownloadResult call() throws Exception {
            boolean skipped;
            synchronized (lock) {
                skipped = cancelled;
            }
            // Cancelled while still waiting in the pool: listeners hear a pause and the task
            // untracks itself; the cache is not touched.
            if (skipped) {
                for (DownloadListener listener : listeners.values()) {
                    listener.onPause3(item);
                }
                removeItem(item);
                return null;
            }

            final String url = item.getUrl();
            final String savePath = item.getLocalPath();

            item.setLocalPath(savePath);

            final DownloadRequest2 request = new DownloadRequest2();
            request.setUrl(url);
            request.setResumable(true);

            // The resume offset is looked up by item id, the same key the callbacks save and clear
            // it under.
            long breakPos = DownloadCache.getBreakPos(AmApp.getApplication(), item.getId());
            if (breakPos != 0) {
                //存在缓存有记录，但是本地没有目标文件，就要删除断点缓存
                if (!FileUtils2.isFileExists(savePath + ".part")) {
                    DownloadCache.removeCache(AmApp.getApplication(), item.getId());
                    breakPos = 0;
                }
            }
            request.setStartPos(breakPos);
            request.setSavePath(savePath);

            // Assigned under the lock, so a cancel() landing after the check above either skips
            // the download here or reaches the downloader.
            synchronized (lock) {
                skipped = cancelled;
                if (!skipped) {
                    downloader = new DownloadTask2(request, new DispatchCallback(item));
                }
            }
            if (skipped) {
                for (DownloadListener listener : listeners.values()) {
                    listener.onPause3(item);
                }
                removeItem(item);
                return null;
            }

            // Called outside the lock, so cancel() can still take the lock and reach this
            // downloader while start() is in progress.
            downloader.start();

            return null;
        }

        public DownloadItem getItem() {
            return item;
        }

        /**
         * Works at any point: before the downloader exists it only sets the flag that call()
         * checks, and afterwards it cancels the downloader too.
         */
        public void cancel() {
            synchronized (lock) {
                cancelled = true;
                if (downloader != null) {
                    downloader.cancel();
                }
            }
        }
    }

    /**
     * Empty result type; call() always returns null.
     */
    public class DownloadResult {
    }

    /**
     * Relays one DownloadTask2's callbacks to every registered listener, and keeps the latest
     * downloadedBytes for the resume offset saved on pause or error.
     */
    private class DispatchCallback implements DownloadListener2 {
        private long downloadedBytes = 0;
        private DownloadItem item = null;

        DispatchCallback(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void onComplete() {
            for (DownloadListener listener : listeners.values()) {
                listener.onComplete(item);
            }
            DownloadCache.removeCache(AmApp.getApplication(), item.getId());
            // The item is untracked only after the listeners run, so isBusy still counts it during
            // onComplete.
            removeItem(item);
        }

        @Override
        public void onError(VAErrorException e) {
            for (DownloadListener listener : listeners.values()) {
                listener.onError(item, e.getMessage());
            }
            // With no progress reported, downloadedBytes is 0, which saveBreakPos ignores, so an
            // older offset for this id survives.
            DownloadCache.saveBreakPos(AmApp.getApplication(), item.getId(), downloadedBytes);
            removeItem(item);
        }

        @Override
        public void onPause() {
            for (DownloadListener listener : listeners.values()) {
                listener.onPause3(item);
            }
            DownloadCache.saveBreakPos(AmApp.getApplication(), item.getId(), downloadedBytes);
            removeItem(item);
        }

        @Override
        public void onProgress(long totalBytes, long downloadedBytes) {
            // this. is needed because the parameter shadows the field.
            this.downloadedBytes = downloadedBytes;
            for (DownloadListener listener : listeners.values()) {
                listener.onProgress3(item, totalBytes, downloadedBytes);
            }
        }

        @Override
        public void onStart() {
            for (DownloadListener listener : listeners.values()) {
                listener.onStart3(item);
            }
        }
    }

    /**
     * onPause3 can arrive on a pool thread when a cancelled task is skipped; all other calls come
     * from the item's DispatchCallback.
     */
    public interface DownloadListener {
        /**
         * 处理开始下载
         *
         * @param item 下载资源信息类
         */
        void onStart3(DownloadItem item);

        /**
         * 处理下载进度
         *
         * @param item 下载资源信息类
         * @param totalBytes 目标总大小
         * @param downloadedBytes 已经下载的大小
         */
        void onProgress3(DownloadItem item, long totalBytes, long downloadedBytes);

        /**
         * 处理暂停下载
         * @param item 下载资源信息类
         */
        void onPause3(DownloadItem item);

        /**
         * 处理下载错误
         * @param item 下载资源信息类
         */
        void onError(DownloadItem item, String errMsg);

        void onComplete(DownloadItem item);
    }

}
