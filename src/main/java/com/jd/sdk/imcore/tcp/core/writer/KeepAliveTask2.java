/*
 * Runs a heartbeat loop on whichever thread executes it. Each pass asks the core model for a
 * heartbeat message, writes its JSON synchronously through the long-link connection, hands the
 * message to the core model for timeout tracking, then sleeps for the configured delay. lastActive
 * limits sends to one per 60 seconds, whatever the delay. The loop ends only after stop() sets the
 * volatile flag, which is checked at the top of each pass.
 */
package com.jd.sdk.imcore.tcp.core.writer;

import android.os.SystemClock;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.connection.LongLinkConnection;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.libbase.log.LogUtils2;

public class KeepAliveTask2 implements Runnable {
    public static final String TAG = "心跳";

    private final ICoreContext mCoreContext;
    /**
     * Elapsed-realtime milliseconds of the last successful send. Because it starts at 0, the first
     * pass sends once the device has been up for 60 seconds.
     */
    private long lastActive = 0;
    private final int resolvedDelay;
    private volatile boolean isStop = false;
    private final LongLinkConnection connection;

    public KeepAliveTask2(ICoreContext iCoreContext, LongLinkConnection longLinkConnection, int delay) {
        mCoreContext = iCoreContext;
        resolvedDelay = delay;
        connection = longLinkConnection;
    }

    public synchronized boolean isAlive() {
        return !isStop;
    }

    @Override
    public void run() {
        LogUtils2.info(TAG, "-->> KeepAliveTask2.run()");
        // Interrupts during the sleep are only logged and the loop goes on, so stop() is the sole
        // way out.
        while (isAlive()) {
            if (!sendPackage()) {
                LogUtils2.error(TAG, "KeepAliveTask2:Send heartbeat->发送心跳包失败");
            }
            try {
                Thread.sleep(resolvedDelay);
            } catch (InterruptedException ie) {
                LogUtils2.error(TAG, "KeepAliveTask2:Send heartbeat->心跳包用户中止异常发生");
            }
        }
        LogUtils2.error(TAG, "KeepAliveTask2:Send heartbeat->退出心跳发送线程");
    }

    public synchronized boolean sendPackage() {
        // Example with a 30000 ms delay: after a send, the next pass measures about 30000 ms and
        // skips. The pass after that has slept at least 60000 ms in total and sends.
        long ellapsed = SystemClock.elapsedRealtime() - lastActive;
        if (ellapsed < 60 * 1000) {
            return false;
        }
        try {
            BaseMessage msg = mCoreContext.getCoreModel().createHeartbeat();
            if (msg == null) {
                return false;
            }
            LogUtils2.info(TAG, "PacketWriter:Send heartbeat->发送心跳包" + msg.toJson());
            // Timeout tracking and lastActive are still updated when no connection is set.
            if (connection != null) {
                connection.sendPacketSync(msg.toJson());
            }
            if (mCoreContext.getCoreModel() != null) {
                mCoreContext.getCoreModel().sendTimeoutHandleMessage(msg);
            }

            lastActive = SystemClock.elapsedRealtime();
            LogUtils2.info(TAG, "sendPackage finish");
            return true;
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR: " + e.toString());
        }
        return false;
    }

    public void stop() {
        isStop = true;
        LogUtils2.info(TAG, "KeepAliveTask2 停止心跳任务 stop：" + isStop);
    }
}
