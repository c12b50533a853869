/*
 * Tracks sent packets until their receipt arrives, and adapts the timeout to recent receipt
 * delays. trigger gives each packet a negative message key and a timestamp, stores it by id and
 * posts a delayed handler message. leave removes the packet, cancels that message and records the
 * elapsed time in a ten-slot ring, from which the timeout is recomputed. If the message fires
 * first, timeout reports the packet and records the time in a five-slot ring; widely spaced
 * timeouts raise mLog, which stretches later delays, and at 5 they reset the statistics and call
 * onTimeoutDisaster. The map, counters and rings are touched under synchronized (this).
 */
package com.jd.sdk.imcore.tcp.core.model;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * @Description: 超时消息管理类
 */
public class UtilsTimeoutPacket {

    private static final String TAG = "UtilsTimeoutPacket";
    private static final int MAP_KEY_MAX_BASELINE = 0;
    /**
     * 1分钟
     */
    private static final int MINUTE_INTERVAL = 1000 * 60;
    /**
     * 触发超时的句柄
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Built without a Looper argument, the handler binds to the Looper of the thread that
            // constructs this object, so timeout runs there; msg.obj is the packet placed by
            // trigger.
            Packet timeoutPacket = (Packet) msg.obj;
            LogUtils2.error(TAG, "UtilsTimeoutPacket.handleMessage. timeoutPacket >>>>>>:" + timeoutPacket);
            timeout(timeoutPacket);
        }
    };
    /**
     * 阀值
     */
    private int mMapKeyValue = Integer.MIN_VALUE;
    /**
     * 超时具体参数
     */
    private final Map<String, Packet> mMapKey = new HashMap<>();

    /**
     * 超时最关键的参考参数，发单后超时前还没有回单，就开启超时事件
     */
    int mTimeout;
    /**
     * 原始的超时时间，用于重置
     */
    int mOriginalTimeout;

    ITimeoutListener mTimeoutListener;

    /**
     * 最近回执耗时的快照
     */
    private final int[] mTimeSpacing = new int[10];
    private final int mSpaceLen = mTimeSpacing.length;
    private int mCount = 0;
    /**
     * 最近超时发生时间的快照
     */
    private final long[] mTimeoutSpacing = new long[5];
    private final int mTimeoutSpaceLen = mTimeoutSpacing.length;
    private int mTimeoutCount = 0;
    /**
     * Multiplies the delay in trigger; it is set back to 1 by resetTheWorld, on every tenth
     * receipt and at the start of each gap check in timeout.
     */
    private int mLog = 1;

    public UtilsTimeoutPacket(ITimeoutListener timeoutListener, int timeout) {
        Objects.requireNonNull(timeoutListener, "TimeoutHandle.ITimeoutListener is null");
        // Values below 5 become 15; the result is used as-is, both as a delay in milliseconds and
        // as the upper cap on the adaptive timeout.
        if (timeout < 5) {
            timeout = 15;
        }
        mTimeout = timeout;
        mOriginalTimeout = timeout;
        mTimeoutListener = timeoutListener;
    }

    /**
     * 清空数据
     */
    public void clear() {
        LogUtils2.debug(TAG, "clear() called");
        synchronized (this) {
            // Only the map is emptied; queued handler messages still fire, and timeout then finds
            // no entry and does nothing.
            mMapKey.clear();
        }
    }

    /**
     * 当收到接收消息后调用
     */
    public Packet leave(String packetId) {
        synchronized (this) {
            Packet packet = mMapKey.remove(packetId);
            // Null means the packet already timed out, was cleared or was never triggered; nothing
            // changes and null is returned.
            if (null != packet) {
                // 清除即可
                mHandler.removeMessages(packet.timeoutMapKey);
                // 当前收到回执的消息耗时 =当前时间-发送时间
                int difftime = (int) (System.currentTimeMillis() - packet.timeoutTimestamp);
                // Pre-increment puts the first sample in slot 1 and the tenth in slot 0, so once
                // mCount exceeds 10 every slot holds a sample taken since the last reset.
                int index = ++mCount % mSpaceLen;
                mTimeSpacing[index] = difftime;

                LogUtils2.verbose(TAG, "leave->msgId=" + packetId + "  #  what=" + packet.timeoutMapKey + "  #" +
                        "  difftime=" + difftime + "  #  mCount=" + mCount + "  #  " +
                        "mTimeSpacing=" + Arrays.toString
                        (mTimeSpacing) + "  #  index=" + index + "  #  map.size=" + mMapKey.size());

                //达到快照时机，然后将快照进行比率，求出平均值，平均值乘以2的到中间值
                if (mCount > mSpaceLen) {
                    StringBuilder sb = new StringBuilder();
                    int count = 0;
                    for (int space : mTimeSpacing) {
                        int second = space / 1000;
                        second = second == 0 ? 1 : second;
                        count += second;
                        sb.append("  #  ");
                        sb.append(String.format(Locale.getDefault(), "space=%d|second=%d", space, second));
                    }

                    LogUtils2.debug(TAG, "leave->space=" + sb.toString());
                    //算出平均值，最小1秒
                    int temp = count / 10;
                    temp = temp == 0 ? 1 : temp;
                    // Each sample is floored to whole seconds, minimum 1. Example: ten samples of
                    // 2500 ms count 2 each, summing to 20, average 2, giving 4000 ms; with
                    // mOriginalTimeout 3000 the cap below lowers it to 3000.
                    mTimeout = temp * 2 * 1000;

                    LogUtils2.debug(TAG, "leave->count=" + count + "  #  average=" + temp + "  #  mTimeout=" +
                            mTimeout + "  #  mOriginalTimeout=" + mOriginalTimeout);
                    //不超过原始超时时间
                    if (mTimeout > mOriginalTimeout) {
                        mTimeout = mOriginalTimeout;
                    }
                } else {
                    mTimeout = mOriginalTimeout;
                }

                //每10次回执重置mLog
                if (mCount % 10 == 0) {
                    mLog = 1;
                }
            }
            return packet;
        }
    }

