/*
 * Acts as a single shared broadcast receiver for ACTION_BATTERY_CHANGED. Each event's battery
 * extras and the instantaneous current are packed into a JSONObject of string values and handed to
 * one listener. Callers get the instance from getInstance, set a listener, and call register with
 * a context. Events that arrive before a listener is set are read and then dropped.
 */
package com.weltetia.sdk.perfmonitor.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONObject;

public class BatteryMonitor extends BroadcastReceiver {
    /**
     * Created on the first getInstance call and never cleared by this class.
     */
    private static BatteryMonitor instance;
    /**
     * Holds a single listener: setListener replaces it, and null stops delivery.
     */
    BatteryListener listener;
    /**
     * Set only after registerReceiver returns, so a call that throws can be retried, while later
     * successful calls do nothing.
     */
    private boolean registered = false;

    public static BatteryMonitor getInstance() {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Level and scale are sent raw, with no percentage computed: level 45 with scale 100
            // goes out as "45" and "100". A missing extra shows up as "-1".
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            int temperature = intent.getIntExtra("temperature", 0);
            int status = intent.getIntExtra("status", 0);
            int health = intent.getIntExtra("health", 0);
            int plugged = intent.getIntExtra("plugged", -1);
            // CURRENT_NOW is reported in microamperes, and dividing by 1000 gives milliamperes, so
            // 450000 becomes 450.0.
            float current = ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000.0F;
            try {
                JSONObject obj = new JSONObject();
                // Every value is stored as a string, so the listener has to parse numbers itself.
                obj.put("level", String.valueOf(level));
                obj.put("scale", String.valueOf(scale));
                obj.put("temperature", String.valueOf(temperature));
                obj.put("status", String.valueOf(status));
                obj.put("health", String.valueOf(health));
                obj.put("plugged", String.valueOf(plugged));
                obj.put("current", String.valueOf(current));
                if (listener != null) {
                    listener.onBatteryChanged(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void register(Context context) {
        try {
            if (registered || context == null) return;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // Registering on the application context keeps the receiver from being tied to one
            // Activity. If getApplicationContext returns null, the given context is used instead.
            Context appContext = context.getApplicationContext();
            (appContext != null ? appContext : context).registerReceiver(this, filter);
            registered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(BatteryListener listener) {
        this.listener = listener;
    }

    public interface BatteryListener {
        void onBatteryChanged(JSONObject data);
    }
}
