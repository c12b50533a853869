/*
 * Hook that decides whether SendProcessor forwards a message.
 */
package com.jd.sdk.imcore.tcp.core.model;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * 数据发送的辅助
 *
 */
public interface ISendProcessorHelper {
    boolean preProcessPacket(BaseMessage chatMessage);
}
