package jd.dd.waiter.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * A chat screen's background worker: startWorkById runs the numbered job, the job's steps run one after another off
 * the main thread (execute), and TaskFinish hands the job's number and results to the listener on the main thread.
 */
public abstract class BaseWorkTask {

    public interface BaseWorkInterface {
        void onTaskFinish(int id, ArrayList<Object> objects);
    }

    protected Context mContext;
    private volatile BaseWorkInterface mListener;
    private ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseWorkTask(Context context) {
        mContext = context;
    }

    public void setListener(BaseWorkInterface listener) {
        mListener = listener;
    }

    public abstract void startWorkById(int workId, Object... params);

    protected synchronized void execute(Runnable runnable) {
        if (mExecutor == null) {
            mExecutor = DDThreadFactory.newSingleThreadExecutor();
        }
        mExecutor.execute(runnable);
    }

    protected void TaskFinish(int id, Object... objects) {
        ArrayList<Object> results = new ArrayList<>();
        if (objects != null) {
            Collections.addAll(results, objects);
        }
        TaskFinish(id, results);
    }

    protected void TaskFinish(final int id, final ArrayList<Object> objects) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseWorkInterface listener = mListener;
                if (listener != null) {
                    listener.onTaskFinish(id, objects);
                }
            }
        });
    }
}
