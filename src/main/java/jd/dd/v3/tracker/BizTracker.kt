/*
 * Keeps at most one trace point chain per route key in a process-wide singleton map. store adds or
 * replaces a point and arms its timeout, pick reads a point without removing it, and poll removes
 * a point and disarms its timeout. The timeout handlers call poll to drop points nobody collected
 * in time. All three log bad input, such as a null argument or an empty key, instead of throwing.
 */
package jd.dd.v3.tracker

import android.text.TextUtils

import java.util.concurrent.ConcurrentHashMap

import jd.dd.waiter.util.LogUtils

/**
 * 业务埋点
 */
class BizTracker {
    companion object {
        const val TAG = "BizTracker";

        @JvmStatic
        fun getInstance(): BizTracker {
            return SingletonHolder.holder;
        }
    }

    private object SingletonHolder {
        val holder = BizTracker();
    }

    /**
     * init sets this to BizTraceTimeoutImpl; setting null turns off arming and disarming timeouts.
     */
    private var timeoutHandler: BizTraceTimeout? = null;
    private val store = ConcurrentHashMap<String, BizTracePoint>();

    init {
        // 默认超时回收机制
        setTimeoutHandler(BizTraceTimeoutImpl());
    }

    fun setTimeoutHandler(timeoutHandler: BizTraceTimeout?) {
        this.timeoutHandler = timeoutHandler;
    }

    fun store(point: BizTracePoint?) {
        try {
            if (point == null) {
                throw Exception("point can't be null!");
            }
            val key = point.route.buildKey();
            if (TextUtils.isEmpty(key)) {
                throw Exception("key can't be empty!");
            }
            // The replaced point's timer is stopped; otherwise it would later poll out the new
            // point under the same key. The new point then gets its own timer.
            val old = store.put(key, point);
            if (old != null && old.timeoutMs > 0) {
                timeoutHandler?.stop(old.route);
            }
            if (point.timeoutMs > 0) {
                timeoutHandler?.start(point.route, point.timeoutMs);
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message);
        }
    }

    fun pick(route: BizTraceRoute?): BizTracePoint? {
        try {
            if (route == null) {
                throw Exception("route can't be null!");
            }
            val key = route.buildKey();
            if (TextUtils.isEmpty(key)) {
                throw Exception("key can't be empty!");
            }
            return store[key];
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message);
        }
        return null;
    }

    fun poll(route: BizTraceRoute?): BizTracePoint? {
        try {
            if (route == null) {
                throw Exception("route can't be null!");
            }
            val key = route.buildKey();
            if (TextUtils.isEmpty(key)) {
                throw Exception("key can't be empty!");
            }
            // containsKey, get and remove are separate steps, so get can still return null if
            // another thread removes the key in between. The null check below covers that case.
            if (!store.containsKey(key)) {
                return null;
            }
            val value = store[key];
            store.remove(key);
            if (value != null && value.timeoutMs > 0) {
                timeoutHandler?.stop(value.route);
            }
            return value;
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message);
        }
        return null;
    }

    fun getStoreSize(): Int {
        return store.size;
    }
}
