/*
 * Expires routes on the main thread. start posts a delayed message whose what is a fresh id, which
 * is also stored on the route; when the message arrives, the handler polls that route out of
 * BizTracker. stop removes pending messages by that id, and release drops every pending message.
 */
package jd.dd.v3.tracker

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.util.concurrent.atomic.AtomicInteger

import jd.dd.waiter.util.LogUtils

class BizTraceTimeoutImpl : BizTraceTimeout {
    private val timeoutIndex = AtomicInteger(0);
    /**
     * Returning true marks the message as handled, so Handler's own handleMessage is not called.
     */
    private var timeoutHandler = Handler(Looper.getMainLooper()) {
        val obj = it.obj;
        if (obj is BizTraceRoute) {
            val point = BizTracker.getInstance().poll(obj);
            val storeSize = BizTracker.getInstance().getStoreSize();
            LogUtils.v(BizTracker.TAG, "超时移除监控埋点:${point?.route?.buildKey()},timeoutMs:${point?.timeoutMs},size:$storeSize");
        }
        true;
    };

    override fun start(route: BizTraceRoute, time: Long) {
        if (time > 0) {
            val i = timeoutIndex.addAndGet(1);
            route.timeoutId = i;
            val msg = Message.obtain();
            msg.what = i;
            msg.obj = route;
            timeoutHandler.sendMessageDelayed(msg, time);
        }
    }

    override fun stop(route: BizTraceRoute) {
        // Ids start at 1, so the default -1 means no timer was started and nothing is removed.
        if (route.timeoutId > 0) {
            timeoutHandler.removeMessages(route.timeoutId);
        }
    }

    override fun release() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }
}
