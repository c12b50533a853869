/*
 * Samples light, pressure, gravity, gyroscope and magnetic-field sensors for a set time and
 * exposes the readings as JSON. start clears the five sample maps, registers this listener for
 * each sensor the device has, and blocks the calling thread for the given number of seconds.
 * onSensorChanged meanwhile stores at most MAX_SAMPLES entries per map, keyed by event timestamp.
 * Listeners stay registered until stop is called. toJson then packs the non-empty maps under short
 * keys. One shared instance comes from getInstance and needs setContext before start or stop can
 * reach the sensor service.
 */
package com.jd.security.jdguard.eva.scanner.env;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

class SensorCollector implements SensorEventListener {
    private Context context;
    /**
     * Timestamp of the previous gyroscope event, in nanoseconds. Zero means no earlier event, so
     * the next gyroscope reading only seeds it.
     */
    private long lastGyroTimestamp = 0;
    private AtomicBoolean running = new AtomicBoolean(false);
    private final static int MAX_SAMPLES = 50;

    /**
     * Each map is keyed by the event timestamp as a string, so two events with the same timestamp
     * leave only the later value.
     */
    Map<String, Float> lightValues = new ConcurrentHashMap<>();
    Map<String, Float> pressureValues = new ConcurrentHashMap<>();
    Map<String, String> gravityValues = new ConcurrentHashMap<>();
    Map<String, String> gyroRotations = new ConcurrentHashMap<>();
    Map<String, String> magneticValues = new ConcurrentHashMap<>();

    private static final class SingletonHolder {
        static final SensorCollector instance = new SensorCollector();
    }

    public static SensorCollector getInstance() {
       return SingletonHolder.instance;
    }

    /**
     * Each map is copied into its own JSON object and added only when non-empty, so sensors that
     * are missing or silent do not appear in the result.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            if (!gyroRotations.isEmpty()) {
                result.put("grs", new JSONObject(gyroRotations));
            }
        } catch (JSONException ignored) {

        }
        try {
            if (!gravityValues.isEmpty()) {
                result.put("gra", new JSONObject(gravityValues));
            }
        } catch (JSONException ignored) {

        }
        try {
            if (!lightValues.isEmpty()) {
                result.put("lt", new JSONObject(lightValues));
            }
        } catch (JSONException ignored) {

        }
        try {
            if (!magneticValues.isEmpty()) {
                result.put("mgn", new JSONObject(magneticValues));
            }
        } catch (JSONException ignored) {

        }
        try {
            if (!pressureValues.isEmpty()) {
                result.put("prs", new JSONObject(pressureValues));
            }
        } catch (JSONException ignored) {

        }
        return result;
    }

    public SensorCollector setContext(Context context) {
        this.context = context;
        return this;
    }

    public void start(int seconds) {
        // running is claimed first, so a call made while a run is active returns at once without
        // clearing or re-registering.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        if (context == null) {
            return;
        }
        // Clearing before registering means each run reports only its own samples.
        gravityValues.clear();
        gyroRotations.clear();
        lightValues.clear();
        magneticValues.clear();
        pressureValues.clear();
        SensorManager sensorManager =
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (pressureSensor != null) {
            sensorManager.registerListener(this, pressureSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravitySensor != null) {
            sensorManager.registerListener(this, gravitySensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroSensor != null) {
            sensorManager.registerListener(this, gyroSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magneticSensor != null) {
            sensorManager.registerListener(this, magneticSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        try {
            // Blocks the caller for seconds × 1000 ms while events arrive on the sensor thread; an
            // interrupt is rethrown unchecked.
            Thread.sleep(1000L * seconds);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

    }

    public void stop() {
        if (context == null) {
            return;
        }
        // Only the call that flips running from true to false unregisters, so a second stop does
        // nothing.
        if (running.compareAndSet(true, false)) {
            SensorManager sensorManager =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return;
            }
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            float mx = event.values[0];
            float my = event.values[1];
            float mz = event.values[2];
            if (magneticValues.size() < MAX_SAMPLES) {
                magneticValues.put(Long.toString(event.timestamp),
                        String.format("%s,%s,%s", mx, my, mz));
            }
        } else if (type == Sensor.TYPE_GRAVITY) {
            float gx = event.values[0];
            float gy = event.values[1];
            float gz = event.values[2];
            if (gravityValues.size() < MAX_SAMPLES) {
                // Stored in z,x,y order, unlike the x,y,z order of the magnetic samples.
                gravityValues.put(Long.toString(event.timestamp),
                        String.format("%s,%s,%s", gz, gx, gy));
            }
        } else if (type == Sensor.TYPE_GYROSCOPE ) {
            if (lastGyroTimestamp != 0) {
                // Integrate angular speed over the interval into a rotation quaternion
                final float dT = (event.timestamp - lastGyroTimestamp) * (1.0f / 1000000000.0f);
                float axisX = event.values[0];
                float axisY = event.values[1];
                float axisZ = event.values[2];

                float omegaMagnitude = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);

                // The axis is normalized whenever the magnitude is nonzero. At zero, the raw
                // angular speeds are used as the axis components.
                if (omegaMagnitude > 0.0f) {
                    axisX /= omegaMagnitude;
                    axisY /= omegaMagnitude;
                    axisZ /= omegaMagnitude;
                }

                // Half the rotation angle over the interval. Example: speeds (0,0,2) rad/s over
                // 0.02 s normalise to axis (0,0,1), giving thetaOverTwo = 0.02, sin ≈ 0.019999 and
                // cos ≈ 0.9998.
                float thetaOverTwo = omegaMagnitude * dT / 2.0f;
                float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
                float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);
                float[] deltaRotationVector = new float[4];
                deltaRotationVector[0] = sinThetaOverTwo * axisX;
                deltaRotationVector[1] = sinThetaOverTwo * axisY;
                deltaRotationVector[2] = sinThetaOverTwo * axisZ;
                deltaRotationVector[3] = cosThetaOverTwo;
                // Returning here also skips the lastGyroTimestamp update below, so once the map is
                // full the stored previous time stops advancing.
                if (gyroRotations.size() >= MAX_SAMPLES) {
                    return;
                }

                // The three vector parts are multiplied by 1e9 and the scalar part is not; with
                // the example above the entry reads about "0.0,0.0,1.99987E7,0.9998".
                gyroRotations.put(Long.toString(event.timestamp),
                        String.format("%s,%s,%s,%s",
                                deltaRotationVector[0] * 1_000_000_000,
                                deltaRotationVector[1] * 1_000_000_000,
                                deltaRotationVector[2] * 1_000_000_000,
                                deltaRotationVector[3]));
            }
            lastGyroTimestamp = event.timestamp;
        } else if (type == Sensor.TYPE_LIGHT) {
            float lux = event.values[0];
            if (lightValues.size() < MAX_SAMPLES) {
                lightValues.put(Long.toString(event.timestamp), lux);
            }
        } else if (type == Sensor.TYPE_PRESSURE) {
            float pressureMillibar = event.values[0];
            if (pressureValues.size() < MAX_SAMPLES) {
                pressureValues.put(Long.toString(event.timestamp), pressureMillibar);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
