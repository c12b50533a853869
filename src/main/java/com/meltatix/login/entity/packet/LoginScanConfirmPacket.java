/*
 * TCP request sent when the phone answers a PC login shown as a QR code. The constructor fixes the
 * packet's command, format and flag and keeps the QR id and the confirm decision;
 * getRequestTransData serialises both into a protobuf request, and parseResponse decodes the reply
 * bytes into the confirm response.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;

/**
 * @Description 手机扫码登录_手机确认登录，PC登录二维码, PC协议
 */
public class LoginScanConfirmPacket extends TcpPacket<ScanLoginBuf.LoginScanQrconfirmResp> {

    private String qrId;
    private boolean isConfirm;

    public LoginScanConfirmPacket(boolean isConfirm, String qrId) {
        this.qrId = qrId;
        this.isConfirm = isConfirm;
        this.cmd = 0x13ed;
        this.format = 1;
        this.flag = 0x00;
        setName("LoginScanQrconfirmPacket");
    }

    /**
     * The boolean field is autoboxed, so this never returns null.
     */
    public Boolean getConfirm() {
        return isConfirm;
    }

    public String getQrId() {
        return qrId;
    }

    @Override
    public ScanLoginBuf.LoginScanQrconfirmResp parseResponse(byte[] data, TcpMessageHolder message) throws InvalidProtocolBufferException {
        return ScanLoginBuf.LoginScanQrconfirmResp.parseFrom(data);
    }

    @Override
    protected ByteString getRequestTransData() {
        ScanLoginBuf.LoginScanQrconfirmReq.Builder builder = ScanLoginBuf.LoginScanQrconfirmReq.newBuilder();
        // Protobuf builder setters throw NullPointerException on null, so qrId must be non-null
        // before the request data is built.
        builder.setQrid(qrId);
        builder.setConfirm(isConfirm);
        return builder.build().toByteString();
    }
}
