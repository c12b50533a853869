package com.branorio.sdk.thread.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将相同的请求缓存为相同的 {@link CachedAction}，保证同一时间只执行一次，有效地避免重复执行
 * </p>
 * 但所有重复触发的请求都会接收到首次执行此请求时得到的结果
 */
public final class CachedAction<CALLBACK> {

    /**
     * Entries are never removed, so every distinct parameter list keeps its CachedAction for the
     * life of the process.
     */
    public final static Map<Integer, CachedAction> INSTANCES = new HashMap<>();
    public final static Object INSTANCES_LOCK = new Object();// 缓存操作锁

    // 计算键值
    public static int computeKey(Object... x) {
        // The key is only the list hash code, so two different parameter lists with equal hashes
        // share one CachedAction and its callbacks.
        return Arrays.asList(x).hashCode();
    }

    // 缓存入口
    public static <CALLBACK> CachedAction<CALLBACK> obtain(Object... params) {
        CachedAction cachedAction;
        final int key = computeKey(params);

        // Lookup and insert happen under one lock so two threads with the same key always receive
        // the same instance.
        synchronized (INSTANCES_LOCK) {
            cachedAction = INSTANCES.get(key);
            if (cachedAction == null) {
                cachedAction = new CachedAction();
                INSTANCES.put(key, cachedAction);
            }
        }

        return cachedAction;
    }

    // 分发回调
    public interface CallbackDispatcher<CALLBACK> {
        void onDispatch(CALLBACK cb);
    }

    // 状态常量
    public final static int STATE_IDLE = 0x00;// 闲置，可供调起执行操作
    public final static int STATE_BUSY = 0x01;// 忙碌，正在执行操作

    public int state = STATE_IDLE;
    public final List<CALLBACK> pendingCallbacks = new ArrayList<>();
    public final Object stateLock = new Object();// 状态变更锁

    /**
     * 检查缓存请求是否正在执行操作
     * <p>无论是否可以执行操作，都会将<str>回调</str>缓存，并在状态切换为 {@link #STATE_IDLE} 后通知回调</p>
     *
     * @param callback 回调
     * @return 是否正忙（返回 false 时可执行操作）
     */
    public boolean isBusy(CALLBACK callback) {

        synchronized (stateLock) {
            // The callback is queued even when the caller becomes the runner, so the runner also
            // receives its own result in dispatch.
            pendingCallbacks.add(callback);

            if (state == STATE_BUSY) {
                return true;// 正忙
            } else {
                state = STATE_BUSY;// 可执行操作
                return false;
            }
        }
    }

    /**
     * 分发缓存回调
     *
     * @param dispatcher 回调处理器
     */
    public void dispatch(CallbackDispatcher<CALLBACK> dispatcher) {
        synchronized (stateLock) {
            // State is reset before callbacks run; a callback that calls isBusy again runs on the
            // same thread, re-enters the lock, and is queued for the next run.
            state = STATE_IDLE;// 切换为闲置状态

            List<CALLBACK> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();

            for (CALLBACK callback : callbacks) {
                dispatcher.onDispatch(callback);// 通知回调
            }
        }
    }
}
