package com.jd.sdk.imcore.tcp.core.connection;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.LinkedList;

/**
 *
 * @describe: Packet集合，负责从输入流数据中返回需要的的Packet
 */

public class PacketCollector {

    public final String TAG = PacketCollector.class.getSimpleName() + " " + hashCode();
    /**
     * Packet过滤器
     */
    private final IPacketFilter mPacketFilter;

    /**
     * Packet队列
     */
    private LinkedList<Packet> mResultQueue;

    /**
     * 长链接
     */
    private AbstractConnection mConnection;

    //最大Packet数
    private int mMaxPackets = 1000;

    // Incremented by cancel() so that threads waiting at that moment stop waiting.
    private int mCancelCount;


    public PacketCollector(AbstractConnection connection, IPacketFilter packetFilter) {
        this.mConnection = connection;
        this.mPacketFilter = packetFilter;
        // Packets are added at the head and taken from the tail, so results come out in arrival
        // order, oldest first.
        this.mResultQueue = new LinkedList<Packet>();
    }

    public PacketCollector(AbstractConnection connection, IPacketFilter packetFilter, int mMaxPackets) {
        this(connection, packetFilter);
        // The limit is compared with ==, so it only works when it is at least 1.
        this.mMaxPackets = mMaxPackets;
    }

    /**
     * Wakes up all threads waiting for a result of this collector.
     */
    public synchronized void cancel() {
        LogUtils2.debug(TAG, " cancel()." + hashCode());
        mCancelCount++;
        notifyAll();
    }

    /**
     * Returns the filter associated with this collector.
     *
     * @return the collector's filter.
     */
    public IPacketFilter getPacketFilter() {
        return mPacketFilter;
    }

    /**
     * Returns the next Packet result from this collector. If no result is
     * currently available, this method will wait until a result is published.
     *
     * @return the next Packet result, or null if cancelled or interrupted while waiting.
     */
    public synchronized Packet nextResult() {
        int cancelCount = mCancelCount;
        // Wait until a result is available.
        while (mResultQueue.isEmpty()) {
            if (cancelCount != mCancelCount) {
                return null;
            }
            try {
                // An interrupt or cancel() ends the wait; null is returned if the queue is
                // still empty.
                wait();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        // Return the highest priority result.
        return mResultQueue.removeLast();
    }

    /**
     * Returns and removes the next available Packet result. If no result is
     * currently available, this method will return <tt>null</tt>.
     *
     * @return the next Packet result or <tt>null</tt>.
     */
    public synchronized Packet pollResult() {
        if (mResultQueue.isEmpty()) {
            return null;
        } else
            return mResultQueue.removeLast();
    }

    /**
     * Processes a Packet that has been collected. If the packet is the desired
     * one, then it should be returned when nextResult() or pollResult() are
     * called. This method is invoked by the connection for each received
     * Packet. Subclasses should only collect the Packet, and should not perform
     * extensive processing on it, locks are held while this method executes.
     *
     * @param packet the Packet that has been gathered.
     */
    public synchronized void processPacket(Packet packet) {
        if (packet == null || (mPacketFilter != null && !mPacketFilter.accept(packet))) {
            return;
        }
        LogUtils2.debug(TAG, "fetch the target package --> " + packet);
        // When the queue is full, the oldest packet (at the tail) is dropped to make room. With
        // the default of 1000, the 1001st packet pushes out the 1st.
        if (mResultQueue.size() == mMaxPackets) {
            mResultQueue.removeLast();
        }
        mResultQueue.addFirst(packet);
        // Wakes both nextResult variants; each one takes a single packet.
        notifyAll();
    }

    /**
     * Returns the next Packet result from this collector. If no result is currently available, this method will wait
     * up to the given time for a result and then removes this collector from the connection.<br/>
     * 获取对应packet
     *
     * @return the next Packet result, or null if none arrived.
     */
    public synchronized Packet nextResult(long timeoutMS) throws InterruptedException {
        // Return the highest priority result if the collector is not empty
        if (!mResultQueue.isEmpty()) {
            return mResultQueue.removeLast();
        }
        long start = System.currentTimeMillis();
        // Wait up to the specified amount of time for a result.
        wait(timeoutMS);
        // The collector unregisters itself after any wait, even when a packet arrived, so it takes
        // one timed result per registration. The fast path above does not unregister.
        mConnection.removePacketCollector(this);
        try {
            // Return the highest priority result.
            return mResultQueue.removeLast();
        } catch (Exception e) {
            LogUtils2.exception(TAG, "nextResult() cause error.", e);
            return null;
        } finally {
            long total = System.currentTimeMillis() - start;
            LogUtils2.warn(TAG, "nextResult() total cause ms: " + total);
        }
    }

}
