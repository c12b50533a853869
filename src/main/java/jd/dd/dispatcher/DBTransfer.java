/*
 * Moves DBOperateRunnable work from a Handler onto the shared thread pool, and makes plain Handler
 * posts wait behind transfers already in flight. Each transfer id stays in mCurrentRunnableList
 * from posting until its runnable reports finish. A plain post made while that list is non-empty
 * first posts a CacheRunnable, which blocks the Handler's thread until every id ahead of its own
 * is gone. Finishing a transfer removes its id and wakes each registered CacheRunnable to re-check
 * its position.
 */
package jd.dd.dispatcher;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.dispatcher.listener.OnOperateListener;
import jd.dd.dispatcher.monitor.DBTracker;
import jd.dd.dispatcher.util.ExecutorThreadPool;
import jd.dd.utils.StatUtils;

public class DBTransfer implements OnOperateListener {

    /**
     * currentRunnable List
     */
    private List<String> mCurrentRunnableList = new CopyOnWriteArrayList<>();
    /**
     * CacheRunnables add themselves on construction and remove themselves in release, while
     * onOperateFinish iterates over the same list.
     */
    private List<OnTransferRunnableFinishListener> mOnTransferRunnableFinishListeners = new CopyOnWriteArrayList<>();

    /**
     * @param target    执行任务的线程
     * @param isTransfer 需不需要转线程执行
     * @param delay     延迟时间，单位ms
     */
    private synchronized void addTask(final Handler target,
                                      final String id, final Runnable runnable, final boolean isTransfer, final int delay) {
        //需要转线程
        if (isTransfer) {
            //runTask 转换成TransferRunnable，在线索线程中执行常规任务
            TransferRunnable transRunnable = new TransferRunnable(runnable);
            // The id is registered before posting, so a plain post made afterwards sees a
            // non-empty list even if the transfer has not started.
            mCurrentRunnableList.add(id);
            target.post(transRunnable);
        } else {
            //CacheRunnable，缓存任务，一旦有转线程任务在执行，就缓存待执行
            if (!mCurrentRunnableList.isEmpty()) {
                // Example: with one transfer T in flight the list is [T]. This entry makes it [T,
                // C], and C waits until T is removed and C sits at index 0. Posting C before the
                // runnable on the same Handler keeps the runnable queued behind the blocked C.
                CacheRunnable cacheRunnable = new CacheRunnable(this, buildId());
                mCurrentRunnableList.add(cacheRunnable.getId());
                target.post(cacheRunnable);
            }
            //线程本身执行
            if (delay > 0) {
                target.postDelayed(runnable, delay);
            } else {
                target.post(runnable);
            }
        }
    }

    private String buildId() {
        return UUID.randomUUID().toString() + System.currentTimeMillis();
    }

    @Override
    public void onOperateExec(String runnableId) {
    }

    @Override
    public void onOperateFinish(String runnableId) {
        // Every listener is notified, and each one checks for itself whether it is now first.
        mCurrentRunnableList.remove(runnableId);
        for (OnTransferRunnableFinishListener listener : mOnTransferRunnableFinishListeners) {
            listener.onTransferFinish();
        }
    }

    /**
     * 不需要转线程执行的任务
     */
    public void post(final Handler target, final Runnable runnable) {
        addTask(target, "", runnable, false, 0);
    }

    /**
     * 不需要转线程、延迟执行的任务
     */
    public void postDelay(final Handler target, final Runnable runnable, final int delay) {
        addTask(target, "", runnable, false, delay);
    }

    /**
     * 转线程执行DB操作类
     */
    public void postTransfer(final Handler target, final DBOperateRunnable runnable) {
        // The id and listener are set before addTask, which registers the id and relies on run
        // reporting finish to remove it.
        runnable.setId(buildId());
        runnable.setOnOperationFinishListener(this);
        addTask(target, runnable.getId(), runnable, true, 0);
    }

    public void removeOnTransferRunnableFinishListener(OnTransferRunnableFinishListener listener) {
        mOnTransferRunnableFinishListeners.remove(listener);
    }

    public void setOnTransferRunnableFinishListener(OnTransferRunnableFinishListener listener) {
        mOnTransferRunnableFinishListeners.add(listener);
    }

    public interface OnTransferRunnableFinishListener {
        void onTransferFinish();
    }

    private static class TransferRunnable implements Runnable {

        private Runnable mRunnable;

        public TransferRunnable(
                Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            // The Handler thread only hands the work to the pool; the work itself runs on a pool
            // thread.
            ExecutorThreadPool.execute(mRunnable);
        }
    }

    public static class CacheRunnable implements Runnable, OnTransferRunnableFinishListener {

        private String mId;
        private DBTransfer dbTransfer;

        public CacheRunnable(DBTransfer dbTransfer, String id) {
            mId = id;
            this.dbTransfer = dbTransfer;
            this.dbTransfer.setOnTransferRunnableFinishListener(this);
        }

        private String getId() {
            return mId;
        }

        @SuppressLint("TimberExceptionLogging")
        private boolean isTransferFinish() {
            // True when the list is empty or this entry is first, meaning every id added before it
            // has been removed. Any exception is logged and treated as finished, which lets run
            // proceed.
            try {
                if (dbTransfer.mCurrentRunnableList == null ||
                        dbTransfer.mCurrentRunnableList.isEmpty()) {
                    return true;
                }
                int index = dbTransfer.mCurrentRunnableList.indexOf(mId);
                return index == 0;
            } catch (Exception e) {
                DBTracker.printErr("Transfer", e.getMessage());
                StatUtils.statClientException("dbTransferIsTransferFinishException", e.getMessage(), "isTransferFinish");
            }
            return true;
        }

        @SuppressLint("TimberExceptionLogging")
        private void release() {
            try {
                // Removing its own id lets cache entries behind it reach index 0. Unregistering
                // stops finished transfers from notifying it.
                synchronized (this) {
                    dbTransfer.mCurrentRunnableList.remove(mId);
                    dbTransfer.removeOnTransferRunnableFinishListener(this);
                    dbTransfer = null;
                }
            } catch (Exception e) {
                DBTracker.printErr("Transfer", e.getMessage());
                StatUtils.statClientException("dbTransferReleaseException", e.getMessage(), "release");
            }
        }

        @Override
        public void onTransferFinish() {
            // Checking and notifying under the monitor that run waits on means a finish cannot
            // slip in between run's check and its wait.
            synchronized (this) {
                if (isTransferFinish()) {
                    notifyAll();
                }
            }
        }

        @SuppressLint("TimberExceptionLogging")
        @Override
        public void run() {
            try {
                synchronized (this) {
                    if (!isTransferFinish()) {
                        // Blocks the Handler's own thread, so nothing posted later to that Handler
                        // runs until a finish notification finds this entry first.
                        wait();
                    }
                }
            } catch (Exception e) {
                DBTracker.printErr("Transfer", e.getMessage());
            }
            // Reached after a normal or interrupted wait, so the entry leaves the list on either
            // path.
            release();
        }


    }
}
