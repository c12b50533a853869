/*
 * Turns raw received packets into messages on one thread and spreads them over four consumer
 * threads. Raw objects enter a FIFO cache queue through add. run converts each String or protobuf
 * Packet into a BaseMessage and puts it on a priority queue shared by the consumers. The consumers
 * call back onMessageReady here, which forwards to the outer listener. Because several consumers
 * deliver at once, the listener can be called from different threads concurrently, and messages
 * are taken in the queue's priority ordering rather than strictly in arrival order.
 */
package jd.dd.network.tcp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.v3.proto.PacketProto;
import jd.dd.waiter.util.LogUtils;

public class MessageProducer extends Thread implements MessageConsumer.IListener {
    public static final int DEFAULT_CONSUMER_SIZE = 4;

    public interface IListener {
        void onMessageReady(BaseMessage message);
    }

    private final String TAG = MessageProducer.class.getSimpleName() + " : " + hashCode();

    private IListener mListener;
    private final BlockingQueue<Object> mCacheQueue;
    private final BlockingQueue<BaseMessage> mMessageQueue;
    private MessageConsumer[] mConsumers;

    private volatile boolean mQuit = false;

    /**
     * Static, so it counts packets taken by every producer instance together; it only feeds the
     * log line in run.
     */
    private static int CURRENT_MESSAGE_COUNT = 0;

    public MessageProducer(IListener listener) {
        setName("MessageProducer");

        mListener = listener;

        mCacheQueue = new LinkedBlockingDeque<>();
        mMessageQueue = new PriorityBlockingQueue<>();

        //一个线程转换为本地消息并加入消息队列，多个消费者线程分发
        mConsumers = new MessageConsumer[DEFAULT_CONSUMER_SIZE];
        for (int i = 0; i < mConsumers.length; i++) {
            mConsumers[i] = new MessageConsumer(this, i + 1, mMessageQueue);
            mConsumers[i].start();
        }
    }

    private boolean isRunning() {
        return !mQuit;
    }

    /**
     * Null is dropped; the deque is created with no capacity limit, so put does not wait for
     * space.
     */
    public void add(Object message) {
        if (message == null) {
            return;
        }
        try {
            mCacheQueue.put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReady(BaseMessage message) {
        if (mListener == null) {
            return;
        }

        mListener.onMessageReady(message);
    }

    public void quit() {
        LogUtils.d(TAG, "It is quiting ...");

        // Only sets flags on the consumers and on this thread; nothing is interrupted, so threads
        // blocked in take stay blocked until another item arrives.
        for (MessageConsumer thread : mConsumers) {
            thread.quit();
        }

        mQuit = true;
    }

    @Override
    public void run() {
        LogUtils.d(TAG, "It is running now ...");
        while (isRunning()) {
            try {
                Object packet = mCacheQueue.take();

                BaseMessage message = null;
                String strPacket = null;
                // A String is converted directly and logged as received. A protobuf Packet is
                // converted and then rendered back to JSON only for the log line. Any other type
                // leaves message null and is logged as invalid.
                if (packet instanceof String) {
                    strPacket = (String) packet;
                    message = MessageUtil.castToLocalObject(strPacket);
                } else if (packet instanceof PacketProto.Packet) {
                    PacketProto.Packet pb = (PacketProto.Packet) packet;

                    message = MessageUtil.castToLocalObject(pb);
                    if (null != message) {
                        strPacket = message.toJson();
                    }
                }

                CURRENT_MESSAGE_COUNT++;
                LogUtils.printAll(TAG, "run messageCount. " + CURRENT_MESSAGE_COUNT + " message:" + strPacket + " remain:" + mCacheQueue.size());
                if (null != message) {
                    mMessageQueue.put(message);
                } else {
                    LogUtils.e(TAG, "It is NOT a valid package from " + strPacket);
                }
            } catch (InterruptedException e) {
                // An interrupt only logs; the thread stops only if mQuit was set.
                LogUtils.d(TAG, "The thread is interrupted.");
            }
        }

        LogUtils.i(TAG, "It stops running.");
    }

    public void shutdown() {
        LogUtils.d(TAG, "It is shutting down ...");

        // Each consumer is flagged, interrupted and joined in turn, then this thread is. Messages
        // still waiting in either queue at that point are not processed.
        for (MessageConsumer thread : mConsumers) {
            thread.shutdown();
        }

        mQuit = true;

        interrupt();

        try {
            LogUtils.i(TAG, "Waiting for thread to quit.");

            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LogUtils.i(TAG, "It is destroyed.");
    }
}
