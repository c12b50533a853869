/*
 * Tracks, for each conversation, how long the latest customer message has waited for a reply, and
 * refreshes that text once a second. bindTiming creates or updates a TimingPojo from a message
 * record. It then decides whether timing has stopped, formats the elapsed text and, for a running
 * entry, starts the ticker if the vendor switch is on. The InnerHandler shares the same two maps:
 * each tick calls every registered observer with its conversation id, and observers pull fresh
 * text through getTiming. The ticker ends once no entry is in progress. stop() blanks every entry
 * to status 3 and drops all observers.
 */
package jd.dd.waiter.v2.data.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.SerializableUtils;

public class ReplyTimingManager {
    private static final String TAG = ReplyTimingManager.class.getSimpleName();

    /**
     * Created in a field initializer with no Looper argument, so ticks run on the Looper of the
     * thread that constructs the manager.
     */
    private InnerHandler mHandler = new InnerHandler();
    /**
     * False until start() reads an enabled switch, so bindTiming returns null for every record
     * before that.
     */
    private boolean isSwitchOpen;
    // 存储需要计时的原始消息
    private Map<String, TimingPojo> mTimingPojos = new SafeHashMap<>();
    // 存储页面计时监听器
    private Map<String, ReplyTimingObserver> mReplyTimingObservers = new SafeHashMap<>();

    public ReplyTimingManager() {
        // The handler keeps these same map instances, so entries and observers added later are
        // seen by its ticks.
        mHandler.setTimingPojos(mTimingPojos);
        mHandler.setTimingObservers(mReplyTimingObservers);
    }

    public void addReplyTimingListener(final String conversationId, ReplyTimingObserver observer) {
        // One observer per conversation id; registering again for the same id replaces the earlier
        // one.
        mReplyTimingObservers.put(conversationId, observer);
    }

    public TimingPojo bindTiming(Serializable p) {
        if (!isSwitchOpen) {
            return null;
        }
        String conversationId = SerializableUtils.getString(p, 30);
        String venderId = SerializableUtils.getString(p, 1);
        TimingPojo bean = mTimingPojos.get(conversationId);
        if (bean == null) {
            addTiming(conversationId, p);
            // Re-read because addTiming skips records with a non-positive timestamp or group
            // records, leaving no entry, in which case null is returned.
            bean = mTimingPojos.get(conversationId);
            if (bean == null) {
                return null;
            }
        } else {
            updateTiming(bean, p);
        }
        // A stopped entry gets no text and status 3; a running one has its text recomputed and
        // start() rechecks the switch for this vendor.
        if (isStopTiming(bean)) {
            bean.setTimeStr(null);
            bean.setStatus(3);
        } else {
            processTiming(bean);
            start(venderId);
        }
        return bean;
    }

    private void updateTiming(TimingPojo bean, Serializable p) {
        // Checks run in order, and only a record passing every check overwrites the entry's data.
        if (TimingPojo.getTimestamp(p) <= 0) {
            // 消息时间戳小，不需要保存
            return;
        }
        if (TimingPojo.isGroupMsg(p)) {
            // 群消息
            return;
        }
        if (bean.isOvertime() && TimingPojo.isCustomerSend(p)) {
            // 超时之后接受用户消息，不重复保存
            return;
        }
        // While timing runs, a customer message that is not older than the stored one is skipped,
        // so the count keeps running from the earlier message.
        if (bean.timingInProgress() && TimingPojo.isCustomerSend(p)
                && bean.getMsgTimestamp() <= TimingPojo.getTimestamp(p)) {
            // 是用户发言，并且服务器时间比较大，不需要更新
            return;
        }
        if (TimingPojo.isAutoReply(p)) {
            // 机器人回复不需要处理
            return;
        }
        bean.update(p);
    }

    private void processTiming(TimingPojo bean) {
        long systemTimestamp = SyncTimeHelper.getInstance().correctTimestamp();
        // Integer division truncates to whole seconds, e.g. 75 900 ms gives 75.
        long intervalSec = (systemTimestamp - bean.getMsgTimestamp()) / 1000;
        if (intervalSec < 0) {
            bean.setTimeStr(null);
            bean.setStatus(3);
            LogUtils.e(TAG, "ERROR: interval <= 0 ? sender:" + bean.getMsgSender() + ",interval : " + intervalSec);
        } else if (intervalSec < 59L) {
            // Adds one so the display starts at one second: 0 gives "1秒", 58 gives "59秒".
            intervalSec += 1L;
            bean.setTimeStr(intervalSec + "秒");
            bean.setStatus(2);
        } else if (intervalSec < 180L) {
            // Adds one before splitting: 75 becomes 76, giving "1分16秒"; 119 becomes 120, giving
            // sec 0 and "2分钟".
            intervalSec += 1L;
            int minute = (int) (intervalSec / 60L);
            int sec = (int) (intervalSec - minute * 60);
            if (sec <= 0) {
                bean.setTimeStr(String.format(Locale.getDefault(), "%s分钟", minute));
            } else {
                bean.setTimeStr(String.format(Locale.getDefault(), "%s分%s秒", minute, sec));
            }
            bean.setStatus(2);
        } else if (intervalSec <= 10 * 60L) {
            int minute = (int) (intervalSec / 60L);
            bean.setTimeStr(String.format(Locale.getDefault(), "%s分钟", minute));
            bean.setStatus(2);
        } else if (intervalSec <= 60 * 60L) {
            bean.setTimeStr("等待10分钟");
            bean.setStatus(4);
        } else {
            bean.setTimeStr("等待1小时");
            bean.setStatus(4);
        }
    }

