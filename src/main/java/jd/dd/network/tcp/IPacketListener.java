/*
 * Callback that ListenerWrapper invokes with each message its filter passes.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

public interface IPacketListener {
	public void processPacket(BaseMessage message);
}
