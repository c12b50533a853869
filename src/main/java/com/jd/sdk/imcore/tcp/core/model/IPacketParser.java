package com.jd.sdk.imcore.tcp.core.model;

import com.jd.sdk.imcore.tcp.core.Packet;

/**
 * Packet解析器
 */
public interface IPacketParser {
    /**
     * 将字符串转成本地的Packet
     */
    Packet castToLocalObject(String jsonStream);

    /**
     * 将Packet转成字符络stream-流
     */
    String castToSocketStream(Object localObject);
}