    private boolean isStopTiming(TimingPojo bean) {
        // 计时过程中接收到坐席消息，需要将计时结束
        if (bean.isAutoReply()) {
            return false;
        }
        if (bean.isGroup()) {
            return true;
        }
        if (TextUtils.isEmpty(bean.getMsgSender())) {
            return true;
        }
        if (!LogicHelper.isCustomer(bean.getTargetAPP())) {
            return true;
        }
        if (LogicHelper.booleanInt(bean.getIsLeave())) {
            return true;
        }
        if (!bean.isCustomerSend()) {
            // 坐席消息
            return true;
        }
        if (!bean.isSelfReceiver()) {
            return true;
        }
        if (TextUtils.equals(bean.getMessageType(), "sys")) {
            return true;
        }
        return false;
    }

    private void addTiming(final String conversationId, final Serializable p) {
        if (TimingPojo.getTimestamp(p) <= 0) {
            return;
        }
        if (TimingPojo.isGroupMsg(p)) {
            // 暂不支持群聊计时
            return;
        }
        // Only called when bindTiming found no entry for this id.
        mTimingPojos.put(conversationId, new TimingPojo(p));
    }

    public TimingPojo getTiming(String conversationId) {
        TimingPojo timing = mTimingPojos.get(conversationId);
        // Only running entries are recomputed; stopped ones keep their last text and status.
        if (timing.timingInProgress()) {
            processTiming(timing);
        }
        return timing;
    }

    public void start(String venderId) {
        try {
            // Re-read on every call. When it is off, stop() resets all entries and observers; if
            // the lookup throws, the flag and ticker stay as they were.
            isSwitchOpen = SwitchCenter.getInstance().getReplyTimingSwitch(DDApp.getApplication(), venderId);
            if (isSwitchOpen) {
                mHandler.start();
            } else {
                stop();
            }
        } catch (Exception e) {
        }
    }

    public void stop() {
        if (mTimingPojos != null && !mTimingPojos.isEmpty()) {
            for (TimingPojo pojo : mTimingPojos.values()) {
                pojo.setTimeStr(null);
                pojo.setStatus(3);
            }
        }
        mHandler.stop();
        if (mReplyTimingObservers != null && !mReplyTimingObservers.isEmpty()) {
            mReplyTimingObservers.clear();
        }
    }

    /**
     * 计时处理：每秒通知一次所有计时监听器；
     * 若当前所有会话都不为计时状态，则停止计时
     */
    private static class InnerHandler extends Handler {
        private static final long INTERVAL_SEC = 1000;
        private static final long INTERVAL_MIN = 60 * 1000;

        private static final int START = 1;
        private static final int TIMING = 2;
        private static final int STOP = 3;

        /**
         * Guards against a second START launching a parallel chain of TIMING messages.
         */
        private boolean mStarted;

        private Map<String, TimingPojo> mTimingPojos;
        private Map<String, ReplyTimingObserver> mReplyTimingObservers;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    handleStart();
                    break;
                case TIMING:
                    timing();
                    break;
                case STOP:
                    handleStop();
                    break;
            }
        }

        private void handleStart() {
            if (!mStarted) {
                // The first tick runs as soon as it is dispatched; later ones are delayed.
                sendEmptyMessage(TIMING);
                mStarted = true;
            }
        }

        private void handleStop() {
            if (mStarted) {
                // 最后一次计时，用于刷新计时显示状态
                notifyTiming();
            }
            mStarted = false;
            // Drops the pending delayed TIMING message, which ends the chain.
            removeCallbacksAndMessages(null);
            LogUtils.i(TAG, "顾客回复计时结束");
        }

        void setTimingPojos(Map<String, TimingPojo> pojos) {
            mTimingPojos = pojos;
        }

        void setTimingObservers(Map<String, ReplyTimingObserver> observers) {
            mReplyTimingObservers = observers;
        }

        void start() {
            // Posted rather than run directly, so start and stop take effect on the handler's
            // thread in call order.
            sendEmptyMessage(START);
        }

        void stop() {
            sendEmptyMessage(STOP);
        }

        private void timing() {
            if (!mStarted) {
                return;
            }
            if (mTimingPojos == null || mTimingPojos.size() == 0) {
                // 没有需要计时的会话，停止计时
                stop();
                return;
            }

            if (isNeedStopTiming(mTimingPojos)) {
                stop();
            } else {
                realTiming();
            }
        }

        private boolean isNeedStopTiming(Map<String, TimingPojo> pojos) {
            // Stays true unless at least one entry is still in progress.
            boolean needStop = true;
            for (TimingPojo pojo : pojos.values()) {
                if (pojo.timingInProgress()) {
                    needStop = false;
                    break;
                }
            }
            return needStop;
        }

        private void realTiming() {
            notifyTiming();

            // 继续下一次计时
            sendEmptyMessageDelayed(TIMING, INTERVAL_SEC);
        }

        private void notifyTiming() {
            // An exception from one observer skips the remaining observers for this tick only.
            try {
                for (Map.Entry<String, ReplyTimingObserver> entry : mReplyTimingObservers.entrySet()) {
                    entry.getValue().notifyTiming(entry.getKey());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }
}
