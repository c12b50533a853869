package jd.dd.network.tcp;

import java.util.LinkedList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * Provides a mechanism to collect packets into a result queue that pass a specified packet
 * filter. The collector lets you perform blocking and polling operations on the result queue.
 * <p/>
 * 添加结果数据包最大数目的参数限制
 */
public class PacketCollector {
    public final String TAG = PacketCollector.class.getSimpleName() + " " + hashCode();


    /**
     * Default cap of 1000; a full queue drops its oldest entry rather than rejecting the new one.
     */
    private int mMaxPackets = 1000;
    private IPacketFilter mPacketFilter;
    /**
     * Newest at the head, oldest at the tail; every read removes from the tail, so results come
     * out oldest first.
     */
    private LinkedList<BaseMessage> mResultQueue;

    // Incremented by cancel() so that threads waiting at that moment stop waiting.
    private int mCancelCount;

    protected PacketCollector(IPacketFilter packetFilter) {
        mPacketFilter = packetFilter;
        mResultQueue = new LinkedList<>();
    }

    protected PacketCollector(IPacketFilter packetFilter, int maxPackets) {
        this(packetFilter);

        this.mMaxPackets = maxPackets;
    }

    /**
     * Wakes all waiters but adds nothing, so nextResult() and nextResult(long) return null if no
     * packet is queued.
     */
    public synchronized void cancel() {
        LogUtils.log(TAG, " cancel()." + this.hashCode());
        mCancelCount++;

        notifyAll();
    }

    public IPacketFilter getPacketFilter() {
        return mPacketFilter;
    }

    /**
     * Waits until a packet is added; returns null if cancelled or interrupted while waiting.
     */
    public synchronized BaseMessage nextResult() {
        int cancelCount = mCancelCount;
        // Wait until there is a result to return.
        while (mResultQueue.isEmpty()) {
            if (cancelCount != mCancelCount) {
                return null;
            }
            try {
                wait();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return mResultQueue.removeLast();
    }

    public synchronized BaseMessage pollResult() {
        if (mResultQueue.isEmpty()) {
            return null;
        } else {
            return mResultQueue.removeLast();
        }
    }

    /**
     * A null filter accepts every packet. Wakes all waiters after each accepted packet.
     */
    public synchronized void processPacket(BaseMessage packet) {
        if (packet == null) {
            return;
        }

        if (mPacketFilter == null || mPacketFilter.accept(packet)) {
            LogUtils.d(TAG, "fetch the target package --> " + packet);

            // 达到上限时丢弃最旧的包
            if (mResultQueue.size() == mMaxPackets) {
                mResultQueue.removeLast();
            }

            mResultQueue.addFirst(packet);
            notifyAll();
        }
    }

    /**
     * Waits once, not in a loop: a spurious wakeup, cancel() or the timeout yields null, because
     * removeLast() throws on the empty list and that is caught. A timeout of 0 waits with no
     * limit.
     */
    public synchronized BaseMessage nextResult(long timeout) throws InterruptedException {
        // Wait up to the specified amount of time for a result.
        if (mResultQueue.isEmpty()) {
            long start = System.currentTimeMillis();
            wait(timeout);
            BaseMessage result = null;
            try {
                result = mResultQueue.removeLast();
            } catch (Exception e) {
                LogUtils.log(TAG, "nextResult() cause error. e:" + e.getMessage());
            } finally {
                long waitCost = System.currentTimeMillis() - start;
                LogUtils.log(TAG, "nextResult() total cause ms: " + waitCost);
            }
            return result;
        } else {
            return mResultQueue.removeLast();
        }
    }


}
