/*
 * Sends BaseMessages over a QuicExecutor from one daemon write thread. appendPacket queues a
 * message, the thread takes it, converts it with MessageUtil.castToSocketStream, appends '\n' and
 * sends it, then reports it through onMessageSend. destroy sets the done flag, interrupts and
 * joins the thread; before stopping, the thread sends whatever is still queued. Messages leave in
 * the priority queue's order, not necessarily the order they were appended.
 */
package jd.dd.network.quic;

import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class DataWriter {
    private static final String TAG = DataWriter.class.getSimpleName();


    public interface OnWriteListener {
        void onWriteError(Exception e);

        void onMessageSend(BaseMessage message);
    }

    private OnWriteListener mListener;

    private QuicExecutor mExecutor;

    private BlockingQueue<BaseMessage> mQueue;

    private Thread mWriteThread;

    private boolean mDone;

    public DataWriter(QuicExecutor executor, OnWriteListener listener) {
        mExecutor = executor;
        mListener = listener;
        // init flag
        mDone = false;
        // init queue
        mQueue = new PriorityBlockingQueue<>();

        // init write thread
        mWriteThread = DDThreadFactory.newThreadInstance(new Runnable() {
            @Override
            public void run() {
                writingDatas();
            }
        });

        mWriteThread.setName("Data Writer");
        mWriteThread.setDaemon(true);
    }

    public void startup() {
        LogUtils.d(TAG, "startup the writer ...");
        mWriteThread.start();
    }

    public void destroy() {
        LogUtils.i(TAG, "" + this + "DataWriter is shutting down ...");
        // Set before the interrupt so the woken thread leaves its main loop and moves on to
        // draining the queue.
        mDone = true;
        // 中断线程
        if (mWriteThread != null) {
            try {
                // 中断线程
                mWriteThread.interrupt();
                mWriteThread.join();
            } catch (Exception e) {
                LogUtils.e(TAG, "The writer (" + this + ") interrupt error->" + e.getMessage());
            }
        }

        LogUtils.i(TAG, "" + this + " is destroyed.");
    }

    public boolean appendPacket(BaseMessage message) {
        // Refuses new messages once destroy has started; the queue is unbounded, so put itself
        // does not wait for space.
        if (mDone) {
            return false;
        }
        try {
            mQueue.put(message);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }

    }

    private void writingDatas() {
        try {
            while (!mDone) {
                LogUtils.i(TAG, "Writing...");
                try {
                    BaseMessage message = mQueue.take();
                    if (message != null) {
                        writeData(message);
                    }
                } catch (InterruptedException e) {
                    // An interrupt only ends the wait; the loop re-checks mDone and keeps taking
                    // messages if it is still false.
                    LogUtils.d(TAG, "The writer thread is interrupted.");
                }
            }
            // mDone is set to true
            // we still should send the rest of packets;
            while (!mQueue.isEmpty()) {
                BaseMessage message = null;
                try {
                    message = mQueue.remove();
                } catch (Exception e) {
                    message = null;
                }
                if (message != null) {
                    writeData(message);
                }
            }
            mQueue.clear();
        } catch (Exception e) {
            // Exceptions that escape per-message handling, such as one thrown by the onMessageSend
            // callback, end the thread and are passed to the listener.
            LogUtils.d(TAG, "An exception occurs:" + e.getMessage() + " with done flag " + mDone);
            notifyError(e);
        }
        LogUtils.i(TAG, "Data Writer stops running.");
    }

    private void writeData(BaseMessage message) {
        try {
            String content = MessageUtil.castToSocketStream(message);
            // An empty conversion returns early, so neither a send nor onMessageSend happens for
            // that message.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            writeData(content);
            LogUtils.d(TAG, "Package information is type (" + message.type
                    + "), id (" + message.id + "), datetime ("
                    + message.datetime + ")");
        } catch (Exception e) {
            LogUtils.e(TAG, "write data on error->" + e.getMessage());
        }
        // Reached after a send or after a logged send failure, so onMessageSend does not by itself
        // mean the data went out.
        mListener.onMessageSend(message);
    }

    /**
     * Synchronized so that callers outside the write thread cannot run a send at the same time as
     * it; the '\n' terminator matches the line splitting done by DataReader.
     */
    public synchronized void writeData(String content) {
        LogUtils.d(TAG, "Write: " + content);
        // a packet is terminated by a line break
        String writeContent = content + "\n";
        mExecutor.sendData(writeContent);
    }

    private void notifyError(Exception e) {
        if (mListener != null) {
            mListener.onWriteError(e);
        }
    }
}
