/*
 * Holds one long-link endpoint: host, port and the protocol that decides plain or SSL sockets,
 * plus fields for reachability batches and retries. The @Expose fields carry Gson names domain,
 * ip, port and protocol. The nested Error enum is the result type of connecting, and isSucceed
 * checks it; toInetAddress builds an address from a dotted IPv4 string without a name lookup.
 */
package com.jd.sdk.imcore.tcp.core.connection;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 *
 * @describe: 长链接地址定义
 */

public class TcpHostAddress implements Serializable {
    @Expose
    @SerializedName("domain")
    public String domain;
    /**
     * ip
     */
    @Expose
    @SerializedName("ip")
    public String ip;
    /**
     * 端口号
     */
    @Expose
    @SerializedName("port")
    public int port;
    /**
     * 用于标识长链接的协议，“SSL” or “TCP”
     */
    @Expose
    @SerializedName("protocol")
    public String protocol;

    /**
     * 长连接可达性检测批次Id
     */
    public String batchId;
    /**
     * 连接错误码定义
     */
    public enum Error {
        /**
         * The one success value; UNKNOWN_ERROR is also what connect returns when every address
         * fails.
         */
        NO_ERROR,
        UNKNOWN_ERROR,
        /**
         * 连接超时
         */
        TIMEOUT_ERROR,
        IO_ERROR,
        /**
         * 未知主机
         */
        UNKNOWN_HOST_ERROR,
        /**
         * 非法地址
         */
        ILLEGAL_ARGUMENT_ERROR,
        /**
         * 主动终止连接
         */
        MANUALLY_STOP_ERROR,
    }

    /**
     * 重试次数
     */
    public int retryCount;

    /**
     * @param error
     * @return true表示联接成功
     */
    public static boolean isSucceed(Error error) {
        // A null error counts as failure.
        return error != null && error == Error.NO_ERROR;
    }

    /**
     * @param ip       TCP协议的ip
     * @param port     TCP协议的端口
     * @param protocol 长链接协议
     */
    public TcpHostAddress(String ip, int port, String protocol) {
        super();
        this.ip = ip;
        this.port = port;
        this.protocol = protocol;
    }

    /**
     * 转InetAddress
     * @return
     */
    public InetAddress toInetAddress() {
        if (TextUtils.isEmpty(this.ip)) {
            return null;
        }

        String[] addParts = this.ip.split("\\.");
        byte[] ipArr = new byte[4];
        for (int i = 0; i < 4; i++) {
            ipArr[i] = (byte) (Integer.parseInt(addParts[i]) & 0xFF);
        }

        try {
            // Given four bytes, getByAddress makes no network lookup.
            return InetAddress.getByAddress(ipArr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {

        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(" ip : ");
        builder.append(ip);
        builder.append(", port : ");
        builder.append(port);
        builder.append(", ");
        builder.append("protocol : ");
        builder.append(protocol);
        builder.append("]");
        return builder.toString();
    }
}
