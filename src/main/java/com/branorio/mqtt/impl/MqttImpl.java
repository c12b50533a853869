/*
 * Wraps a Paho asynchronous MQTT client that receives pushes for one client id. startMqtt checks
 * its input, builds connect options (MQTT 3.1.1, the given timeout, automatic reconnect, optional
 * credentials), then creates the client, registers callbacks and connects. Each completed
 * connection subscribes to a topic derived from the client id and passes arriving payloads on to
 * the MqttCallback. release runs its work at most once: it unsubscribes if possible, then
 * disconnects on a separate thread and finally closes the client. The client and topicFilter
 * fields are written by startMqtt and the Paho callback thread, and read by release.
 */
package com.branorio.mqtt.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.mqtt.IMqtt;
import com.branorio.mqtt.MqttCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttImpl implements IMqtt {

    /**
     * Stays null until the first connectComplete; release unsubscribes only once it is set.
     */
    private String topicFilter;
    private MqttAsyncClient client;
    /**
     * Because release uses compareAndSet, repeated or concurrent calls do the teardown only once.
     */
    private AtomicBoolean isRelease = new AtomicBoolean();//是否已释放

    /**
     * Last step of teardown. It is reached from both disconnect outcomes and from a thrown
     * disconnect, so the client is closed whatever happens; errors are only printed.
     */
    private void close() {
        // Reads the field once, so the null check and the call use the same reference.
        MqttAsyncClient client = this.client;
        if (client != null) {
            try {
                client.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void disconnect() {
        final MqttAsyncClient client = this.client;
        if (client != null) {
            // Paho refuses a disconnect on its callback thread, where the unsubscribe's listener
            // and a push's release run, so the disconnect goes out from a thread of its own.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The null argument is the user context. Either listener outcome leads to
                        // close.
                        client.disconnect(null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                close();
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                close();
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        close();
                    }
                }
            }, "mqttDisconnect").start();
        }
    }

    @Override
    public void release() {
        // Only the first call flips false to true; later calls see true and do nothing.
        if (isRelease.compareAndSet(false, true)) {
            MqttAsyncClient client = this.client;
            if (client != null) {
                String topicFilter = this.topicFilter;
                //取消订阅
                if (client.isConnected() && topicFilter != null) {
                    try {
                        // Both outcomes continue to disconnect, so a failed unsubscribe does not
                        // stop teardown.
                        this.client.unsubscribe(new String[]{topicFilter}, null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                disconnect();
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                disconnect();
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        disconnect();
                    }
                } else {//调用disconnect()
                    disconnect();
                }
            }
        }
    }

    @Override
    public void startMqtt(@Nullable String url, @Nullable String clientId,
                          @Nullable String userName, @Nullable String password,
                          int timeout,
                          @NonNull final MqttCallback callback) {
        // Bad input is reported through onDisconnect, not thrown, and no client is created.
        if (TextUtils.isEmpty(url)) {
            log("uri is empty");
            callback.onDisconnect(new IllegalArgumentException("uri is empty"));

            return;
        }

        if (TextUtils.isEmpty(clientId)) {
            log("clientId is empty");
            callback.onDisconnect(new IllegalArgumentException("clientId is empty"));

            return;
        }

        try {
            //连接配置
            MqttConnectOptions options = new MqttConnectOptions();
            options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
            // The timeout is in seconds and is passed through unchanged.
            options.setConnectionTimeout(timeout);
            // After a connectionLost, Paho reconnects by itself and calls connectComplete again
            // with reconnect set to true.
            options.setAutomaticReconnect(true);
            if (!TextUtils.isEmpty(userName)) {
                options.setUserName(userName);
            }
            if (!TextUtils.isEmpty(password)) {
                options.setPassword(password.toCharArray());
            }

            // MemoryPersistence keeps in-flight QoS state in memory only.
            client = new MqttAsyncClient(url, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {

                @Override
                public void connectionLost(Throwable cause) {
                    log("connectionLost连接丢失:", cause);

                    callback.onDisconnect(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    byte[] payload = message.getPayload();

                    // Decodes with the platform default charset, for logging only; the raw bytes
                    // are forwarded.
                    log("messageArrived收到推送：" + (payload != null ? new String(payload) : null));

                    callback.onMessageArrived(topic, payload);
                }

                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    try {
                        // For clientId "abc" the topic is "pay/abc". Subscribing here, not after
                        // connect, covers reconnects too.
                        topicFilter = "pay/" + clientId;
                        // QoS 1. No listener is given, so only exceptions thrown while the request
                        // is issued reach onSubscribeFailed.
                        client.subscribe(topicFilter, 1);

                        log("connectComplete订阅成功");
                    } catch (MqttException e) {
                        log("connectComplete订阅失败:", e);
                        e.printStackTrace();

                        callback.onSubscribeFailed(e);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    log("deliveryComplete");
                }
            });

            client.connect(options).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    log("onSuccess连接成功");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    log("onFailure连接失败:", exception);

                    // Callers see a failed initial connect through the same path as a lost
                    // connection.
                    callback.onDisconnect(exception);
                }
            });
        } catch (Throwable e) {
            log("catch连接失败:", e);

            callback.onDisconnect(e);
        }
    }

    /**
     * Both log overloads have empty bodies, so log messages are dropped.
     */
    private void log(final String message) {
    }

    private void log(final String message, final Throwable e) {
    }
}
