/*
 * Send-side packet listener: NetCoreManager attaches it to a connected NetCoreConnection and also
 * calls it directly for failed chat sends; each packet goes to the core model's processSendPacket.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @description： 发送数据回调
 */
public class PacketSendProcessListener implements IPacketListener {
	private static final String TAG = PacketSendProcessListener.class.getSimpleName();

	private final NetCoreManager mNetCoreMgr;

	public PacketSendProcessListener(NetCoreManager netCoreMgr) {
		this.mNetCoreMgr = netCoreMgr;
	}

	@Override
	public void processPacket(BaseMessage packet) {
		mNetCoreMgr.getCoreModel().processSendPacket(packet);
	}

}
