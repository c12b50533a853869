/*
 * Buffers inbound messages and drains them on one background thread. putMsg starts the worker if
 * needed, asks the core model which bucket a tag belongs to, stores the message in the chat queue,
 * the pre-action list or the normal map, and wakes the worker. The worker runs again one second
 * after each run ends and sleeps on mSyncObject while all three buckets are empty. It hands the
 * chat buckets to processDownChatMessage and the normal map to processDownNormalMessage. Caller
 * threads and the worker share the three buckets.
 */
package com.jd.sdk.imcore.tcp.core.model;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 下行消息管理
 *
 */
public class UtilsIncomePacket {

    private static final String TAG = "UtilsIncomePacket";

    /**
     * 辅助启动的延迟时间
     * 单位： 毫秒
     */
    private static final int START_DELAY = 3000;

    /**
     * 下行辅助监控者
     */
    private ScheduledExecutorService mTriggerExecutor;

    /**
     * Monitor used only for the worker's wait and for the wake-up in notifyStart.
     */
    private final Object mSyncObject = new Object();

    /**
     * 聊天类下行有序消息队列
     */
    private final BlockingQueue<BaseMessage> mChatMessageQueue;
    /**
     * Holds messages that have already run their pre-action; 100 is only the initial capacity.
     */
    private final Vector<BaseMessage> mPreActionMessageCollector;

    /**
     * 非聊天类下行消息
     */
    private final Map<String, Object> mNormalMessageMap;

    /**
     * Set by start and by resetStartTimeStamp, and compared by the worker with START_DELAY.
     */
    private long mStartTime;
    /**
     * Flips to true on the first worker pass after START_DELAY and is never reset in this class.
     */
    private boolean mGo = false;

    private final AbstractCoreModel mCoreModel;

    public UtilsIncomePacket(AbstractCoreModel msgListener) {
        // Capacity 1024. put below blocks the caller while the queue is full, whereas offer in the
        // worker returns false.
        mChatMessageQueue = new ArrayBlockingQueue<>(1024 * 1);
        // 有doAction消息时使用
        mPreActionMessageCollector = new Vector<>(100);
        mNormalMessageMap = new ConcurrentHashMap<>();
        mCoreModel = msgListener;
    }

    public Object getChatMessageQueue() {
        return mChatMessageQueue;
    }

    public Object getNormalMessageMapValue(String tag) {
        return mNormalMessageMap.get(tag);
    }

    public void notifyStart() {
        synchronized (mSyncObject) {
            mSyncObject.notifyAll();
        }
    }

