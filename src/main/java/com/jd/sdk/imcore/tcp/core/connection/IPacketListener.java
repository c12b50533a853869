package com.jd.sdk.imcore.tcp.core.connection;

/**
 *
 * @describe: Packet读取监听
 */

public interface IPacketListener {

    /**
     * 处理接收到的Packet
     * @param packet Packet
     */
    void processPacket(Object packet);
}
