/*
 * Collects UI events from any thread and hands them out once per frame in timestamp order, merging
 * events that share a key. dispatchEvent queues an event under queueLock and asks the
 * FrameScheduler to start. Once started, the frame callback reposts itself every frame. Each
 * frame, flushEvents first moves pending events into the slot array, coalescing them, and then
 * FlushRunnable sorts and dispatches the slots. queueLock guards the pending list, dispatchLock
 * guards slots, size and coalesceIndex, and flushEvents takes queueLock before dispatchLock.
 */
package com.jd.silk.uimanager.event;

import android.util.LongSparseArray;

import com.jd.silk.uimanager.EventUtils;
import com.jd.silk.uimanager.TNChoreographer;
import com.jd.silk.utils.UiThreadHandler;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.bridge.TNBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

/**
 * Class responsible for batching UI events.
 */
public class EventBatcher implements EventListener {

    private final TNContext context;

    private volatile TNBridge bridge;
    private final Object queueLock = new Object();
    private final Object dispatchLock = new Object();
    /**
     * Maps a packed coalescing key to the slot index of the event kept for it. It is cleared
     * together with the slots after each flush, so merging only happens within one frame's batch.
     */
    private final LongSparseArray<Integer> coalesceIndex;
    /**
     * Maps event names to the type ids used in the key; a name missing from the map gets the next
     * value of nextTypeId on first use.
     */
    private final Map<String, Short> typeIds;
    private final FlushRunnable flushTask;
    private final ArrayList<UiEvent> pending;
    private final FrameScheduler frameScheduler;

    /**
     * Holds events ready for dispatch, valid in [0, size). Coalescing can leave null holes here,
     * which the comparator and the flush loop tolerate.
     */
    private UiEvent[] slots;
    private int size;
    private short nextTypeId;

    // event 按时间戳升序排序
    private static final Comparator<UiEvent> TIMESTAMP_ORDER =
            new Comparator<UiEvent>() {
                @Override
                public int compare(UiEvent o1, UiEvent o2) {
                    // Nulls sort before any event, so holes left by coalescing gather at the front
                    // and are skipped during dispatch.
                    if (o1 == null && o2 == null) {
                        return 0;
                    }
                    if (o1 == null) {
                        return -1;
                    }
                    if (o2 == null) {
                        return 1;
                    }

                    // Returns the sign of the difference rather than casting it to int; e.g.
                    // timestamps 10 and 12 give diff -2 and return -1.
                    long diff = o1.getTimestamp() - o2.getTimestamp();
                    if (diff == 0) {
                        return 0;
                    } else {
                        return diff < 0 ? -1 : 1;
                    }
                }
            };

    public EventBatcher(TNContext context) {
        this.coalesceIndex = new LongSparseArray<>();
        this.typeIds = EventUtils.createEventTypeMap();
        this.flushTask = new FlushRunnable();
        this.pending = new ArrayList<>();
        this.frameScheduler = new FrameScheduler();
        // Starts with 16 slots; append doubles the capacity when full, from 16 to 32 to 64.
        this.slots = new UiEvent[16];
        this.size = 0;
        this.nextTypeId = 0;
        this.context = context;
    }

    private void append(UiEvent event) {
        if (size == slots.length) {
            slots = Arrays.copyOf(slots, 2 * slots.length);
        }
        slots[size++] = event;
    }

    private void clearSlots() {
        // Nulls the used range so that dispatched events are not kept reachable from the array.
        Arrays.fill(slots, 0, size, null);
        size = 0;
    }

    private class FlushRunnable implements Runnable {
        @Override
        public void run() {
            // Holds dispatchLock, the same lock flushEvents uses for slots, size and
            // coalesceIndex.
            synchronized (dispatchLock) {
                if (size > 0) {
                    if (size > 1) {
                        Arrays.sort(slots, 0, size, TIMESTAMP_ORDER);
                    }
                    for (int i = 0; i < size; i++) {
                        UiEvent event = slots[i];
                        if (event != null) {
                            event.dispatched();
                        }
                    }
                    // The index must be cleared along with the slots; otherwise its entries would
                    // point at slot positions reused by the next batch.
                    clearSlots();
                    coalesceIndex.clear();
                }
            }
        }
    }

