/*
 * Send filter registered together with the send listener; whether a packet passes is decided
 * entirely by the core model's filterSendProtocol result.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @description： 发送数据的过滤
 */
public class PacketSendListenerFilter implements IPacketFilter {
	private final NetCoreManager mNetCoreMgr;

	public PacketSendListenerFilter(NetCoreManager netCoreMgr) {
		this.mNetCoreMgr = netCoreMgr;
	}

	@Override
	public boolean accept(BaseMessage packet) {
		return mNetCoreMgr.getCoreModel().filterSendProtocol(packet);
	}
}
