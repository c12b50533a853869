package com.jd.sdk.imcore.tcp.core.connection;

/**
 *
 * @describe: Packet读取过滤器
 */

public interface IPacketFilter {

    /**
     * 是否接收Packet
     * @param packet Packet
     * @return true-接收 false-丢弃
     */
    boolean accept(Object packet);
}
