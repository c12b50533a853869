package com.selroza.risk.device.collect;

import android.content.Context;

import com.selroza.risk.device.info.BuildInfo;
import com.selroza.risk.device.info.DeviceProperties;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The device facts a device verification sends: model, system versions, build fingerprint and time
 * zone, then the caller's own fields.
 */
public class DeviceInfoCollector {

    public LinkedHashMap<String, Object> collect(Context context, JSONObject postData) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("deviceModel", DeviceProperties.getDeviceModel());
        params.put("androidVersion", DeviceProperties.getAndroidVersion());
        params.put("sdkVersion", DeviceProperties.getAndroidSdkVersion());
        params.put("fingerprint", BuildInfo.getBuildFingerprint());
        params.put("timeZone", DeviceProperties.getTimeZoneId());
        if (postData != null) {
            Iterator<String> keys = postData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, postData.opt(key));
            }
        }
        return params;
    }
}
