/*
 * Receive-side packet listener attached to a connected NetCoreConnection; it hands each incoming
 * packet to the core model's processRecvPacket through the manager.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @description： 接收数据回调
 */
public class PacketRecvProcessListener implements IPacketListener {
	private final NetCoreManager mNetCoreMgr;

	public PacketRecvProcessListener(NetCoreManager netCoreMgr) {
		this.mNetCoreMgr = netCoreMgr;
	}

	@Override
	public void processPacket(BaseMessage packet) {
		mNetCoreMgr.getCoreModel().processRecvPacket(packet);
	}
}
