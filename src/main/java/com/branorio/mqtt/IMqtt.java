package com.branorio.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contract for MQTT push delivery: startMqtt opens one connection and reports through the
 * callback, and release ends it.
 */
public interface IMqtt {

    /**
     * 释放mqtt连接，不再接收推送。
     */
    void release();

    /**
     * 开始mqtt连接接收推送
     *
     * @param url       mqtt请求url
     * @param clientId  clientId表示一个连接，不能为空
     * @param userName  非必填
     * @param password  非必填
     * @param timeout   mqtt建立连接超时时间，单位秒
     * @param callback  连接、推送回调
     */
    void startMqtt(@Nullable String url, @Nullable String clientId,
                   @Nullable String userName, @Nullable String password,
                   int timeout,
                   @NonNull MqttCallback callback);

}
