/*
 * Schedules keyed timeout messages on a Handler for the given Looper, and the callback receives
 * those that expire; sendDelayedMessage posts the key as the message object and caches that key,
 * and removeMessage cancels through the cached instance.
 */
package com.jd.sdk.imlogic.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.jd.sdk.imcore.tcp.core.TcpConstants;

public final class TimeoutHandler {
    private final Handler mHandler;

    private final LruCache<String, String> mCache = new LruCache<>(100);

    public TimeoutHandler(Looper looper, Handler.Callback callback) {
        mHandler = new Handler(looper, callback);
    }

    /**
     * release
     */
    public void release() {
        // A null token drops every pending message and callback on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * remove message
     *
     * @param msgWhat message
     * @param key      message key
     */
    public synchronized boolean removeMessage(int msgWhat, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Handler compares message objects by identity, so the instance cached at send time is
        // used rather than the caller's string, which may be equal but distinct; keys evicted
        // after 100 entries return false.
        String k = mCache.get(key);
        if (k != null) {
            if (mHandler.hasMessages(msgWhat, k)) {
                mHandler.removeMessages(msgWhat, k);
                mCache.remove(key);
                return true;
            }
        }
        return false;
    }

    /**
     * send message with time out
     *
     * @param msgWhat message
     * @param key     message key
     */
    public synchronized void sendDelayedMessage(int msgWhat, String key) {
        Message message = mHandler.obtainMessage(msgWhat, key);
        mHandler.sendMessageDelayed(message, TcpConstants.TCP_PROTOCOL_REQUEST_TIMEOUT);
        mCache.put(key, key);
    }
}
