/*
 * Owns one background thread that runs a KeepAliveTask for a connection, with a create, startup
 * and destroy lifecycle. The constructor builds the task and a daemon thread but does not start
 * it. startup starts the thread. destroy first flags the task to stop, then interrupts and joins
 * the thread, so the caller returns only after the loop has ended.
 */
package jd.dd.network.tcp.heartbeat;

import jd.dd.network.tcp.AbstractConnection;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * The class is responsible for sending heartbeat packets and for monitoring the background keep alive
 * thread also. This class will setup a backgroud keep alive thread and manage it.
 * 该类负责发送心跳包，并监视后台保持活动线程。这个类将设置一个后台保持活动线程并管理它。
 */
public class KeepAliveHandler {

    private static final String TAG = KeepAliveHandler.class.getSimpleName();

    private Thread mKeepAliveThread = null;

    private KeepAliveTask mKeepLiveTask = null;

    public KeepAliveHandler(AbstractConnection connection, int channelIndex) {
        // The 30000 ms value becomes the task's heartbeat basis; the task itself polls every fifth
        // of it, 6000 ms.
        mKeepLiveTask = new KeepAliveTask(connection, 30000);
        LogUtils.d(TAG, "Create a keep alive task of: " + mKeepLiveTask);

        mKeepAliveThread = DDThreadFactory.newThreadInstance(mKeepLiveTask);
        // NORM_PRIORITY + 2 is 7 on the 1 to 10 scale; as a daemon the thread does not keep the
        // process alive on its own.
        mKeepAliveThread.setPriority(Thread.NORM_PRIORITY + 2);
        mKeepAliveThread.setDaemon(true);
        String threadName = "Keep Alive (" + channelIndex + ")";
        mKeepAliveThread.setName(threadName);
        LogUtils.d(TAG, "Create a keep alive thread in: " + channelIndex);
    }

    /**
     * Stop the keep alive task and its thread.
     * 停止保持活动任务及其线程。
     */
    public void destroy() {
        try {
            if (mKeepLiveTask != null) {
                LogUtils.d(TAG, "Going to stop the keep alive task ...");
                // The task must be flagged before the interrupt below: otherwise the interrupted
                // sleep would just return into another loop round and join would keep waiting.
                mKeepLiveTask.stop();
                mKeepLiveTask = null;
                LogUtils.d(TAG, "The keep alive task is stopped.");
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "Stop the keep alive task, e:" + e.getMessage());
        }

        try {
            if (mKeepAliveThread != null) {
                LogUtils.d(TAG, "Going to stop the keep alive thread ...");
                mKeepAliveThread.interrupt();
                // join blocks the caller until run() has removed its packet collector and
                // returned. Each step has its own try, so a failure while stopping the task still
                // lets the thread be stopped.
                mKeepAliveThread.join();
                mKeepAliveThread = null;
                LogUtils.d(TAG, "The keep alive thread is stopped.");
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "Stop the keep alive thread, e:" + e.getMessage());
        }
    }

    public void startup() {
        LogUtils.d(TAG, "Going to start keep alive for " + mKeepLiveTask);
        // Call at most once and before destroy: a Thread can only be started once, and destroy
        // sets this field to null.
        mKeepAliveThread.start();
        LogUtils.d(TAG, "The keep alive action is started");
    }
}
