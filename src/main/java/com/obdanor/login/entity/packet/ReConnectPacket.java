/*
 * Defines the reconnection packet with command 30001, format 1 and flag 1. It supplies no payload
 * of its own, parses the reply as a MobileReConnectionResp and is not resent.
 */
package com.obdanor.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;

public class ReConnectPacket extends TcpPacket<LoginMobileBuf.MobileReConnectionResp> {

    public ReConnectPacket() {
        cmd = 30001;
        format = 1;
        flag = 1;
        setName("ReConnectPacket");
    }

    @Override
    public LoginMobileBuf.MobileReConnectionResp parseResponse(byte[] bytes,TcpMessageHolder holder) {
        // A reply that fails to parse prints a stack trace and yields null.
        try {
            return LoginMobileBuf.MobileReConnectionResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected ByteString getRequestTransData() {
        return null;
    }

    @Override
    public boolean isNeedResend() {
        return false;
    }
}
