/*
 * Base for a TCP connection that keeps the state shared by all implementations: the current state,
 * connection listeners, packet collectors, receive and send packet listeners with optional
 * filters, and the data streams. Subclasses supply connect, disconnect and send, and call the fire
 * methods to hand each packet to every matching listener. Each instance takes a number from a
 * static counter at construction, which ConnectionPanel uses in the keep-alive thread name. The
 * listener and collector collections are concurrent types, so they can be changed while packets
 * are being dispatched.
 */
package com.jd.sdk.imcore.tcp.core.connection;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractConnection {
    public static String TAG = AbstractConnection.class.getSimpleName();
    /**
     * Shared by all instances; each constructor takes the next value, starting at 0.
     */
    private static final AtomicInteger connectionCounter = new AtomicInteger(0);
    /**
     * Volatile so that a state set on one thread is seen by readers on others.
     */
    private volatile ConnectionState mConnectionState = ConnectionState.DISCONNECTED;// 默认断开状态
    /**
     * Copy-on-write lets listeners be added or removed while another thread iterates over them.
     */
    private final Collection<IConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    /**
     * Collectors stay here until removePacketCollector or clearPacketCollector removes them.
     */
    private final Collection<PacketCollector> mCollectors = new ConcurrentLinkedQueue<>();

    private DataInputStream mReaderStream;
    private DataOutputStream mWriterStream;

    /**
     * Keyed by listener, so adding the same listener again replaces its filter instead of adding a
     * second entry.
     */
    private final Map<IPacketListener, ListenerWrapper> mRecvListeners = new ConcurrentHashMap<>();
    private final Map<IPacketListener, ListenerWrapper> mSendListeners = new ConcurrentHashMap<>();
    private final int mConnectionCounterValue;

    public AbstractConnection() {
        // getAndIncrement gives the first instance 0 and the second 1.
        mConnectionCounterValue = connectionCounter.getAndIncrement();
    }

    public abstract TcpHostAddress.Error connect(List<TcpHostAddress> hosts);

    public abstract boolean isConnected();

    public abstract boolean isConnectionClosed();

    public abstract void notifyConnectionError(Exception ex);

    public void addConnectionListener(IConnectionListener connectionListener) {
        if (connectionListener == null) {
            return;
        }
        // The contains check keeps the same listener from being notified twice.
        if (!mConnectionListeners.contains(connectionListener)) {
            this.mConnectionListeners.add(connectionListener);
        }
    }

    // 收包监听
    public void addPacketRecvListener(IPacketListener listener, IPacketFilter packetFilter) {
        // A null listener throws NullPointerException; a null filter is allowed and lets every
        // packet through.
        Objects.requireNonNull(listener, "Packet listener is null.");
        ListenerWrapper listenerWrapper = new ListenerWrapper(listener, packetFilter);
        mRecvListeners.put(listener, listenerWrapper);
    }

    // 发包监听
    public void addPacketSendListener(IPacketListener listener, IPacketFilter packetFilter) {
        Objects.requireNonNull(listener, "Packet listener is null.");
        ListenerWrapper wrapper = new ListenerWrapper(listener, packetFilter);
        mSendListeners.put(listener, wrapper);
    }

    public void clearPacketCollector() {
        mCollectors.clear();
    }

    public void clearPacketRecvListener() {
        mRecvListeners.clear();
    }

    public void clearPacketSendListener() {
        mSendListeners.clear();
    }

    public abstract void disconnect();

    /**
     * The caller must later pass the collector to removePacketCollector, or it stays registered.
     */
    public PacketCollector createPacketCollector(IPacketFilter packetFilter) {
        PacketCollector collector = new PacketCollector(this, packetFilter);
        this.mCollectors.add(collector);
        return collector;
    }

    public void firePacketReceivedListeners(Object packet) {
        // Iterating ConcurrentHashMap values sees a snapshot that may or may not include listeners
        // added during dispatch.
        for (ListenerWrapper wrapper : mRecvListeners.values()) {
            wrapper.notifyListener(packet);
        }
    }

    /**
     * Skips every filter, so each receive listener gets the packet.
     */
    public void firePacketReceivedListenersNoFilter(Object packet) {
        for (ListenerWrapper wrapper : mRecvListeners.values()) {
            wrapper.notifyListenerNoFilter(packet);
        }
    }

    /**
     * Only send listeners are notified here; receive listeners are not.
     */
    public void firePacketSendListeners(Packet p) {
        for (ListenerWrapper wrapper : mSendListeners.values()) {
            wrapper.notifyListener(p);
        }
    }

    public int getConnectionCounterValue() {
        return this.mConnectionCounterValue;
    }

    /**
     * Returns the live collection, so callers' changes affect this connection.
     */
    public Collection<IConnectionListener> getConnectionListeners() {
        return this.mConnectionListeners;
    }

    public ConnectionState getConnectionState() {
        return mConnectionState;
    }

    public Collection<PacketCollector> getPacketCollectors() {
        return this.mCollectors;
    }

    /**
     * Despite the name, this is only the receive listener map.
     */
    public Map<IPacketListener, ListenerWrapper> getPacketListeners() {
        return this.mRecvListeners;
    }

    protected Map<IPacketListener, ListenerWrapper> getPacketSendListeners() {
        return this.mSendListeners;
    }

    public DataInputStream getReaderStream() {
        return this.mReaderStream;
    }

    public DataOutputStream getWriterStream() {
        return this.mWriterStream;
    }

    public void removeConnectionListener(IConnectionListener connectionListener) {
        this.mConnectionListeners.remove(connectionListener);
    }

    public void removePacketCollector(PacketCollector collector) {
        // A null or unknown collector is ignored, but the size is still logged.
        if (collector != null && mCollectors.contains(collector)) {
            this.mCollectors.remove(collector);
        }
        LogUtils2.info(TAG, "AbstractConnection.mCollectors.size ： " + mCollectors.size());
    }

    public void removePacketRecvListener(IPacketListener listener) {
        mRecvListeners.remove(listener);
    }

    public void removePacketSendListener(IPacketListener listener) {
        mSendListeners.remove(listener);
    }

    protected void setConnectionState(ConnectionState state) {
        // Setting the same state again returns early and logs nothing; no listener is notified in
        // either case.
        if (getConnectionState() == state) {
            return;
        }
        LogUtils2.info(TAG, "LongLinkConnection: change state " + getConnectionState() + " to " + state);
        this.mConnectionState = state;
    }

    public void setReaderStream(DataInputStream readerStream) {
        this.mReaderStream = readerStream;
    }

    public void setWriterStream(DataOutputStream writerStream) {
        this.mWriterStream = writerStream;
    }

    /**
     * 发包
     *
     * @param packet
     */
    public abstract boolean sendPacket(Packet packet);

    /**
     * Pairs a listener with its optional filter so dispatch can test each packet before delivery.
     */
    private static class ListenerWrapper {
        private final IPacketListener mPacketListener;
        private final IPacketFilter mPacketFilter;

        public ListenerWrapper(IPacketListener packetListener, IPacketFilter packetFilter) {
            mPacketListener = packetListener;
            mPacketFilter = packetFilter;
        }

        public void notifyListener(Object packet) {
            // A null filter counts as accepting every packet.
            if (mPacketFilter == null || mPacketFilter.accept(packet)) {
                mPacketListener.processPacket(packet);
            }
        }

        public void notifyListenerNoFilter(Object packet) {
            mPacketListener.processPacket(packet);
        }
    }
}