    public void removeAllHandlerMessage() {
        // Null cancels every pending message at once, so no outstanding packet can time out; the
        // map entries stay.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 重置超时统计参数
     */
    public void resetTheWorld() {
        LogUtils2.debug(TAG, "resetTheWorld() called");
        synchronized (this) {
            // Ring contents are kept; resetting the counters is enough because both rings are
            // fully rewritten before they are read again.
            mCount = 0;
            mTimeoutCount = 0;
            mLog = 1;
            mTimeout = mOriginalTimeout;
        }
    }

    /**
     * 消息发送时间到点，还没收到接收消息，调用该方法<br>
     */
    public void timeout(Packet timeoutMsg) {
        synchronized (this) {
            LogUtils2.debug(TAG, "timeout() called with: timeoutMsg = [" + timeoutMsg.id + "]");
            // 消息发送超时
            Packet remove = mMapKey.remove(timeoutMsg.id);
            // Null means leave or clear got there first, so a late handler message is ignored.
            if (null != remove) {
                //n时间点没有回执
                mTimeoutListener.onTimeoutEvent(timeoutMsg);

                int index = ++mTimeoutCount % mTimeoutSpaceLen;
                mTimeoutSpacing[index] = System.currentTimeMillis();
                LogUtils2.debug(TAG, "timeout->space.mTimeoutCount=" + mTimeoutCount + "  #  index=" + index + "  " +
                        "#  mTimeoutSpacing[index]=" + mTimeoutSpacing[index]);
                // Gaps are checked only from the sixth timeout on, after pre-increment has written
                // slots 1 to 4 and then slot 0.
                if (mTimeoutCount > mTimeoutSpaceLen) {
                    mLog = 1;
                    //n-1时长相隔策略
                    int[] interval = new int[mTimeoutSpaceLen - 1];
                    for (int i = 1; i < mTimeoutSpaceLen; i++) {
                        // Slots are compared in index order, not time order, so a difference can
                        // be negative; hence abs.
                        interval[i - 1] = Math.abs((int) (mTimeoutSpacing[i] - mTimeoutSpacing[i - 1]));
                        LogUtils2.debug(TAG, "timeout->interval[" + index + "]=" + interval[i - 1]);
                        //间隔时长不小于超时阀值时长
                        if (interval[i - 1] >= mTimeout) {
                            LogUtils2.debug(TAG, "timeout->less then the min interval,strong the log");
                            mLog++;
                        }
                    }
                    LogUtils2.debug(TAG, "timeout->mLog=" + mLog);
                    // mLog reaches 5 only when all four gaps are at least mTimeout. Example:
                    // mTimeout 4000 and timeouts every 5 s; at the sixth the slots hold t5, t6,
                    // t2, t3, t4, the gaps are 5, 20, 5 and 5 s, and the disaster fires.
                    if (mLog >= this.mTimeoutSpacing.length) {
                        LogUtils2.debug(TAG, "timeout->reset value of property and then callback " +
                                "onTimeoutDisaster");
                        //重置超时参考参数
                        resetTheWorld();
                        mTimeout = mOriginalTimeout;

                        mTimeoutListener.onTimeoutDisaster();
                    }
                }
            }
        }
    }

    /**
     * 接口：用户处理超时事件，（时机）由外部调用者决定
     */
    public interface ITimeoutListener {

        /**
         * 某条消息发送超时
         *
         * @param order 发送的消息
         */
        void onTimeoutEvent(Packet order);

        /**
         * 连续多次超时
         */
        void onTimeoutDisaster();

        /**
         * @return true表明接受超时事件处理，否则不做处理
         */
        boolean acceptTimeoutPacket(Packet timeoutPacket);
    }

    /**
     * 触发点：客户端发送该类消息
     */
    public void trigger(Packet sendPacket) {
        synchronized (this) {
            // Keys run from Integer.MIN_VALUE + 1 up to -1, then wrap to MIN_VALUE, so they stay
            // negative and repeat only after 2^31 triggers.
            mMapKeyValue = (mMapKeyValue + 1) >= 0 ? Integer.MIN_VALUE : mMapKeyValue + 1;
            sendPacket.timeoutMapKey = mMapKeyValue;
            sendPacket.timeoutTimestamp = System.currentTimeMillis();

            Message message = mHandler.obtainMessage(mMapKeyValue, sendPacket);
            mMapKey.put(sendPacket.id, sendPacket);

            LogUtils2.verbose(TAG, "trigger->msgId=" + sendPacket.id + " # what=" + mMapKeyValue + " # " +
                    "delayed time=" + mTimeout * mLog + " # log=" + mLog);
            // Example: mTimeout 4000 with mLog 3 left over from timeout delays the message by
            // 12000 ms.
            mHandler.sendMessageDelayed(message, mTimeout * mLog);
        }
    }
}
