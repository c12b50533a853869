/*
 * A worker thread that repeatedly takes messages from a shared blocking queue and hands each one
 * to a listener on this thread. Several consumers can share one queue. quit only sets a flag that
 * is checked between takes, so a thread blocked in take keeps waiting. shutdown also interrupts
 * the thread and joins it.
 */
package jd.dd.network.tcp;

import java.util.concurrent.BlockingQueue;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

public class MessageConsumer extends Thread {

    public interface IListener {
        void onMessageReady(BaseMessage message);
    }

    public static final String TAG = MessageConsumer.class.getSimpleName();

    private IListener mListener;
    private final BlockingQueue<BaseMessage> mMessageQueue;

    /**
     * volatile because quit and shutdown set it from another thread while run polls it.
     */
    private volatile boolean mQuit = false;

    public MessageConsumer(IListener listener, int index, BlockingQueue<BaseMessage> queue) {
        mListener = listener;
        mMessageQueue = queue;
        setName(TAG + "-" + index);
    }

    private boolean isRunning() {
        return !mQuit;
    }

    private void processPacket(BaseMessage message) {
        if (mListener == null) {
            return;
        }

        mListener.onMessageReady(message);
    }

    public void quit() {
        LogUtils.d(TAG, getName() + " is quiting ...");

        mQuit = true;
    }

    @Override
    public void run() {
        while (isRunning()) {
            try {
                BaseMessage message = mMessageQueue.take();

                LogUtils.printAll(TAG, " remain:" + mMessageQueue.size());

                processPacket(message);
            } catch (InterruptedException e) {
                LogUtils.d(TAG, "The thread is interrupted.");
            } catch (Exception e) {
                LogUtils.e(TAG, "An exception occurs at " + getName() + ":" + e.getMessage());
            }
        }

        LogUtils.i(TAG, getName() + " stops running.");
    }

    public void shutdown() {
        LogUtils.d(TAG, getName() + " is shutting down ...");

        mQuit = true;

        // The flag is set before the interrupt so that, once take() is released, the loop exits
        // instead of taking again.
        interrupt();

        try {
            LogUtils.i(TAG, getName() + " is waiting for thread to quit.");

            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LogUtils.i(TAG, getName() + " is destroyed.");
    }
}
