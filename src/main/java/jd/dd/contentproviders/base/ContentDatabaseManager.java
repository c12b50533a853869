package jd.dd.contentproviders.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import jd.dd.dispatcher.DBOperateRunnable;
import jd.dd.waiter.util.LogUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * The chat database's own thread: work posted here runs in order off the main thread, and each
 * operation's result is handed back on the main thread.
 */
public class ContentDatabaseManager {

    private static final String TAG = "ContentDatabaseManager";

    private static volatile ContentDatabaseManager sInstance;

    private final Handler mHandler;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ContentDatabaseManager() {
        HandlerThread thread = new HandlerThread("dd-database");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static ContentDatabaseManager getInstance() {
        if (sInstance == null) {
            synchronized (ContentDatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = new ContentDatabaseManager();
                }
            }
        }
        return sInstance;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /** Runs the operation of the account of the pin on the database thread. */
    public void post(String myPin, OnDatabaseOperationRunnable<?> runnable) {
        postDelayed(myPin, runnable, 0);
    }

    /** Runs plain work of the account of the pin on the database thread. */
    public void post(String myPin, Runnable runnable) {
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }

    /** Runs a cancellable operation of the account of the pin on the database thread, within the scope. */
    public <T> void postAsync(String myPin, CoroutineScope scope, DBOperateRunnable<T> runnable) {
        if (runnable != null) {
            runnable.setScope(scope);
            mHandler.post(runnable);
        }
    }

    public void postDelayed(String myPin, OnDatabaseOperationRunnable<?> runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        runnable.mMyPin = myPin;
        runnable.mMainHandler = mMainHandler;
        mHandler.postDelayed(runnable, delayMillis);
    }

    /** An operation of the database: its work on the database thread, its result on the main thread. */
    public abstract static class OnDatabaseOperationRunnable<T> implements Runnable {

        protected String TAG = getClass().getSimpleName();

        String mMyPin;

        Handler mMainHandler;

        public abstract T doInBackground() throws Exception;

        public void onSuccess(T data) {
        }

        /** The work failed on the database thread; the failure is logged. */
        public void onOperationFailed(Exception exception) {
            LogUtils.e(TAG, "database operation of " + mMyPin + " failed", exception);
        }


        @Override
        public void run() {
            final T result;
            try {
                result = doInBackground();
            } catch (Exception e) {
                onOperationFailed(e);
                return;
            }
            Handler main = mMainHandler != null ? mMainHandler : new Handler(Looper.getMainLooper());
            main.post(() -> onSuccess(result));
        }
    }
}
