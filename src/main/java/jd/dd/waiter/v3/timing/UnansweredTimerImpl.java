/*
 * Tracks how long each conversation has waited for a reply and pushes a formatted elapsed time to
 * registered observers once per second. Pojos live in one ConcurrentHashMap keyed by user id:
 * putBatch and refreshOne write it after isNeedUpdate accepts a change, while InnerHandler reads
 * and prunes it on the main looper. start sends START when the reply-timing switch is on for the
 * app pin, otherwise CLEAR_ALL. Each tick drops pojos that no longer qualify, formats the rest and
 * reschedules itself, and the loop ends through STOP once nothing is in progress, which also drops
 * every observer.
 */
package jd.dd.waiter.v3.timing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 类描述：未回复计时实现
 *
 */
public class UnansweredTimerImpl implements IUnansweredTimer {

    private static final String TAG = "AnsweredTimer";
    /**
     * Bound to the main looper, so every state change and observer notification happens on the
     * main thread.
     */
    private final InnerHandler mHandler = new InnerHandler();
    /**
     * Shared with mHandler; ConcurrentHashMap lets writers on other threads run while the handler
     * iterates and removes entries.
     */
    private final Map<String, UnansweredTimerPojo> mUnansweredPojos= new ConcurrentHashMap<>();

    /**
     * Hands the map over before any START can be sent, because timing reads it.
     */
    public UnansweredTimerImpl() {
        mHandler.setUnansweredPojos(mUnansweredPojos);
    }

    /**
     * pojo更新判断标准
     */
    private boolean isNeedUpdate(UnansweredTimerPojo oldPojo, UnansweredTimerPojo newPojo) {
        // The checks run in this order, so a forced pojo is accepted even with a zero timestamp or
        // as a group, and a group is rejected even when nothing is stored yet.
        if (newPojo.isForceUpdated()) {
            return true;
        }
        if (newPojo.getMsgTimestamp() == 0) {
            return false;
        }
        if (newPojo.isGroup()) {
            return false;
        }
        if (oldPojo == null) {
            return true;
        }
        if (newPojo.isFromRevoke()){
            // Both times are cut to whole seconds, and with the two checks below a revoke is
            // accepted only when the seconds are equal, e.g. old 12,345,678 ms and revoke
            // 12,345,999 ms both give 12345 and pass, while a revoke at 12,346,000 ms gives 12346
            // and is rejected.
            long oldTime = oldPojo.getMsgTimestamp() / 1000;
            long newTime = newPojo.getRevokeMessageTime() / 1000;
            if (newTime < oldTime) {
                return false;
            }
            return newTime <= oldTime;
        }
        // 计时中-超时 收到的客户消息 不需要更新
        if (oldPojo.isOvertime() && newPojo.isCustomerSend()) {
            return false;
        }
        // While a customer message is already being timed, a newer customer message does not reset
        // the clock; only an earlier timestamp replaces it.
        if (oldPojo.timingInProgress() && newPojo.isCustomerSend()) {
            return judgeCustomerTiming(oldPojo, newPojo);
        }
        // Any other message replaces the stored pojo unless it is an auto reply.
        return !newPojo.isAutoReply();
    }

    /**
     * 判断客户消息的计时方案
     * @param oldPojo oldPojo
     * @param newPojo newPojo
     * @return true 需要更新
     */
    private boolean judgeCustomerTiming(UnansweredTimerPojo oldPojo, UnansweredTimerPojo newPojo) {
        // Strictly earlier: an equal timestamp keeps the old pojo.
        return newPojo.getMsgTimestamp() < oldPojo.getMsgTimestamp();
    }

    @Override
    public void addTimingObserver(String key, UnansweredObserver observer) {
        mHandler.addObserver(key, observer);
    }

    @Override
    public UnansweredTimerPojo getUnansweredPojo(String userId) {
        return mUnansweredPojos.get(userId);
    }

    @Override
    public void putBatch(List<ChatListEntity> chatLists) {
        // A null or empty list does nothing; a batch never starts the timer, only refreshOne and
        // start do.
        if (CollectionUtils.isListEmpty(chatLists)) {
            return;
        }
        for (ChatListEntity chatList : chatLists) {
            String userId = chatList.getTargetUserAppPin();
            UnansweredTimerPojo oldPojo = mUnansweredPojos.get(userId);

            UnansweredTimerPojo newPojo = new UnansweredTimerPojo(chatList);
            // Non-group entries are forced through isNeedUpdate and always overwrite the stored
            // pojo; group entries get no force flag and are skipped by the isGroup check.
            newPojo.setForceUpdated(!newPojo.isGroup());
            if (isNeedUpdate(oldPojo, newPojo)) {
                mUnansweredPojos.put(userId, newPojo);
            }
        }
    }

