package com.branorio.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * onDisconnect covers lost connections, failed connects and rejected arguments; the last fires
 * synchronously inside startMqtt.
 */
public interface MqttCallback {

    /**
     * 订阅主题失败。
     *
     * @param t 原因
     */
    void onSubscribeFailed(@Nullable Throwable t);

    /**
     * 收到推送消息。
     *
     * @param topic   主题
     * @param message 消息内容
     */
    void onMessageArrived(@NonNull String topic, @Nullable byte[] message);

    /**
     * mqtt连接断开
     *
     * @param t 原因
     */
    void onDisconnect(@Nullable Throwable t);
}
