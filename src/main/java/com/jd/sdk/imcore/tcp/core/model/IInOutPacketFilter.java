/*
 * Filters that decide which failed sends get extra handling and which packets may be sent at all.
 */
package com.jd.sdk.imcore.tcp.core.model;

import com.jd.sdk.imcore.tcp.core.Packet;

/**
 * Packet过滤器
 */
public interface IInOutPacketFilter {
    boolean acceptProcessSendFailedPacket(Packet packet);

    boolean checkBeforeSendPacketAuthority(Packet packet);
}
