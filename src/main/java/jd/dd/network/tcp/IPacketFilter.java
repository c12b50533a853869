/*
 * Predicate over messages; AbstractConnection treats a null filter as accepting all.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 
 * 用于过滤 Packet的实现接口
 */

public interface IPacketFilter {

	public boolean accept(BaseMessage message);
	
}
