/*
 * Connection contract used by Dispatcher, which calls isConnected and sendPacket; besides listener
 * and collector registration, it takes string keys for attach, detach and active.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

public interface IConnection {

	void active(String key);

	void addConnectionListener(IConnectionListener connectionListener);
	
	void addPacketRecvListener(IPacketListener packetListener, IPacketFilter packetFilter);
	
	void addPacketSendListener(IPacketListener packetListener, IPacketFilter packetFilter);

	void attach(String key);

	PacketCollector createPacketCollector(IPacketFilter packetFilter);

	void detach(String key);

	boolean isConnected();

	void removePacketCollector(PacketCollector packetCollector);

	boolean sendPacket(BaseMessage packet);
}
