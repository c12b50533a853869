/*
 * Decodes incoming traffic. add puts raw packet strings on an unbounded cache queue, and this
 * thread takes them one at a time. Each packet is turned into a BaseMessage by the core model's
 * castToLocalObject and put on a priority queue shared with four MessageConsumer threads started
 * in the constructor. quit stops the consumers first and then this loop.
 */
package jd.dd.network.tcp;

import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

public class MessageDispatcher extends Thread {
    private NetCoreConnection mConnection;
    private final BlockingQueue<String> mCacheQueue;
    private final BlockingQueue<BaseMessage> mMessageQueue;
    private MessageConsumer[] mConsumers;
    /**
     * volatile so the loop thread sees the value quit sets before it interrupts.
     */
    private volatile boolean mQuit = false;
    /**
     * Static, so the count runs across all dispatcher instances; it only feeds the log line.
     */
    private static int CURRENT_MESSAGE_COUNT;
    public final static String TAG = "PacketReader";
    public final static int DEFAULT_CONSUMER_SIZE = 4;

    public MessageDispatcher(NetCoreConnection connection) {
        setName("MessageDispatcher");
        mCacheQueue = new LinkedBlockingDeque<String>();
        this.mConnection = connection;
        // No comparator is given, so messages leave by BaseMessage's natural ordering rather than
        // arrival order.
        mMessageQueue = new PriorityBlockingQueue<BaseMessage>();

        mConsumers = new MessageConsumer[DEFAULT_CONSUMER_SIZE];

        for (int i = 0; i < mConsumers.length; i++) {
            // Consumers are numbered from 1 and start running before this dispatcher thread is
            // started.
            mConsumers[i] = new MessageConsumer(mConnection, i + 1, mMessageQueue);
            mConsumers[i].start();
        }
    }

    public void quit() {
        LogUtils.d(TAG, "MessageDispatcher开始退出.");
        for (MessageConsumer consumer : mConsumers) {
            consumer.quit();
        }
        // The flag is set before interrupting so the catch in run sees it and returns.
        mQuit = true;
        interrupt();
    }

    public void add(String incomeMessage) {
        // Null or empty packets are ignored.
        if (TextUtils.isEmpty(incomeMessage)) {
            return;
        }

        try {
            mCacheQueue.put(incomeMessage);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        LogUtils.d(TAG, "MessageDispatcher begin run.");
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        BaseMessage tempMessage;
        String packet;
        while (true) {
            try {
                packet = mCacheQueue.take();
                CURRENT_MESSAGE_COUNT++;

                LogUtils.d(TAG, "MessageDispatcher cache-queue-take 第 " + CURRENT_MESSAGE_COUNT + " 条消息:" + packet);


                // The core model is fetched from the connection for every packet rather than kept
                // in a field.
                tempMessage = mConnection.getNetCoreManager().getCoreModel().castToLocalObject(packet);
                if (tempMessage != null) {
                    mMessageQueue.put(tempMessage);
                } else {
                    LogUtils.d(TAG, "MessageDispatcher 包解析异常，请即时更正包修改代码.packet=" + packet);
                }
            } catch (InterruptedException e) {
                // An interrupt while mQuit is false is ignored and the loop goes back to waiting.
                if (mQuit) {
                    return;
                }
                continue;
            }
        }
    }
}
