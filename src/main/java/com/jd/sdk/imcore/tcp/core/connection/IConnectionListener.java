package com.jd.sdk.imcore.tcp.core.connection;

import java.net.InetSocketAddress;

/**
 *
 * @describe: 定义连接相关的通知
 */

public interface IConnectionListener {

    /**
     * 长链接连接成功的通知
     */
    void connectionSuccessful();

    /**
     * 长链接连接失败
     * @param e
     */
    void connectionFailed(Exception e);

    /**
     * 长链接关闭
     */
    void connectionClosed();

    /**
     * 长链接异常关闭
     * @param e
     */
    void connectionClosedOnError(Exception e);

    /**
     * 长链接过程发生异常
     * @param socketAddress 长链接地址
     * @param e 异常
     */
    void connectionException(InetSocketAddress socketAddress, Exception e);

    /**
     * 长链接可达检测
     * @param ip ip
     * @param batchId 可达检测任务批次ID
     * @param status 可达状态
     */
    void connectReachable(String ip, String batchId, int status);
}
