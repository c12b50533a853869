/*
 * Runs a database operation on a worker thread and delivers its result on the main thread. run
 * calls doInBackground with a fresh DBCaller bound to the optional coroutine scope. It hands the
 * value to a UIRunnable posted to the main looper, so onSuccess runs there, and routes
 * cancellation and other exceptions to onCancel and onFailure. The listener, set by DBTransfer,
 * receives the id at start and at finish.
 */
package jd.dd.dispatcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;

import jd.dd.dispatcher.listener.OnOperateListener;
import jd.dd.dispatcher.monitor.DBTracker;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.util.LogUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class DBOperateRunnable<T> implements Runnable {

    private static final String TAG = "DBOperateRunnable";

    /**
     * Built from the main looper, so the handler can be created on any thread, and onSuccess runs
     * on the main thread.
     */
    private Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private UIRunnable<T> mUIRunnable;
    private String id;
    private OnOperateListener mOperateFinishListener;
    private CoroutineScope scope;

    public DBOperateRunnable() {
        mUIRunnable = new UIRunnable<>(this);
    }

    public abstract T doInBackground(DBCaller caller) throws Exception;

    public void onCancel(CancellationException e) {
    }

    public void onFailure(Exception e) {
    }

    public abstract void onSuccess(T value);

    /**
     * Lets subclasses poll for cancellation inside doInBackground. It throws CancellationException
     * when the scope is inactive, unless the fallback switch is on or no scope was set.
     */
    public void ensureActive() {
        if (!FallbackSwitch.downgradeSearchPerformanceOptimization() && scope != null) {
            CoroutineScopeKt.ensureActive(scope);
        }
    }

    public String getId() {
        return id;
    }

    @Override
    public void run() {
        // Every path reports finish, so the id is always removed from the transfer list.
        try {
            if (mOperateFinishListener != null) {
                mOperateFinishListener.onOperateExec(id);
            }
            T value = doInBackground(DBCaller.create(scope));
            // The value is stored before posting so the main-thread run reads it. Finish is
            // reported right after posting, possibly before onSuccess has run.
            mUIRunnable.setValue(value);
            UI_HANDLER.post(mUIRunnable);
            if (mOperateFinishListener != null) {
                mOperateFinishListener.onOperateFinish(id);
            }
        } catch (CancellationException e) {
            LogUtils.w(TAG, "协程被取消");
            onCancel(e);
            if (mOperateFinishListener != null) {
                mOperateFinishListener.onOperateFinish(id);
            }
        }  catch (Exception e) {
            onFailure(e);
            DBTracker.printErr(TAG, e.getMessage());
            if (mOperateFinishListener != null) {
                mOperateFinishListener.onOperateFinish(id);
            }
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnOperationFinishListener(OnOperateListener listener) {
        this.mOperateFinishListener = listener;
    }

    public void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    private static class UIRunnable<T> implements Runnable {

        DBOperateRunnable<T> operateRunnable;
        private T mValue;

        public UIRunnable(DBOperateRunnable<T> operateRunnable) {
            this.operateRunnable = operateRunnable;
        }

        @Override
        public void run() {
            operateRunnable.onSuccess(mValue);
        }

        public void setValue(T value) {
            mValue = value;
        }
    }
}
