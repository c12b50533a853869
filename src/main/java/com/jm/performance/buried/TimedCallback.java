package com.jm.performance.buried;

/**
 * Biz 消耗的时间回调
 */
public interface TimedCallback<T> {
    /**
     * EventTimer 计时结束时回调
     * @param receiver 事件实体对象
     * @param startTime 开始时间，系统启动时间
     * @param endTime 结束时间，系统启动到当前消耗时间，单位毫秒
     */
    void onEventComplete(T receiver, long startTime, long endTime);
}
