/*
 * Buffers incoming chat messages in a bounded queue and keyed global messages in a concurrent map,
 * and hands each collection to the Dispatcher from its own single-thread scheduled executor. Any
 * put calls start(), which creates both executors once and runs each tasker again one second after
 * its previous run ends. A tasker waits on its collection's monitor while it is empty and is woken
 * by the notifyAll after each put. stop() wakes waiting taskers, shuts both executors down and
 * clears them, so a later put starts them again.
 */
package jd.dd.network.tcp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class IncomeMsgProcessor {
    public final static String TAG = IncomeMsgProcessor.class.getSimpleName();
    private ScheduledExecutorService mGlobalExecutor;
    private ScheduledExecutorService mChatExecutor;

    /**
     * With 1024 messages waiting, put() in putMsg blocks the calling thread until space frees up.
     */
    private final BlockingQueue<TbChatMessages> mChatMsgs = new ArrayBlockingQueue<TbChatMessages>(1024);
    /**
     * Keys are unique, so a second put with the same key replaces the earlier value if the tasker
     * has not yet run.
     */
    private final Map<String, Object> mGlobalMsg = new ConcurrentHashMap<String, Object>();
    private Dispatcher mDispatcher;

    public IncomeMsgProcessor(Dispatcher dispatcher) {
        this.mDispatcher = dispatcher;
    }

    public Object getGlobalMsg(String key) {
        return mGlobalMsg.get(key);
    }

    public void putGlobalMsg(String key, Object obj) {
        try {
            // Starting first makes sure a tasker is scheduled; the notifyAll below then wakes it
            // if it is already waiting on the map.
            start();
            mGlobalMsg.put(key, obj);
            // notifyAll needs the monitor held; without it an IllegalMonitorStateException is
            // thrown and only logged by the catch below.
            synchronized (mGlobalMsg) {
                mGlobalMsg.notifyAll();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "IncomeCharMsgProcessor-->>put message to mGlobalMsg was exception->" + e.toString());
        }
    }

    public TbChatMessages putMsg(TbChatMessages msg) {
        try {
            start();
            LogUtils.d(TAG, msg.msgid+" :"+msg.content);
            mChatMsgs.put(msg);
            synchronized (mChatMsgs) {
                mChatMsgs.notifyAll();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the blocking put cleared, so the caller can still
            // see it.
            Thread.currentThread().interrupt();
            LogUtils.d(TAG, "IncomeCharMsgProcessor-->>put message to queue was interrupted->" + e.toString());
        } catch (Exception e) {
            LogUtils.d(TAG, "IncomeCharMsgProcessor-->>put message to queue was exception->" + e.toString());
        }
        // The same message is returned whether or not it reached the queue.
        return msg;
    }

    /**
     * Synchronized so concurrent puts cannot create two executors for the same tasker; delay 0
     * runs each tasker at once.
     */
    public synchronized void start() {
        if (mChatExecutor == null) {
            mChatExecutor = DDThreadFactory.newScheduledThreadPool(1);
            mChatExecutor.scheduleWithFixedDelay(new ChatTasker(), 0, 1000, TimeUnit.MILLISECONDS);
        }
        if (mGlobalExecutor == null) {
            mGlobalExecutor = DDThreadFactory.newScheduledThreadPool(1);
            mGlobalExecutor.scheduleWithFixedDelay(new GlobalTasker(), 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stop() {
        if (mChatExecutor != null) {
            // Wake a task parked in wait() so shutdownNow() can let it finish; a thread still blocked
            // there would keep the executor alive.
            synchronized (mChatMsgs) {
                mChatMsgs.notifyAll();
            }
            mChatExecutor.shutdownNow();
            // Clearing the field lets the next start() build a fresh executor.
            mChatExecutor = null;
        }
        if (mGlobalExecutor != null) {
            synchronized (mGlobalMsg) {
                mGlobalMsg.notifyAll();
            }
            mGlobalExecutor.shutdownNow();
            mGlobalExecutor = null;
        }
    }

    private class ChatTasker implements Runnable {

        @Override
        public void run() {
            try {
                try {
                    // block until a message is queued or stop() wakes us
                    if (mChatMsgs.isEmpty()) {
                        synchronized (mChatMsgs) {
                            if (mChatMsgs.isEmpty()) {
                                mChatMsgs.wait();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                }
                // An interrupt from shutdownNow ends the wait, and this run still passes any
                // queued messages on.
                HashMap<String, TbChatMessages>    latMessages=null;
                if (!mChatMsgs.isEmpty()) {
                    latMessages=mDispatcher.batchSaveChatMsg(mChatMsgs);
                }
                // Stays null when the queue was empty or the dispatcher returned nothing.
                if(latMessages!=null){
                    mDispatcher.processIncomeLastMsg(latMessages);
                }
            } catch (Exception e) {
                LogUtils.d(TAG, "IncomeCharMsgProcessor-->>exception=" + e.toString());
            }
        }
    }


    private class GlobalTasker implements Runnable {

        @Override
        public void run() {
            try {
                try {
                    // block until a global message is stored or stop() wakes us
                    if (mGlobalMsg.isEmpty()) {
                        synchronized (mGlobalMsg) {
                            if (mGlobalMsg.isEmpty()) {
                                mGlobalMsg.wait();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                }
                if (!mGlobalMsg.isEmpty()) {
                    // The live map itself is passed, not a snapshot.
                    mDispatcher.processDelayGlobalMsg(mGlobalMsg);
                }
            } catch (Exception e) {
                LogUtils.d(TAG, "IncomeCharMsgProcessor.update-->>contact3_3_exception=" + e.toString());
            }
        }
    }

    /**
     * processIncomeLastMsg and processDelayGlobalMsg have the same signatures as the Dispatcher
     * calls the taskers make.
     */
    public interface Processor {

        void putIncomeGlobalMsg(String key, Object object);

        void putIncomeGlobalMessage(BaseMessage baseMessage);

        void processIncomeLastMsg(HashMap<String, TbChatMessages> messages);

        void processDelayGlobalMsg(Map<String, Object> globalMsg);
    }
}
