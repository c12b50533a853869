/*
 * Runs tagged background tasks either through an ISingleThreadCallBack set from outside or on a
 * private single-thread executor. Which path is used is decided at each execute call. Either way,
 * the task is wrapped so that a throwable is logged and passed to PelviTra.postCaughtException
 * instead of escaping.
 */
package pelvitra.support;

import com.weltetia.sdk.pelvitra.PelviTra;
import com.weltetia.sdk.pelvitra.basic.callback.ISingleThreadCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SingleThreadExecutor {

    /**
     * The holder class creates the executor and its thread only when the inner path is first used,
     * so a program that always sets a callback never creates them.
     */
    private static class ExecutorHolder {
        private static final ThreadFactory factory = runnable -> newThread(runnable);

        private static Thread newThread(Runnable runnable) {
            return new Thread(runnable,"crash_single_thread");
        }
        /**
         * A single worker runs the inner tasks one at a time, in the order they were submitted.
         */
        private static final ExecutorService executor = Executors.newSingleThreadExecutor(factory);
    }


    private static ISingleThreadCallBack callBack;

    public static void setCallBack(ISingleThreadCallBack callBack) {
        SingleThreadExecutor.callBack = callBack;
    }



    public static void execute(final Runnable task,final String tag) {
        if (task == null) return;

        // Reading the field once means the null check and the call use the same callback, even if
        // setCallBack runs at the same time.
        ISingleThreadCallBack currentCallBack = callBack;
        if (currentCallBack != null) {
            currentCallBack.postSingleTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        CrashReportLogger.log("SingleThreadExecutorUtil", tag + " running on outer thread");
                        task.run();
                    } catch (Throwable t) {
                        // The tag is not included in the wrapped throwable, only the text naming
                        // the outer path.
                        PelviTra.postCaughtException(new Throwable("SingleThreadExecutorUtil outer", t));
                    }
                }
            }, tag);
        } else {
            ExecutorHolder.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        CrashReportLogger.log("SingleThreadExecutorUtil", tag + " running on inner thread");
                        task.run();
                    } catch (Throwable t) {
                        // Catching Throwable keeps a failing task from ending the worker thread's
                        // current run without being reported.
                        PelviTra.postCaughtException(new Throwable("SingleThreadExecutorUtil inner", t));
                    }
                }
            });
        }
    }
}