    @Override
    public void refreshOne(String key, String userId, UnansweredTimerPojo pojo) {
        // Bad arguments are logged with a fresh exception for its stack trace and otherwise
        // ignored.
        if (TextUtils.isEmpty(userId) || pojo == null) {
            LogUtils.e(TAG, "ERROR: putOne error ,参数错误！key: " + userId
                    + ", pojo: " + pojo, new IllegalArgumentException());
            return;
        }
        UnansweredTimerPojo oldPojo = mUnansweredPojos.get(userId);
        if (!isNeedUpdate(oldPojo, pojo)) {
            return;
        }

        LogUtils.d(TAG, "---启动计时任务。key: " + userId + " , pojo: " + pojo + "--->");
        mUnansweredPojos.put(userId, pojo);
        // key serves as the app pin for the switch check in start.
        start(key);
    }

    @Override
    public void removeTimingObserver(String key) {
        mHandler.removeObserver(key);
    }


    @Override
    public void start(String appPin) {
        try {
            // Any exception from the switch lookup is swallowed, leaving the timer as it was.
            if (SwitchCenter.getInstance().getReplyTimingSwitch(DDApp.getApplication(), appPin)) {
                mHandler.start();
            } else {
                mHandler.clearAll();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void stop() {
        mHandler.stop();
    }

    /**
     * Message loop that owns mStarted; every message is handled on the main thread, so mStarted
     * needs no lock.
     */
    private static class InnerHandler extends Handler {
        // 间隔
        private static final long INTERVAL = 1000;

        // 开启计时
        private static final int START = 1;
        // 继续
        private static final int TIMING = 2;
        // 停止
        private static final int STOP = 3;
        // 清除
        private static final int CLEAR_ALL = 4;


        /**
         * Guarded by its own lock in add, remove and clear; keyed so each caller can replace or
         * remove its own observer.
         */
        private final Map<String, UnansweredObserver> mUnansweredObservers;
        private Map<String, UnansweredTimerPojo> mUnansweredPojos;
        /**
         * Read and written only on handleMessage paths, which keeps the loop to a single chain of
         * TIMING messages.
         */
        private boolean mStarted;

        public InnerHandler() {
            super(Looper.getMainLooper());
            mUnansweredObservers = new HashMap<>();
        }

        // ---------------------------------------------------------
        // 公开方法
        // ---------------------------------------------------------
        void addObserver(String key, UnansweredObserver observer) {
            synchronized (mUnansweredObservers) {
                mUnansweredObservers.put(key, observer);
            }
        }

        void clearAll() {
            // Only posts CLEAR_ALL; the reset happens later in handleClearAll on the main thread.
            sendEmptyMessage(CLEAR_ALL);
        }

        void clearObservers() {
            synchronized (mUnansweredObservers) {
                mUnansweredObservers.clear();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAR_ALL:
                    handleClearAll();
                    break;
                case STOP:
                    handleStop();
                    break;
                case START:
                    handleStart();
                    break;
                case TIMING:
                    timing();
                    break;
                default:
                    break;
            }
        }

        void removeObserver(String key) {
            synchronized (mUnansweredObservers) {
                UnansweredObserver observer = mUnansweredObservers.get(key);
                if (observer != null) {
                    mUnansweredObservers.remove(key);
                }
            }
        }

        void setUnansweredPojos(Map<String, UnansweredTimerPojo> unansweredPojos) {
            mUnansweredPojos = unansweredPojos;
        }

        void start() {
            sendEmptyMessage(START);
        }

        void stop() {
            sendEmptyMessage(STOP);
        }

        private void handleClearAll() {
            // Does nothing unless the loop is running; otherwise every pojo is reset to status 3
            // and shown to observers before STOP removes them.
            if (mStarted) {
                for (UnansweredTimerPojo pojo : mUnansweredPojos.values()) {
                    pojo.setTimeStr(null);
                    pojo.setStatus(3);
                    notifyTiming(pojo);
                }
                stop();
                LogUtils.d(TAG,"清除所有计时");
            }
        }

        // ---------------------------------------------------------
        // 私有方法
        // ---------------------------------------------------------
        private void handleStart() {
            if (!mStarted) {
                // The guard keeps repeated START messages from creating a second TIMING chain; the
                // first tick runs at once and later ones every INTERVAL ms.
                sendEmptyMessage(TIMING);
                mStarted = true;
            }
        }

        private void handleStop() {
            mStarted = false;
            // Removing every queued message, including the pending TIMING tick, is what ends the
            // loop; observers are cleared too, so callers must register again after a stop.
            removeCallbacksAndMessages(null);
            clearObservers();
            LogUtils.d(TAG, "---完成全部的计时任务，Handler循环结束 END ---<");
        }

        // 不需要计时了
        private boolean isNeedStopTiming(Map<String, UnansweredTimerPojo> pojos) {
            // Returns true for an empty map as well.
            for (UnansweredTimerPojo pojo : pojos.values()) {
                if (pojo.timingInProgress()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * 停止一个具体的计时
         * @param pojo 计时对象
         * @return true 停止
         */
        private boolean isStopOneTiming(UnansweredTimerPojo pojo) {
            // Order matters: an auto-reply pojo is always kept, and a revoked message keeps timing
            // only when it has a new timing timestamp.
            if (pojo.isAutoReply()){
                return false;
            }
            if (pojo.isGroup()) {
                return true;
            }
            if (TextUtils.isEmpty(pojo.getMsgSender())) {
                return true;
            }
            if (!LogicHelper.isCustomer(pojo.getTargetAPP())) {
                return true;
            }
            if (LogicHelper.booleanInt(pojo.getIsLeave())) {
                return true;
            }
            if (!pojo.isCustomerSend()) {
                return true;
            }
            //用户自己接待
            if (!pojo.isSelfReceiver()) {
                return true;
            }
            if (TextUtils.equals(pojo.getMessageType(), "sys")) {
                return true;
            }
            if (pojo.isFromRevoke()) {
                return !pojo.isHasNewTimingTimestamp();
            }

            return false;
        }

        private void notifyTiming(UnansweredTimerPojo result) {
            for (Map.Entry<String, UnansweredObserver> entry : mUnansweredObservers.entrySet()) {
                UnansweredObserver observer = entry.getValue();
                if (observer != null) {
                    observer.notifyUI(result);
                }
            }
        }

        private void processTiming(UnansweredTimerPojo pojo, long now) {
            // Integer division gives whole seconds since the message; a negative value clears the
            // display and sets status 3.
            long interval = (now - pojo.getMsgTimestamp()) / 1000;

            if (interval < 0) {
                pojo.setTimeStr(null);
                pojo.setStatus(3);
                LogUtils.e(TAG, "ERROR: interval <= 0 ? sender:" + pojo.getMsgSender()
                        + ",interval : " + interval);
                return;
            }
            // 0-59秒
            if (interval < 59) {
                pojo.setTimeStr((interval + 1) + "秒");
                pojo.setStatus(2);
            } else if (interval < 180) {
                // 1-3分内
                interval = interval + 1;
                // After adding one, 59 becomes 60 and shows 1分钟, 89 becomes 90 and shows 1分30秒,
                // and 179 becomes 180 and shows 3分钟.
                int component_min = (int) (interval / 60);
                int component_sec = (int) (interval - 60 * component_min);
                String timeStr;
                if (component_sec <= 0) {
                    timeStr = String.format(Locale.getDefault(), "%s分钟", component_min);
                } else {
                    timeStr = String.format(Locale.getDefault(),
                            "%s分%s秒", component_min,component_sec) ;
                }
                pojo.setTimeStr(timeStr);
                pojo.setStatus(2);
            } else if(interval <= 60 * 10){
                // 3分钟之后 取整
                int component_min = (int) (interval / 60);
                // Whole minutes rounded down, e.g. 245 seconds shows 4分钟 and exactly 600 shows
                // 10分钟.
                pojo.setTimeStr(String.format(Locale.getDefault(), "%s分钟", component_min));
                pojo.setStatus(2);
            } else {
                // Past 600 seconds the text is fixed and status 4 is set.
                pojo.setTimeStr("超过10分钟");
                pojo.setStatus(4);
            }
        }

        private void realTiming() {
            // 实时时间
            long now = SyncTimeHelper.getInstance().correctTimestamp();

            // now is read once per tick, so every pojo in this pass is measured against the same
            // time; removing through the iterator deletes from the shared map.
            Iterator<Map.Entry<String, UnansweredTimerPojo>> entryIterator =
                    mUnansweredPojos.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, UnansweredTimerPojo> entry = entryIterator.next();
                UnansweredTimerPojo pojo = entry.getValue();

                if (isStopOneTiming(pojo)) {
                    // Dropped pojos get status 3 but are not passed to notifyTiming.
                    pojo.setTimeStr(null);
                    pojo.setStatus(3);
                    LogUtils.d(TAG, "---停止计时任务，key:" + entry.getKey() + " , pojo:" + pojo + "---<");
                    entryIterator.remove();
                    continue;
                }
                processTiming(pojo, now);
                // 通知观察者
                notifyTiming(pojo);
            }
            // Rescheduling here keeps the loop going; timing decides on each tick whether it ends.
            sendEmptyMessageDelayed(TIMING, INTERVAL);
        }

        private void timing() {
            // A tick left over after a stop returns without rescheduling.
            if (!mStarted) {
                // 已经停止。
                return;
            }
            if (mUnansweredPojos == null || mUnansweredPojos.size() == 0) {
                // stop only posts STOP; mStarted and the observers are cleared when that message
                // runs.
                stop();
                return;
            }
            if (isNeedStopTiming(mUnansweredPojos)) {
                stop();
                return;
            }
            realTiming();
        }
    }
}
