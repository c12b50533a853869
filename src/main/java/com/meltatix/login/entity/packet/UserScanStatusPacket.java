/*
 * TCP request sent after the phone scans a PC login QR code, carrying the QR id with a shop name
 * and an assist id. The constructor fixes command, format and flag and stores the three strings;
 * getRequestTransData serialises them into a protobuf info request, and parseResponse decodes the
 * QR info reply.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;

/**
 * @Description 手机扫码登录_扫码登录，PC登录二维码内容信息
 */
public class UserScanStatusPacket extends TcpPacket<ScanLoginBuf.LoginScanQrinfoResp> {

    private String qrId;
    private String shopName;
    private String assistId;

    public UserScanStatusPacket(String qrId, String shopName, String assistId) {
        this.qrId = qrId;
        this.shopName = shopName;
        this.assistId = assistId;

        this.cmd = 0x13ec;
        this.format = 1;
        // This packet sets flag 0x02, while the confirm and state packets set 0x00.
        this.flag = 0x02;
        setName("GetUserScanStatusPacket");
    }

    public String getAssistId() {
        return assistId;
    }

    public String getQrId() {
        return qrId;
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public ScanLoginBuf.LoginScanQrinfoResp parseResponse(byte[] data, TcpMessageHolder message) throws InvalidProtocolBufferException {
        return ScanLoginBuf.LoginScanQrinfoResp.parseFrom(data);
    }

    @Override
    protected ByteString getRequestTransData() {
        ScanLoginBuf.LoginScanQrinfoReq.Builder builder = ScanLoginBuf.LoginScanQrinfoReq.newBuilder();
        // All three values go through protobuf setters, which reject null, so each must be a
        // string, even an empty one, before the request is built.
        builder.setQrid(qrId);
        builder.setShopName(shopName);
        builder.setAssistId(assistId);
        return builder.build().toByteString();
    }
}
