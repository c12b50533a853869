/*
 * Base class for a connection that keeps the registries other code hooks into: connection
 * listeners, filtered receive and send packet listeners, and packet collectors. All of these live
 * in concurrent collections, so they can be changed while another thread iterates them. Subclasses
 * supply the connect, send and state methods, and call the fire methods when a message arrives or
 * leaves. Those methods walk the wrapped listeners and apply each one's filter. Each instance
 * takes a distinct number from a shared counter when it is created.
 */
package jd.dd.network.tcp;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

public abstract class AbstractConnection {
	private static final String TAG = AbstractConnection.class
			.getSimpleName();

	/**
	 * Shared by all instances; each new connection takes the current value and then bumps it, so
	 * the first gets 0, the next 1, and so on.
	 */
	private static final AtomicInteger connectionCounter = new AtomicInteger(0);
	/**
	 * 连接内部连接状态
	 */
	public static final int CONNECTING = 1;
	public static final int CONNECTED = 2;
	public static final int DISCONNECTED = 4;
	public static final int DISCONNECTING = 5;

	/**
	 * Copy-on-write list: a loop over it walks a snapshot, so a listener added or removed during a
	 * callback loop does not disturb that loop.
	 */
	protected final Collection<IConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<IConnectionListener>();
	protected final Collection<PacketCollector> mCollectors = new ConcurrentLinkedQueue<PacketCollector>();
	/**
	 * Keyed by the listener itself, so each listener holds exactly one filter.
	 */
	protected final Map<IPacketListener, ListenerWrapper> mRecvListeners = new ConcurrentHashMap<IPacketListener, ListenerWrapper>();
	protected final Map<IPacketListener, ListenerWrapper> mSendListeners = new ConcurrentHashMap<IPacketListener, ListenerWrapper>();

	protected final int mConnectionCounterValue = connectionCounter
			.getAndIncrement();

	public abstract boolean connect();

	public abstract void cancelConnect();

	public abstract void disconnect();

	public abstract boolean isConnected();

	/**
	 * socket 状态
	 */
	public abstract boolean isConnectionClosed();
	
	public abstract boolean sendPacket(BaseMessage packet);

	public abstract void sendSyncPacket(BaseMessage packet);

	public abstract void notifyConnectionError(Exception e);

	public abstract void notifyAuthFailed();

	public void addConnectionListener(IConnectionListener connectionListener) {
		if (connectionListener == null) {
			return;
		}
		if (!mConnectionListeners.contains(connectionListener)) {
			mConnectionListeners.add(connectionListener);
		}
	}

	/**
	 * 添加监听器 可以根据那种 BaseMessage，监听响应的.type来进行回调
	 */
	public void addPacketRecvListener(IPacketListener packetListener,
			IPacketFilter packetFilter) {
		if (packetListener == null) {
			return;
		}
		// An existing entry wins, so registering the same listener with another filter keeps the
		// first filter; to change it, remove the listener and add it again.
		if (!mRecvListeners.containsKey(packetListener)) {
			ListenerWrapper wrapper = new ListenerWrapper(packetListener,
					packetFilter);
			mRecvListeners.put(packetListener, wrapper);
		}
	}


	public void addPacketSendListener(IPacketListener packetListener,
			IPacketFilter packetFilter) {
		if (packetListener == null) {
			return;
		}
		if (!mSendListeners.containsKey(packetListener)) {
			ListenerWrapper wrapper = new ListenerWrapper(packetListener,
					packetFilter);
			mSendListeners.put(packetListener, wrapper);
		}
	}

	/**
	 * 根据 IPacketFilter 过滤响应的BaseMessage,然后加到PacketCollector中来
	 */

	public PacketCollector createPacketCollector(IPacketFilter packetFilter) {
		PacketCollector collector = new PacketCollector(
				packetFilter);
		// The collector stays registered until removePacketCollector is called with it, and the
		// log shows the count after adding.
		mCollectors.add(collector);
		LogUtils.i(TAG, "Add a collector to " + mCollectors.size());
		return collector;
	}

	/**
	 * 通知 PacketListener
	 */
	public void firePacketReceivedListeners(BaseMessage message) {
		// Iterates the values view of a ConcurrentHashMap, which tolerates listeners being added
		// or removed mid-loop.
		for (ListenerWrapper listenerWrapper : mRecvListeners.values()) {
			listenerWrapper.notifyListener(message);
		}
	}

	public void firePacketReceivedListenersNoFilter(BaseMessage message) {
		// Same walk, but each wrapper's filter is ignored, so every registered receive listener
		// gets the message.
		for (ListenerWrapper listenerWrapper : mRecvListeners.values()) {
			listenerWrapper.notifyListenerNoFilter(message);
		}
	}

	public void firePacketSendListeners(BaseMessage message) {
		for (ListenerWrapper listenerWrapper : mSendListeners.values()) {
			listenerWrapper.notifyListener(message);
		}
	}

	/**
	 * 获取连接中的状态
	 */
	public abstract String getState();
	/**
	 * Maps the state constants to names; a value outside them, such as 3, gives UNKNOWN.
	 */
	protected String getStatus(int state){
		switch (state) {
		case DISCONNECTED:
			return "DISCONNECTED";
		case DISCONNECTING:
			return "DISCONNECTING";
		case CONNECTING:
			return "CONNECTING";
		case CONNECTED:
			return "CONNECTED";
		default:
			return "UNKNOWN";
		}
	}
	/**
	 * These getters return the live collections, not copies, so changes made by callers reach the
	 * registries directly.
	 */
	protected Map<IPacketListener, ListenerWrapper> getPacketListeners() {
		return mRecvListeners;
	}

	protected Map<IPacketListener, ListenerWrapper> getPacketSendListeners() {
		return mSendListeners;
	}

	protected Collection<PacketCollector> getPacketCollectors() {
		return mCollectors;
	}

	public Collection<IConnectionListener> getConnectionListeners() {
		return mConnectionListeners;
	}

	public void removeConnectionListener(
			IConnectionListener connectionListener) {
		mConnectionListeners.remove(connectionListener);
	}

	public void removePacketCollector(PacketCollector packetCollector) {
		// A null collector is skipped, but the size is still logged.
		if(packetCollector!=null){
			if (mCollectors.contains(packetCollector)) {
				mCollectors.remove(packetCollector);
			}
		}
		LogUtils.i(TAG, "Remove a collector in " + mCollectors.size());
	}

	public void removePacketRecvListener(IPacketListener packetListener) {
		mRecvListeners.remove(packetListener);
	}

	public void removePacketSendListener(IPacketListener packetListener) {
		mSendListeners.remove(packetListener);
	}

	protected static class ListenerWrapper {

		private IPacketFilter mPacketFilter;
		private IPacketListener mPacketListener;

		public ListenerWrapper(IPacketListener packetListener,
				IPacketFilter packetFilter) {
			mPacketListener = packetListener;
			mPacketFilter = packetFilter;
		}


		public void notifyListener(BaseMessage packet) {
			// A null filter passes every message; otherwise only the messages the filter accepts
			// reach the listener.
			if (mPacketFilter == null || mPacketFilter.accept(packet)) {
				mPacketListener.processPacket(packet);
			}
		}
		public void notifyListenerNoFilter(BaseMessage packet) {
				mPacketListener.processPacket(packet);
		}
	}
}
