/*
 * Fallback strategies with int codes: client-side choices use 0 to 6, while DEGRADE_TYPE_PROFILE,
 * code 100, follows the server's strategy instead.
 */
package com.jd.jdrtc;

/**
 * 回退类型
 */
public enum DegradeType {
    /**
     * 不回退
     */
    DEGRADE_TYPE_NONE(0),
    /**
     * 回退到CDN
     */
    DEGRADE_TYPE_CDN(1),
    /**
     * 回退到h264候选协议
     */
    DEGRADE_TYPE_H264(2),
    /**
     * 回退到QUIC的TCP通道（不开启网关时）
     */
    DEGRADE_TYPE_TCP(3),
    /**
     * 回退到QUIC的UDP通道（不开启网关时）
     */
    DEGRADE_TYPE_UDP(4),
    /**
     * 回退到单路
     */
    DEGRADE_TYPE_SINGLE(5),
    /**
     * 回退到网关TCP通道 (开启网关时)
     */
    DEGRADE_TYPE_GW_TCP(6),

    /**
     * 使用服务端返回的策略，不使用客户端策略
     */
    DEGRADE_TYPE_PROFILE(100);

    private final int index;

    DegradeType(int index) {
        this.index = index;
    }

    int getIndex() {
        return index;
    }
}
