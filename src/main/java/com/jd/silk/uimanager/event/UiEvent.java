package com.jd.silk.uimanager.event;

import android.os.SystemClock;

/**
 * Base class for events that are queued, coalesced and dispatched by {@link EventBatcher}.
 */
public abstract class UiEvent<T extends UiEvent> {
    private static int instanceCount = 0;

    private static synchronized int nextSequence() {
        return instanceCount++;
    }

    private long timestamp;
    /**
     * Each instance takes the next value of the shared counter, so sequence follows creation
     * order.
     */
    private int sequence = nextSequence();
    private int positionX;
    private int positionY;
    private boolean pending;

    protected UiEvent() {

    }

    /**
     * 返回改事件应该在dispatch 到js之前被合并到上一个事件中。
     */
    public boolean canCoalesce() {
        return true;
    }

    /**
     * Returns whichever of this event and prevEvent is newer; the other one is dropped.
     */
    public T coalesce(T prevEvent) {
        // Ties go to this event, so on equal timestamps the later-coalesced event wins.
        if (getTimestamp() >= prevEvent.getTimestamp()) {
            return (T) this;
        }
        return prevEvent;
    }

    protected UiEvent(int positionY) {
        init(positionY);
    }

    protected UiEvent(int positionX, int positionY) {
        initWithPosition(positionX, positionY);
    }

    public final int getPositionX() {
        return positionX;
    }

    /**
     * 获取事件的时间戳。
     *
     * @see android.os.SystemClock
     */
    public final long getTimestamp() {
        return timestamp;
    }

    @Deprecated
    protected void init(int positionY) {
        // positionX is set to -1 when only positionY is given.
        initWithPosition(-1, positionY);
    }

    protected void initWithPosition(int positionX, int positionY) {
        setPositionAndTime(positionX, positionY, SystemClock.uptimeMillis());
    }

    protected void setPositionAndTime(int positionX, int positionY, long timeStamp) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.timestamp = timeStamp;
        // Every (re)initialisation marks the event pending again; only dispatched() clears it.
        this.pending = true;
    }

    /**
     * Called from {@link #dispatched()}.
     */
    public void onDispatch() {

    }

    /**
     * Marks the event as no longer pending and calls {@link #onDispatch()}; also called for events
     * dropped by coalescing.
     */
    final void dispatched() {
        // Cleared before onDispatch() so overrides already see the event as not pending.
        pending = false;
        onDispatch();
    }

    boolean isPending() {
        return pending;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * 事件的ID。 ID与View相关
     */
    public final int getPositionY() {
        return positionY;
    }

    /**
     * 事件名称，与ID和合并类型一起组成合并事件时使用的key。
     */
    public abstract String getEventName();

    /**
     * 类型ID对event进行进一步的分类，用户对同一个 View的ID， 事件名的类型进行分类。
     */
    public short getCoalesceType() {
        return 0;
    }
}
