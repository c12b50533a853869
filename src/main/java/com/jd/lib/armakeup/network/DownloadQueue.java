/*
 * Singleton that downloads a batch of items one at a time and reports to a single QueueListener.
 * enqueue only queues an item and raises runningCount; drainQueue then hands every queued item to
 * a one-thread executor, where each QueueTask resumes from a DownloadCache offset keyed by the
 * item's URL. Each completion lowers runningCount and tells the listener whether the batch is
 * done, and progress is scaled to a batch percentage with maxCount. An error sets hasFailed and
 * pause sets paused; both make waiting tasks return early, and either flag makes the next enqueue
 * first reset every count, flag and undrained item.
 */
package com.jd.lib.armakeup.network;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.armakeup.utils.FileUtils2;
import com.jd.lib.armakeup.utils.downloader.DownloadListener2;
import com.jd.lib.armakeup.utils.downloader.DownloadRequest2;
import com.jd.lib.armakeup.utils.downloader.DownloadTask2;
import com.jd.lib.armakeup.utils.downloader.VAErrorException;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadQueue {
    /**
     * One core and one maximum thread, so drained items download one after another in submit
     * order.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAX_POOL_SIZE = 1;
    private static final int KEEP_ALIVE_SECONDS = 30;
    private static final DownloadQueue INSTANCE = new DownloadQueue();

    private final int concurrency = 1;

    private ExecutorService executor = null;

    private Queue<DownloadItem> pendingItems = null;

    /**
     * Items enqueued and not yet completed or paused; zeroed on error and by resetState.
     */
    private volatile int runningCount = 0;

    /**
     * Set to runningCount on every enqueue, so it equals the batch size when all enqueues come
     * before the first completion; it is the divisor for progress.
     */
    private int maxCount;

    private volatile boolean hasFailed = false;

    private volatile boolean paused = false;

    private Object lock = new Object();

    /**
     * Guards listener separately from lock, so listener callbacks run without holding lock.
     */
    private Object listenerLock = new Object();

    private QueueListener listener = null;

    private DownloadQueue() {
        init();
    }

    /**
     * Synchronizes on both this and lock, in the same order as enqueue and drainQueue.
     */
    private synchronized void resetState() {
        synchronized (lock) {
            resetRunning();
            hasFailed = false;
            paused = false;
            // pendingItems stays null until the first enqueue.
            if (pendingItems != null) {
                pendingItems.clear();
            }
        }
    }

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }

    private void init() {
        // The executor is created once and kept across resets.
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactoryBuilder()
                            .setNameFormat("FileDownloaderQueue-thread-pool-%d")
                            .build(),
                    new ThreadPoolExecutor.AbortPolicy()
            );
        }

        resetState();
    }

    public synchronized void enqueue(DownloadItem item) {
        synchronized (lock) {
            // A failed or paused queue starts a fresh batch: resetState clears counts, flags and
            // undrained items before this one is added. Both monitors are already held here, and
            // Java monitors are reentrant.
            if (hasFailed || paused) {
                resetState();
            }
            if (pendingItems == null) {
                pendingItems = new LinkedList<>();
            }
            pendingItems.offer(item);
            // The item is counted at enqueue, not when its download starts.
            onItemStarted();
        }
    }

    public void onItemFinished() {
        synchronized (lock) {
            --runningCount;
        }
    }

    public void onItemStarted() {
        synchronized (lock) {
            ++runningCount;
            maxCount = runningCount;
        }
    }

    public boolean hasRunning() {
        synchronized (lock) {
            return runningCount != 0;
        }
    }

    public void resetRunning() {
        synchronized (lock) {
            runningCount = 0;
        }
    }

    public void setListener(QueueListener qListener) {
        synchronized (listenerLock) {
            this.listener = qListener;
        }
    }

    public synchronized void drainQueue() {
        synchronized (lock) {
            if (executor == null || pendingItems == null) {
                return;
            }

            // Only items present now are polled, each is submitted in FIFO order, and enqueue
            // waits on the same locks meanwhile.
            final int qSize = pendingItems.size();
            for (int index = 0; index < qSize; index++) {
                DownloadItem item = pendingItems.poll();

                executor.submit(new QueueTask(item));
            }
        }
    }

    /**
     * Only sets the flag: the running download is cancelled at its next progress report, and tasks
     * not yet run return at once.
     */
    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    public interface QueueListener {
        /**
         * <p>进队列下载完成。所有资源下载完毕后 notifyAll 参数为true
         * @param url string
         * @param localPath string
         * @param notifyAll true 全部完成
         */
        void onItemComplete(String url, String localPath, boolean notifyAll);

        void onFailure();

        void onProgress4(long percent);

        void onStop();
    }

    private class QueueTask implements Runnable {
        private DownloadItem item = null;

        DownloadTask2 downloader = null;

        public QueueTask(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            if (hasFailed) return;
            if (paused) return;

            String url = item.getUrl();
            String savePath = item.getLocalPath();

            item.setLocalPath(savePath);

            DownloadRequest2 request = new DownloadRequest2();
            request.setUrl(url);
            request.setResumable(true);

            // Keyed by URL, not by item id as in the dispatchers.
            long breakPos = DownloadCache.getBreakPos(AmApp.getApplication(), url);
            if (breakPos != 0) {
                //存在缓存有记录，但是本地没有目标文件，就要删除断点缓存
                if (!FileUtils2.isFileExists(savePath + ".part")) {
                    DownloadCache.removeCache(AmApp.getApplication(), url);
                    breakPos = 0;
                }
            }
            request.setStartPos(breakPos);
            request.setSavePath(savePath);

            // Kept in a field so onProgress can cancel it when paused.
            downloader = new DownloadTask2(request, new QueueCallback(item));

            downloader.start();
        }

        private class QueueCallback implements DownloadListener2 {
            private DownloadItem item = null;
            private long downloadedBytes = 0;

            public QueueCallback(DownloadItem item) {
                this.item = item;
            }

            @Override
            public void onComplete() {
                // Decremented before the listener runs, so the last completion reports notifyAll
                // as true: with three items, the third completion leaves runningCount at 0, which
                // also sends onProgress4(100).
                onItemFinished();
                DownloadCache.removeCache(AmApp.getApplication(), item.getUrl());
                synchronized (listenerLock) {
                    if (listener != null) {
                        listener.onItemComplete(item.getUrl(), item.getLocalPath(), runningCount == 0);
                        if (runningCount == 0) {
                            listener.onProgress4(100);
                        }
                    }
                }
            }

            @Override
            public void onError(VAErrorException e) {
                // Zeroes the count rather than lowering it, and hasFailed makes tasks still
                // waiting in the executor return without downloading.
                resetRunning();
                DownloadCache.saveBreakPos(AmApp.getApplication(), item.getUrl(), downloadedBytes);
                hasFailed = true;
                synchronized (listenerLock) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onPause() {
                onItemFinished();
                DownloadCache.saveBreakPos(AmApp.getApplication(), item.getUrl(), downloadedBytes);
                synchronized (listenerLock) {
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }

            @Override
            public void onProgress(long totalBytes, long downloadedBytes) {
                this.downloadedBytes = downloadedBytes;
                // Read once into a local, so a concurrent setListener(null) between the check and
                // the call does not matter.
                final QueueListener current = listener;
                if (current != null) {
                    long porgress = downloadedBytes * 100 / totalBytes;
                    // Clamped to 0..100 in case downloadedBytes exceeds totalBytes or a value is
                    // negative.
                    if (porgress > 100) porgress = 100;
                    if (porgress < 0) porgress = 0;
                    // Finished items count in whole and the current file adds its share: with
                    // maxCount 3, runningCount 2 and the file at 50, this gives 100/3 + 50/3 = 33
                    // + 16 = 49 in integer arithmetic.
                    current.onProgress4((maxCount - runningCount) * 100 / maxCount + porgress / maxCount);
                }
                if (paused && downloader != null) {
                    downloader.cancel();
                }
            }

            @Override
            public void onStart() {
            }

        }
    }

    private class ItemState {
        private String url;
        private int type;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setType(int itemState) {
            type = itemState;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
