/*
 * Collects items into one batch per tag and hands each batch to the listener either when it
 * reaches maxSize items or when a timer, started by the first add to an idle tag, fires after
 * delay milliseconds. Each tag maps to one Entity that holds its list, its custom object, a
 * running flag and its Timer. add creates or reuses the entity, appends the item and either
 * flushes the batch or starts the timer; DelayTask later looks the entity up by tag and flushes
 * it. After every flush, reset clears the same list the listener just received and cancels the
 * timer, so a listener that keeps the items must copy them.
 */
package com.jd.sdk.libbase.utils.excutor;

import android.text.TextUtils;

import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *
 * 根据定义的tag，存储item。当达到最大值或者计时任务结束后，执行回调
 *
 * </pre>
 */
public class DelayExecutor<T extends Serializable> {
    /**
     * Adds this instance's hashCode to the class name, so log lines from separate executors can be
     * told apart.
     */
    private final String logTag = DelayExecutor.class.getSimpleName() + "[" + hashCode() + "]";

    /**
     * Default batch limit, applied by the constructor.
     */
    private static final int defaultMaxSize = 50;

    /**
     * Default wait of 2000 milliseconds, applied by the constructor.
     */
    private static final long defaultDelay = 2 * 1000;

    /**
     * Held by add around every read and write of the map and the entity state, so an add cannot
     * interleave with another add.
     */
    private final Object lock = new Object();

    /**
     * Once a tag's list holds this many items, add flushes it at once; with 0 or less, every add
     * flushes, even one whose data is null.
     */
    private int maxSize;

    /**
     * Read only when a timer is scheduled, so changing it affects later timers and not one already
     * pending.
     */
    private long delay;

    /**
     * One Entity per tag; reset empties an entity but keeps it in the map, and only release
     * removes entries.
     */
    private final Map<String, Entity<T>> entities = new HashMap<>();

    private TimingListener<T> listener;

    /**
     * Starts with batches of 50 items and a 2000 ms delay; the setters can change both later.
     */
    public DelayExecutor() {
        setMaxSize(defaultMaxSize);

        setDelay(defaultDelay);
    }

    /**
     * 添加
     *
     * @param tag  标签，以此作为队列的key
     * @param data 待执行的Item
     * @param obj  自定义参数
     */
    public void add(String tag, T data, Object obj) {
        // A null or empty tag is reported through onError, or dropped silently when no listener is
        // set.
        if (TextUtils.isEmpty(tag)) {
            if (listener != null) {
                listener.onError(new IllegalArgumentException("tag is null!"));
            }
            return;
        }

        synchronized (lock) {
            Entity<T> entity;

            // The custom object is stored only when the entity is created, so obj values passed by
            // later adds for the same tag are ignored, and reset keeps it.
            if (entities.get(tag) == null) {
                entity = new Entity<>();

                entity.tag = tag;

                entity.isRunning = false;

                entity.data = new ArrayList<>();

                entity.obj = obj;

                entities.put(tag, entity);
            } else {
                entity = entities.get(tag);
            }

            // Null data appends nothing but still runs the checks below, so it can start a timer
            // that later fires with an empty list.
            if (data != null) {
                entity.data.add(data);
            }

            // With the default limit of 50, adds 1 to 49 only queue items and the 50th flushes;
            // the callback runs on the caller's thread while the lock is held, and the reset that
            // follows also cancels the pending timer.
            if (entity.data.size() >= maxSize) {
                LogUtils2.info(logTag, ">>> 缓存队列到达最大值 直接执行 size:" + entity.data.size());

                if (listener != null) {
                    listener.onMaximumReached(entity.tag, entity.data, entity.obj);
                }

                entity.reset();
            } else if (entity.isRunning) {
                LogUtils2.debug(logTag, ">>> 计时任务已存在，item加入缓存队列。size:" + entity.data.size());
            } else {
                // The first item after a reset starts a new Timer, and with it a new timer thread,
                // which reset cancels later.
                LogUtils2.info(logTag, ">>> 新建计时任务 . size:" + entity.data.size());
                entity.isRunning = true;

                entity.timer = new Timer();
                // The task carries only the tag and finds the entity when it fires, so it sees
                // every item added in the meantime.
                entity.timer.schedule(new DelayTask(tag), delay);
            }
        }
    }

    /**
     * Resets every entity, which cancels its timer, then drops all entities and the listener;
     * later adds start fresh entities but no callback runs until setListener is called again.
     */
    public void release() {
        if (!ListUtils.isEmpty(entities)) {
            final Set<Map.Entry<String, Entity<T>>> entrySet = entities.entrySet();

            for (Map.Entry<String, Entity<T>> entry : entrySet) {
                final Entity<T> entity = entry.getValue();

                entity.reset();
            }
        }

        entities.clear();

        listener = null;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setListener(TimingListener<T> listener) {
        this.listener = listener;
    }

    /**
     * onMaximumReached runs on the thread that called add, and onTimingEnd runs on the entity's
     * Timer thread.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public interface TimingListener<T> {
        /**
         * 队列到达最大值
         *
         * @param tag  标识
         * @param data 数据
         * @param obj  自定义参数
         */
        void onMaximumReached(String tag, List<T> data, Object obj);

        /**
         * 计时结束
         *
         * @param tag  标识
         * @param data 数据
         * @param obj  自定义参数
         */
        void onTimingEnd(String tag, List<T> data, Object obj);

        // Receives an empty tag passed to add, or a timer that fires for a tag no longer in the
        // map.
        void onError(Exception e);

    }

    /**
     * 基本实体
     */
    private static class Entity<T> implements Serializable {
        public String tag;

        /**
         * True while a timer is pending for this entity, so later adds only queue their items.
         */
        public volatile boolean isRunning = false;

        /**
         * This list object is handed to the listener as is and reused after reset, which clears it
         * without replacing it.
         */
        public volatile List<T> data;

        public Object obj;

        /**
         * One timer per pending batch; it is null while the entity is idle.
         */
        public Timer timer;

        /**
         * 重置状态
         */
        void reset() {
            isRunning = false;

            if (data != null) {
                data.clear();
            }

            if (timer != null) {
                // Cancelling drops the scheduled task and lets the timer thread end; it may also
                // be called from inside that timer's own task, as DelayTask does.
                timer.cancel();

                timer = null;
            }
        }
    }

    /**
     * 计时任务
     */
    private class DelayTask extends TimerTask {

        private final String tag;

        public DelayTask(String tag) {
            this.tag = tag;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and does not take the lock that add uses.
            final Entity<T> entity = entities.get(tag);

            if (entity == null) {
                if (listener != null) {
                    listener.onError(new IllegalArgumentException("entity is null!"));
                }

                return;
            }

            //结束计时，直接执行
            LogUtils2.info(logTag, ">>> 计时结束，执行任务 size:" + entity.data.size());
            if (listener != null) {
                listener.onTimingEnd(entity.tag, entity.data, entity.obj);
            }

            // Clears the flushed list and cancels this task's own timer, so the next add for the
            // tag starts a new one.
            entity.reset();
        }
    }

}
