/*
 * Runs downloads on a thread pool, one DispatchTask per enqueued DownloadItem, and forwards each
 * download's start, progress, pause, error and completion to every registered DownloadListener.
 * enqueue ignores an item whose id is already in pendingItems; otherwise it submits a task and
 * counts it in activeCount. The task's callbacks, or its early exit after a cancel, call
 * removeItem to drop it and lower the count. Resume offsets live in DownloadCache under the item
 * id: they are checked against the .part file before starting, saved on error or pause and cleared
 * on completion.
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

public class DownloadDispatcherNew {
    /**
     * The work queue below is unbounded, so the ThreadPoolExecutor never grows past
     * CORE_POOL_SIZE: at most four downloads run at once and the rest wait in submit order.
     */
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private ExecutorService executor = null;

    /**
     * Per instance, guarded by the same lock as this instance's queue.
     */
    private volatile int activeCount = 0;

    private ConcurrentHashMap<String, DownloadListener> listeners = null;

    /**
     * Holds tasks from enqueue until removeItem; it is the only place where pause, pauseNext and
     * the duplicate check can find a task.
     */
    private ConcurrentLinkedQueue<DispatchTask> pendingItems = null;

    public DownloadDispatcherNew() {
        executor =
                new ThreadPoolExecutor(
                        CORE_POOL_SIZE,
                        MAX_POOL_SIZE,
                        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        new ThreadFactoryBuilder()
                                .setNameFormat("FileDownloadDispatcherNew-thread-pool-%d")
                                .build(),
                        new ThreadPoolExecutor.AbortPolicy()
                );
        listeners = new ConcurrentHashMap<>();

        //这里使用线程安全队列，一方面满足并发要求；另一方面，后面的pauseNext（）方法，可以保证暂停线程池中第一个任务
        pendingItems = new ConcurrentLinkedQueue<>();
    }

    /**
     * Matches by id, so queued items must have non-null ids; equal ids on different DownloadItem
     * objects count as the same download.
     */
    private synchronized boolean containsItem(DownloadItem item) {
        boolean contained = false;
        for (DispatchTask iItem: pendingItems) {
            if (iItem.getItem().getId().equals(item.getId())) {
                contained = true;
            }
        }
        return contained;
    }

    public synchronized void enqueue(DownloadItem download) {
        if (containsItem(download)) {
            return;
        }

        DispatchTask task = new DispatchTask(download);
        // The task is submitted before it is tracked, which works because removeItem is
        // synchronized on this instance and so cannot run until enqueue has added the task.
        executor.submit(task);

        pendingItems.add(task);
        activeCount++;

    }

    /**
     * Tasks already submitted still run but report to no listener, and their removeItem calls find
     * nothing, so the count stays 0.
     */
    public synchronized void cancelAll() {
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

    /**
     * One slot per class: a second object of the same class replaces the first listener, and
     * unregisterListener from either object removes it.
     */
    public synchronized void registerListener(Object object, DownloadListener listener) {
        listeners.put(object.getClass().getName(), listener);
    }

    /**
     * Removes every task with this id and decrements the count once per match.
     */
    public synchronized void removeItem(DownloadItem item) {
        for (DispatchTask iItem: pendingItems) {
            if (iItem.getItem().getId().equals(item.getId())) {
                pendingItems.remove(iItem);
                activeCount--;
            }
        }
    }

    /**
     * Only the first task with this id is cancelled; it stays tracked until removeItem runs for
     * it.
     */
    public synchronized void pause(String qItemId) {
        for (DispatchTask item :
                pendingItems) {
            //找到对应的任务后取消它
            if (item.getItem().getId().equals(qItemId)) {
                item.cancel();
                break;
            }
        }
    }

    /**
     * Does nothing on an empty queue; calling it again before the head task is removed cancels
     * that same task again.
     */
    public synchronized void pauseNext() {
        final Iterator<DispatchTask> pendingIterator = pendingItems.iterator();
        if (pendingIterator.hasNext()) {
            pendingIterator.next().cancel();
        }
    }

    public synchronized void unregisterListener(Object object) {
        listeners.remove(object.getClass().getName());
    }

    public class DownloadResult {
    }

    public interface DownloadListener {
        /** 处理开始下载
         *
         * @param item 下载资源信息类
         */
        void onStart2(DownloadItem item);

        /**
         * 处理下载进度
         *
         * @param item 下载资源信息类
         * @param totalBytes 目标总大小
         * @param downloadedBytes 已经下载的大小
         */
        void onProgress2(DownloadItem item, long totalBytes, long downloadedBytes);

        /**
         * 处理暂停下载
         * @param item 下载资源信息类
         */
        void onPause2(DownloadItem item);

        /**
         * 处理下载错误
         * @param item 下载资源信息类
         */
        void onError(DownloadItem item, String errMsg);

        void onComplete(DownloadItem item);
    }

    /**
     * One download; it is tracked in pendingItems and reaches DownloadTask2 only if no cancel came
     * first.
     */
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
            boolean skip;
            synchronized (lock) {
                skip = cancelled;
            }
            if (skip) {
                // A task cancelled while waiting in the pool reports a pause and untracks itself
                // without touching the cache.
                for (DownloadListener listener: listeners.values()) {
                    listener.onPause2(item);
                }
                removeItem(item);
                return null;
            }

            String url = item.getUrl();
            String savePath = item.getLocalPath();

            item.setLocalPath(savePath);

            DownloadRequest2 request = new DownloadRequest2();
            request.setUrl(url);
            request.setResumable(true);

            // 0 when there is no saved offset, so the download starts from the beginning.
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

            // Created under the lock; a racing cancel either stops this task here or reaches
            // this downloader.
            boolean stop;
            synchronized (lock) {
                stop = cancelled;
                if (!stop) downloader = new DownloadTask2(request, new DispatchCallback(item));
            }
            if (stop) {
                for (DownloadListener listener: listeners.values()) {
                    listener.onPause2(item);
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
         * Works before or during call(): early on it only sets the flag that call() checks, and
         * once the downloader exists it cancels that too.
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
     * Relays one DownloadTask2's callbacks to every registered listener, and remembers the last
     * downloadedBytes so that a pause or error can save it as the resume offset.
     */
    private class DispatchCallback implements DownloadListener2 {
        private long downloadedBytes = 0;
        private DownloadItem item = null;

        DispatchCallback(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void onComplete() {
            for (DownloadListener listener: listeners.values()) {
                listener.onComplete(item);
            }
            // Cache is cleared by item id, the same key call() reads it by.
            DownloadCache.removeCache(AmApp.getApplication(), item.getId());
            // The item is untracked only after the listeners run, so isBusy still counts it inside
            // onComplete.
            removeItem(item);
        }

        @Override
        public void onError(VAErrorException e) {
            for (DownloadListener listener: listeners.values()) {
                listener.onError(item, e.getMessage());
            }
            // If no progress arrived, downloadedBytes is 0 and saveBreakPos stores nothing, so any
            // older offset is kept.
            DownloadCache.saveBreakPos(AmApp.getApplication(), item.getId(), downloadedBytes);
            removeItem(item);
        }

        @Override
        public void onPause() {
            for (DownloadListener listener: listeners.values()) {
                listener.onPause2(item);
            }
            DownloadCache.saveBreakPos(AmApp.getApplication(), item.getId(), downloadedBytes);
            removeItem(item);
        }

        @Override
        public void onProgress(long totalBytes, long downloadedBytes) {
            // The parameter shadows the field, so the explicit this is needed to keep the value.
            this.downloadedBytes = downloadedBytes;
            for (DownloadListener listener: listeners.values()) {
                listener.onProgress2(item, totalBytes, downloadedBytes);
            }
        }

        @Override
        public void onStart() {
            for (DownloadListener listener: listeners.values()) {
                listener.onStart2(item);
            }
        }
    }

}
