package com.meltatix.protocol.tcp;

import android.os.Build;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltatix.net.tcp.TcpClientInfo;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.RequestPacket;
import com.meltatix.security.AesUtils;

/**
 * TCP 请求包：业务号 cmd、包类型 format（1 请求，2 应答，4 回执）、加密标识 flag（0 明文，2 AES），
 * 由 {@link #getReq()} 组成 JMTransfer 发往长连接
 *
 * @param <R> 应答的 protobuf 消息类型
 */
public abstract class TcpPacket<R extends GeneratedMessageLite>
        extends RequestPacket<MessageBuf.JMTransfer, TcpClientInfo, TcpRequestListener<R>> {

    public int format;
    public int flag;
    protected long seq;
    protected String cmdVersion = "1.0";

    /**
     * 解析应答体
     */
    public abstract R parseResponse(byte[] data, TcpMessageHolder holder) throws InvalidProtocolBufferException;

    /**
     * 请求体（业务 protobuf 的字节）
     */
    protected abstract ByteString getRequestTransData();

    /**
     * 连接断开时是否缓存并在重连后重发
     */
    public boolean isNeedResend() {
        return true;
    }

    public int getCmd() {
        return cmd;
    }

    public int getFormat() {
        return format;
    }

    public int getFlag() {
        return flag;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public String getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(String cmdVersion) {
        this.cmdVersion = cmdVersion;
    }

    @Override
    public MessageBuf.JMTransfer buildReqParams() {
        MessageBuf.JMTransfer.Builder builder = MessageBuf.JMTransfer.newBuilder()
                .setCmd(cmd)
                .setSeq(seq)
                .setFormat(format)
                .setFlag(flag)
                .setPlatform("android")
                .setPlatformVersion(String.valueOf(Build.VERSION.RELEASE))
                .setCmdVersion(cmdVersion == null ? "1.0" : cmdVersion)
                // fields 1 to 12 are required: the ones that neither the packet nor its provider fills go empty
                .setVersion("").setDeviceId("").setToken("").setAppKey("").setTimeStamp("").setSign("");
        ByteString body = getRequestTransData();
        if (paramProvider != null) {
            builder.setVersion(nonNull(paramProvider.getVersionName()))
                    .setDeviceId(nonNull(paramProvider.getDeviceId()))
                    .setToken(nonNull(paramProvider.getA2()))
                    .setLang(nonNull(paramProvider.getLang()))
                    .setTimeStamp(nonNull(paramProvider.getTimestamp()));
            if (body != null && flag == 2 && paramProvider.getSecretKey() != null) {
                try {
                    body = ByteString.copyFrom(AesUtils.encrypt(paramProvider.getSecretKey(), body.toByteArray()));
                } catch (Exception e) {
                    e.printStackTrace();
                    builder.setFlag(0);
                }
            }
        }
        if (body != null) {
            builder.setBody(body);
        }
        return builder.build();
    }

    /**
     * 发往长连接的数据
     */
    public MessageBuf.JMTransfer getReqCompat() {
        return getReq();
    }

    public void onTcpTimeout(TcpPacket<R> packet) {
        if (requstCallback != null) {
            requstCallback.onTcpTimeout(packet);
        }
    }

    public void OnTcpDataResponse(TcpPacket<R> packet, MessageBuf.JMTransfer data) {
        if (requstCallback != null) {
            requstCallback.onTcpDataResponse(packet, data);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        return "[cmd: " + cmd + ", seq: " + seq + ", format: " + format + ", flag: " + flag
                + ", name: " + name + "]";
    }
}
