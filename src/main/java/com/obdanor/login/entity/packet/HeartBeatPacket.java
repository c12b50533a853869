/*
 * Defines the heartbeat packet sent over TCP. Its request carries the device id in a
 * LoginHeartReq, its reply is parsed as a LoginHeartResp, and it is never marked for resending.
 */
package com.obdanor.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.LoginBuf;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.CommonUtils;

/**
 * 心跳包发送
 */

public class HeartBeatPacket extends TcpPacket<LoginBuf.LoginHeartResp> {

    /**
     * Fixes command number 1002, format 1 and flag 0 for every heartbeat instance.
     */
    public HeartBeatPacket() {
        this.name = "HeartBeatPacket";
        this.format = 1;
        this.cmd = 1002;
        this.flag = 0;
    }

    @Override
    public boolean isNeedResend() {
        return false;
    }

    @Override
    public LoginBuf.LoginHeartResp parseResponse(byte[] bytes, TcpMessageHolder tcpMessageHolder) {
        // Malformed bytes print a stack trace and yield null, so callers must handle a null reply.
        try {
            return LoginBuf.LoginHeartResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ByteString getRequestTransData() {
        // getOrCreateDeviceId supplies the id. Any exception while building is printed, and the
        // method then returns null.
        try {
            LoginBuf.LoginHeartReq.Builder builder = LoginBuf.LoginHeartReq.newBuilder();
            builder.setAssistantId(CommonUtils.getOrCreateDeviceId());
            return builder.build().toByteString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
