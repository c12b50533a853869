/*
 * Attaches one SensorEventListener to every sensor of each requested type at the given sampling
 * period. It returns a SensorRegistration holding the manager and the listener.
 */
package com.weltetia.sdk.baseinfo.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jd.android.sdk.coreinfo.util.Logger;

import java.util.List;

public final class SensorRegistry {

    /**
     * 注册sensor监听。
     *
     * @param context        上下文
     * @param samplingPeriod 采样周期，单位微秒。具体取值可以参考{@link SensorManager#SENSOR_DELAY_FASTEST}
     * @param listener       SensorEventListener 实现类
     * @param types          注册Sensor的类型{@link SensorManager#getSensorList(int)}
     * @return {@link SensorRegistration} 返回注册信息
     */
    public static SensorRegistration registerSensorListener(
            Context context, int samplingPeriod, SensorEventListener listener, int... types) {
        Logger.d("BaseInfo", "registerSensorListener " + listener);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        try {
            if (sm != null) {
                // Passing no types registers nothing, but a registration is still returned.
                for (int type : types) {
                    List<Sensor> sensorList = sm.getSensorList(type);
                    for (Sensor sensor : sensorList) {
                        Logger.d("BaseInfo",
                                sensorList.size() + " sensor in type " + type + " list: " + sensor);
                        // Each sensor in a type's list gets the same listener, so the listener
                        // must tell events apart by their sensor.
                        sm.registerListener(listener, sensor, samplingPeriod);
                    }
                }
            } else {
                Logger.d("BaseInfo", "no SensorManager found");
            }
        } catch (Throwable ignore) {
        }
        // This is returned even when sm is null, in which case the registration holds a null
        // manager.
        return new SensorRegistration(sm, listener);
    }
}