    private class FrameScheduler extends com.jd.silk.uimanager.ChoreographerCompat.FrameCallback {

        /**
         * Stays true while frame callbacks keep reposting, so later schedule calls return at once.
         * It becomes false only in the first frame after stop.
         */
        private volatile boolean scheduled = false;
        private boolean stopped = false;

        private void postFrame() {

            TNChoreographer.getInstance().postFrameCallback(TNChoreographer.CallbackType.TIMERS_EVENTS, this);
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // When stopped, no new callback is posted, but this frame's events are still flushed
            // below.
            if (stopped) {
                scheduled = false;
            } else {
                postFrame();
            }

            // Order matters: flushEvents fills the slots from pending, then the runnable sorts and
            // dispatches them in the same frame.
            flushEvents();
            flushTask.run();
        }

        public void schedule() {
            if (scheduled) {
                return;
            }

            scheduled = true;
            postFrame();
        }

        /**
         * Can be called from any thread. Off the main thread it posts schedule to the UI thread,
         * which checks scheduled again there.
         */
        public void scheduleSafely() {
            if (scheduled) {
                return;
            }

            if (UiThreadHandler.isMainThread()) {
                schedule();
            } else {
                UiThreadHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                schedule();
                            }
                        });
            }
        }

        public void stop() {
            stopped = true;
        }
    }

    private long makeKey(int positionY, final String eventName, short coalesceType) {
        Short key = typeIds.get(eventName);
        // Example: if the name is not in typeIds and nextTypeId is 4, the name gets id 4 and the
        // counter moves to 5.
        short nextTypeId = key != null ? key : this.nextTypeId++;
        if (key == null) {
            typeIds.put(eventName, nextTypeId);
        }
        return packKey(positionY, nextTypeId, coalesceType);
    }

    private static long packKey(int positionY, short typeId, short coalesceType) {
        // Puts coalesceType in bits 48-63, typeId in bits 32-47 and positionY in the low bits;
        // e.g. positionY 5, typeId 3 and coalesceType 1 give 0x0001000300000005.
        return (typeId & 0xffffL) << 32
                | positionY
                | (coalesceType & 0xffffL) << 48;
    }

    private void scheduleFlush() {
        frameScheduler.scheduleSafely();
    }

    private void flushEvents() {
        synchronized (queueLock) {
            synchronized (dispatchLock) {
                // Events that cannot coalesce are appended unchanged; the others are merged with
                // the event already held for the same key in this batch.
                for (int i = 0; i < pending.size(); i++) {
                    UiEvent event = pending.get(i);
                    if (!event.canCoalesce()) {
                        append(event);
                        continue;
                    }

                    long key = makeKey(event.getPositionY(), event.getEventName(), event.getCoalesceType());
                    Integer index = coalesceIndex.get(key);
                    UiEvent previous = null;
                    if (index == null) {
                        // Records the slot the event is about to take, since append places it at
                        // index size.
                        coalesceIndex.put(key, size);
                    } else {
                        previous = slots[index];
                        final UiEvent coalesced = event.coalesce(previous);
                        // The incoming side won: the old slot is emptied, the index moves to the
                        // winner's new position at the end, and the dropped event is marked
                        // dispatched below.
                        if (coalesced != previous) {
                            coalesceIndex.put(key, size);
                            slots[index] = null;
                            event = coalesced;
                        } else {
                            // The existing event stays in place, and the incoming one is marked
                            // dispatched and discarded.
                            previous = event;
                            event = null;
                        }
                    }

                    if (event != null) {
                        append(event);
                    }

                    if (previous != null) {
                        previous.dispatched();
                    }
                }
            }

            // The list is cleared only after all pending events have moved, and still under
            // queueLock, so an event added by dispatchEvent cannot slip in between the loop and
            // the clear.
            pending.clear();
        }
    }

    private void stopFrames() {
        frameScheduler.stop();
    }

    @Override
    public void dispatchEvent(UiEvent event) {
        synchronized (queueLock) {
            pending.add(event);
        }
        // Scheduling happens outside queueLock; scheduleSafely returns at once if frames are
        // already running.
        scheduleFlush();
    }

    public void requestFlush() {
        scheduleFlush();
    }
}
