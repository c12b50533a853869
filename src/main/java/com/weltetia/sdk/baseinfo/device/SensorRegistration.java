package com.weltetia.sdk.baseinfo.device;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 一次 sensor 监听注册; unregister 取消该监听在所有 sensor 上的注册
 */
public final class SensorRegistration {

    private final SensorManager sensorManager;
    private final SensorEventListener listener;

    public SensorRegistration(SensorManager sensorManager, SensorEventListener listener) {
        this.sensorManager = sensorManager;
        this.listener = listener;
    }

    public void unregister() {
        if (sensorManager != null && listener != null) {
            sensorManager.unregisterListener(listener);
        }
    }
}
