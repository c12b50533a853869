package com.jd.sdk.imcore.tcp.core.connection;

/**
 *
 * @describe: 定义connection 监听中用到的一些常量
 */

public final class TcpStatus {

    /**
     * 已连接
     */
    public static final int CONNECTED = 0;
}
