/*
 * Downloads a batch of files on a thread pool and reports combined progress and per-file results
 * to one DownloadCallback. Callers enqueue DownloadItems, each counted as pending, then call
 * startQueued to hand every queued item to the executor as a DownloadTask2. Each task builds a
 * resumable DownloadRequest2, resuming from an offset kept in DownloadCache, and runs a
 * FileDownloader. The downloader's listener updates the shared pending count and the failed and
 * paused flags. After a failure or pause, tasks not yet running return at once, and the next
 * enqueue clears that state to start a new batch.
 */
package com.jd.lib.armakeup.network;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.armakeup.utils.FileUtils2;
import com.jd.lib.armakeup.utils.downloader.DownloadListener2;
import com.jd.lib.armakeup.utils.downloader.DownloadRequest2;
import com.jd.lib.armakeup.utils.downloader.FileDownloader;
import com.jd.lib.armakeup.utils.downloader.VAErrorException;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileDownloadQueue {

    /**
     * The executor's work queue is unbounded, and ThreadPoolExecutor only grows past the core size
     * when its queue is full. So submitted tasks run one after another on a single pool thread.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 30;
    /**
     * maxCount is the pending count after the latest increment and serves as the batch size when
     * scaling progress. It is not lowered as tasks finish, and reset leaves it unchanged.
     */
    private int maxCount;
    private ExecutorService executor = null;
    /**
     * pendingCount counts items enqueued but not yet completed or paused; an error sets it to
     * zero.
     */
    private volatile int pendingCount = 0;
    private volatile boolean failed = false;
    private volatile boolean paused = false;
    private DownloadCallback callback = null;
    private Queue<DownloadItem> queue = null;

    private Object queueLock = new Object();
    private Object callbackLock = new Object();

    public FileDownloadQueue() {
        initExecutor();
    }

    /**
     * Clears the counters, both flags and any items not yet submitted. It leaves maxCount, the
     * callback and tasks already handed to the executor untouched.
     */
    private synchronized void reset() {
        synchronized (queueLock) {
            resetPending();
            failed = false;
            paused = false;
            if (queue != null) {
                queue.clear();
            }
        }
    }

    private void initExecutor() {
        if (executor == null) {
            // AbortPolicy throws RejectedExecutionException for rejected tasks; with an unbounded
            // queue, rejection can only come from a shut-down pool.
            executor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactoryBuilder().setNameFormat("FileDownloaderQueueNew-thread-pool-%d").build(),
                    new ThreadPoolExecutor.AbortPolicy()
            );
        }
        reset();
    }

    public void enqueue(DownloadItem item) {
        synchronized (queueLock) {
            // State left by a failed or paused batch is discarded first, including items still
            // waiting in the queue, so the new item begins a fresh batch.
            if (failed || paused) {
                reset();
            }
            if (queue == null) {
                queue = new LinkedList<>();
            }
            queue.offer(item);
            // Every enqueue also raises maxCount. For example, three enqueues in a fresh batch
            // give pendingCount 3 and maxCount 3.
            incrementPending();
        }
    }

    /**
     * Called both when a file completes and when it pauses, so both outcomes count as finished.
     */
    public void onTaskFinished() {
        synchronized (queueLock) {
            pendingCount--;
        }
    }

    public void incrementPending() {
        synchronized (queueLock) {
            pendingCount++;
            maxCount = pendingCount;
        }
    }

    public boolean hasPending() {
        synchronized (queueLock) {
            return pendingCount != 0;
        }
    }

    public void resetPending() {
        synchronized (queueLock) {
            pendingCount = 0;
        }
    }

    public void setCallback(DownloadCallback callback) {
        synchronized (callbackLock) {
            this.callback = callback;
        }
    }

    /**
     * The loop count is the queue size at entry. Holding queueLock keeps enqueue from adding items
     * meanwhile, and items enqueued after this call wait for the next one.
     */
    public synchronized void startQueued() {
        synchronized (queueLock) {
            if (executor != null && queue != null) {
                int size = queue.size();
                for (int i = 0; i < size; i++) {
                    DownloadItem item = queue.poll();
                    executor.submit(new DownloadTask2(item));
                }
            }
        }
    }

    /**
     * Only sets the flag. Tasks that have not started return at once, and a running download is
     * cancelled on its next progress report.
     */
    public void pause() {
        synchronized (queueLock) {
            paused = true;
        }
    }

    private class DownloadTask2 implements Runnable {

        private DownloadItem item = null;
        /**
         * Kept on the task so the listener's onProgress can cancel this download when the queue is
         * paused.
         */
        FileDownloader downloader = null;

        public DownloadTask2(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            // Both flags are read without the lock; a task already past these checks keeps
            // downloading until the next progress report.
            if (failed) {
                return;
            }
            if (paused) {
                return;
            }

            String url = item.getUrl();
            String savePath = item.getLocalPath();
            item.setLocalPath(savePath);

            DownloadRequest2 request = new DownloadRequest2();
            request.setUrl(url);
            request.setResumable(true);

            // Drop the stored resume position when the partial file is gone
            long startPos = DownloadCache.getProgress(AmApp.getApplication(), url);
            // For example, if offset 4096 is stored but the .part file has been deleted, the cache
            // entry is removed and the download restarts at byte 0.
            if (startPos != 0 && !FileUtils2.isFileExists(savePath + ".part")) {
                DownloadCache.removeProgress(AmApp.getApplication(), url);
                startPos = 0;
            }

            request.setStartPos(startPos);
            request.setSavePath(savePath);

            downloader = new FileDownloader(request, new DownloadTaskListener(item));
            downloader.start();
        }

        private class DownloadTaskListener implements DownloadListener2 {

            private DownloadItem item = null;
            /**
             * The last reported byte count, saved to DownloadCache on error or pause so the next
             * run can resume from it.
             */
            private long lastProgress = 0;

            public DownloadTaskListener(DownloadItem item) {
                this.item = item;
            }

            @Override
            public void onStart() {
                //Nothing to do.
            }

            @Override
            public void onProgress(long total, long cur) {
                lastProgress = cur;
                if (callback != null) {
                    // The percentage of the current file, clamped to the range 0 to 100.
                    long progress = cur * 100 / total;
                    if (progress > 100) {
                        progress = 100;
                    } else if (progress < 0) {
                        progress = 0;
                    }
                    // The overall percentage adds the share of finished files to this file's share
                    // of one slot, using integer division. With maxCount 4, pendingCount 3 and the
                    // file at 50, it gives 300/4... that is (4-3)*100/4 + 50/4 = 25 + 12 = 37.
                    long p = ((maxCount - pendingCount) * 100) / maxCount + progress / maxCount;
                    callback.onProgress5(p, total);
                }
                // Pausing takes effect here, on the next progress callback after pause sets the
                // flag.
                if (paused) {
                    if (downloader != null) {
                        downloader.cancel();
                    }
                }
            }

            @Override
            public void onError(VAErrorException exception) {
                // An error zeroes the pending count and sets failed, so queued tasks that have not
                // started skip their work. The failure reaches the callback only through
                // onComplete.
                resetPending();
                DownloadCache.saveProgress(AmApp.getApplication(), item.getUrl(), lastProgress);
                failed = true;
                synchronized (callbackLock) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onComplete() {
                // Decrementing before the callback lets isAll be true for the last file. The
                // cached offset is dropped because the file is whole.
                onTaskFinished();
                DownloadCache.removeProgress(AmApp.getApplication(), item.getUrl());
                synchronized (callbackLock) {
                    if (callback != null) {
                        callback.onSuccess(item.getUrl(), item.getLocalPath(), pendingCount == 0);
                        // Once nothing is pending, a final onProgress5(100, 0) marks the whole
                        // batch as done.
                        if (pendingCount == 0) {
                            callback.onProgress5(100, 0);
                        }
                    }
                }
            }

            @Override
            public void onPause() {
                // A paused download counts as finished, and its byte offset is stored so a later
                // run resumes from it.
                onTaskFinished();
                DownloadCache.saveProgress(AmApp.getApplication(), item.getUrl(), lastProgress);
                synchronized (callbackLock) {
                    if (callback != null) {
                        callback.onStop();
                    }
                }
            }
        }
    }

    /**
     * onComplete fires on a download error, onSuccess once per finished file, onProgress5 with the
     * overall percentage and onStop when a download pauses.
     */
    public interface DownloadCallback {
        void onComplete();

        void onProgress5(long p, long totalSize);

        void onSuccess(String url, String filePath, boolean isAll);

        void onStop();
    }

}