    /**
     * 加入消息
     *
     * @param tag 消息类型
     * @param msg 原始消息体
     */
    public void putMsg(String tag, Object msg) {
        LogUtils2.debug(TAG, "putMsg() called with: type = [" + tag + "], message = [" + msg + "]");
        // NOTE: 每次下行消息到来:如果mUtilsIncomePacket还没有启动就启动它。
        start();

        int type = mCoreModel.incomeMsgType(tag);

        if (QueueType.CHAT_MESSAGE == type) {
            try {
                BaseMessage messageChat = (BaseMessage) msg;
                if (null != messageChat) {
                    // Pre-action messages run onPreActionStart and onPreAction on the caller's
                    // thread, then skip the ordered queue until the worker moves them.
                    if (messageChat.mDoAction) {// 需要处理优先操作
                        messageChat.onPreActionStart();

                        messageChat.onPreAction();

                        mPreActionMessageCollector.add(messageChat);
                    } else {
                        mChatMessageQueue.put(messageChat);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils2.error(TAG, "putMsg: ", e);
            }
        } else if (QueueType.NORMAL_MESSAGE == type) {
            // Keyed by tag, so a newer message with the same tag replaces one not yet processed.
            mNormalMessageMap.put(tag, msg);
        }

        // The wake-up comes after the insert, so a waiting worker finds the new message.
        notifyStart();
    }

    /**
     * 重置时间戳
     */
    public void resetStartTimeStamp() {
        mStartTime = System.currentTimeMillis();
    }

    /**
     * 启动消息包的监控辅助工具
     */
    public synchronized void start() {
        if (mTriggerExecutor == null) {
            // One thread that runs at once, then one second after each run ends; synchronized
            // stops concurrent callers from creating two executors.
            mTriggerExecutor = Executors.newScheduledThreadPool(1);
            mTriggerExecutor.scheduleWithFixedDelay(new TriggerRunnable(), 0,
                    1 * 1000, TimeUnit.MILLISECONDS);
            resetStartTimeStamp();
        }
    }

    /**
     * 停止消息包的监控辅助工具
     */
    public synchronized void stop() {
        if (mTriggerExecutor != null) {
            // Wakes a worker parked in wait(). shutdown() does not interrupt a running task, so
            // without this wake-up the worker could stay blocked.
            notifyStart();
            mTriggerExecutor.shutdown();
            mTriggerExecutor = null;
        }
    }

    public interface QueueType {
        int CHAT_MESSAGE = 1;   // 消息类
        int NORMAL_MESSAGE = 2; // 非消息类
    }

    /**
     * 数据池管理
     */
    class TriggerRunnable implements Runnable {

        @Override
        public void run() {
            try {
                try {
                    if (mNormalMessageMap.isEmpty()
                            && mChatMessageQueue.isEmpty()
                            && mPreActionMessageCollector.isEmpty()) {
                        // The recheck under the lock pairs with notifyStart, which takes the same
                        // lock after an insert, so a message added between the first check and
                        // wait() is not missed.
                        synchronized (mSyncObject) {
                            if (mNormalMessageMap.isEmpty()
                                    && mChatMessageQueue.isEmpty()
                                    && mPreActionMessageCollector.isEmpty()) {
                                // NOTE: 当数据池没有数据时都进入等待状态
                                mSyncObject.wait();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    LogUtils2.error(TAG, "run: ", e);
                }

                // Only the pass on which mGo flips skips chat handling. Example: started at t=0
                // and running at t=3500 with mGo false, this pass sets mGo and leaves chat for the
                // next pass.
                if (!mGo && (System.currentTimeMillis() - mStartTime) > START_DELAY) {
                    mGo = true;
                } else if (!mChatMessageQueue.isEmpty()
                        || !mPreActionMessageCollector.isEmpty()) {

                    mCoreModel.processDownChatMessage(mChatMessageQueue, mPreActionMessageCollector);

                    // 移除命中的doAction
                    if (!mPreActionMessageCollector.isEmpty()) {
                        try {
                            for (Iterator<BaseMessage> iterator = mPreActionMessageCollector.iterator(); iterator.hasNext(); ) {
                                BaseMessage next = iterator.next();
                                // An action state of 2 means done; the message moves into the chat
                                // queue so its ack is handled on a later pass. If the queue is
                                // full, the message stays in the collector for a later pass.
                                // 重新加入队列列表处理，否则doAction ack无法立即处理
                                if (next.mActionState == 2 && mChatMessageQueue.offer(next)) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            LogUtils2.error(TAG, "run: ", e);
                        }
                    }
                }

                if (!mNormalMessageMap.isEmpty()) {
                    // Normal messages are handled on every pass, including the one that sets mGo.
                    mCoreModel.processDownNormalMessage(mCoreModel, mNormalMessageMap);
                }

            } catch (Exception e) {
                // Catching here keeps the task alive, because an exception that escapes a
                // scheduleWithFixedDelay task stops all its later runs.
                LogUtils2.error(TAG, "run: ", e);
            }
        }
    }

    /**
     * 下行消息分发处理
     */
    public interface DownMessageListener {
        void processDownChatMessage(final Queue<BaseMessage> messageQueue, List<BaseMessage> preActionDownChats);

        /**
         * 重要的消息处理
         */
        void processDownNormalMessage(AbstractCoreModel abstractCoreModel, Map<String, Object> downMsg);


        /**
         * The result is compared with QueueType; any other value makes putMsg store nothing.
         */
        int incomeMsgType(String tag);
    }
}
