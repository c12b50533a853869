package com.meltatix.protocol.tcp;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.protocol.ProtocolMarker;

/**
 * TCP 请求的回调：无网络、服务端应答、超时
 */
public interface TcpRequestListener<R extends GeneratedMessageLite> extends ProtocolMarker {

    void onNoNet(TcpPacket<R> packet);

    void onTcpDataResponse(TcpPacket<R> packet, MessageBuf.JMTransfer data);

    void onTcpTimeout(TcpPacket<R> packet);
}
