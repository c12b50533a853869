/*
 * TCP request that asks for the current state of a PC login QR code. The constructor fixes
 * command, format and flag and keeps the QR id, getRequestTransData wraps that id in a protobuf
 * state request, and parseResponse decodes the reply.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;

/**
 * @Description 手机扫码登录_扫码登录，PC登录二维码状态信息
 */
public class QrCodeStatusPacket extends TcpPacket<ScanLoginBuf.LoginScanQrstateResp> {

    private String qrId;
    public QrCodeStatusPacket(String qrId) {
        this.qrId = qrId;
        this.cmd = 0x13ee;
        this.format = 1;
        this.flag = 0x00;
        setName("GetQRCodeStatusPacket");
    }

    public String getQrId() {
        return qrId;
    }

    @Override
    public ScanLoginBuf.LoginScanQrstateResp parseResponse(byte[] data, TcpMessageHolder message) throws InvalidProtocolBufferException {
        // Malformed reply bytes propagate as InvalidProtocolBufferException.
        return ScanLoginBuf.LoginScanQrstateResp.parseFrom(data);
    }

    @Override
    protected ByteString getRequestTransData() {
        ScanLoginBuf.LoginScanQrstateReq.Builder builder = ScanLoginBuf.LoginScanQrstateReq.newBuilder();
        // The QR id is the request's only field and must be non-null, since protobuf setters
        // reject null.
        builder.setQrid(qrId);
        return builder.build().toByteString();
    }
}
