/*
 * AsyncTaskLoader that runs a Callable on a background thread and keeps a non-null result.
 * Starting the loader again redelivers that kept result instead of running the task again, and a
 * reset clears it so the next start runs the task anew.
 */
package jd.dd.waiter.ui.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.concurrent.Callable;

/**
 * 用于方便地执行后台任务的异步Loader
 */
public class TaskLoader<T> extends AsyncTaskLoader<T> {

    private Callable<? extends T> task;
    private T result;

    public TaskLoader(Context mContext, Callable<? extends T> task) {
        super(mContext);
        this.task = task;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A null result means the task has not run yet, or it returned null or threw, so the task
        // runs again.
        if (result == null) {
            forceLoad();
        } else {
            deliverResult(result);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        result = null;
    }

    @Override
    public T loadInBackground() {
        if (task != null) {
            try {
                // An exception is logged and gives a null result, which callers must treat as a
                // failure.
                result = task.call();
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        }

        return result;
    }
}
