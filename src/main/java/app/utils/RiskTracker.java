/*
 * Builds a JSON record of a biometric event with device model, brand, ROM version and current
 * time, then uploads it through the tracking library under a fixed category and tag; failures are
 * printed, never thrown.
 */
package app.utils;

import android.content.Context;

import com.selroza.risk.device.info.DeviceProperties;
import com.selroza.risk.device.info.RomInfo;
import com.selroza.risk.tracker.TrackManger;
import com.selroza.risk.util.constant.RiskType;

import org.json.JSONObject;

/**
 * 风控接入之用
 */
public class RiskTracker {

    public static void trackBiometric(Context context, String type,
            RiskType riskType,
            String pin, String num,
            int displays) {
        try {
            JSONObject json = new JSONObject();
            String mobileModel = DeviceProperties.getDeviceModel();
            String mobileBrand = DeviceProperties.getDeviceBrand();
            String romName = RomInfo.getRomVersion();

            // A null riskType throws here, and the catch below then skips the whole upload.
            json.put("riskType", riskType.getName());
            json.put("pin", pin);
            json.put("num", num);
            // Stored as a JSON number, while pin and num stay strings.
            json.put("displays", displays);
            json.put("model", mobileModel);
            json.put("brand", mobileBrand);
            json.put("romName", romName);
            // Milliseconds since the epoch, taken when the record is built rather than when the
            // upload runs.
            json.put("timeStamp", System.currentTimeMillis());

            TrackManger.uploadTrack(context, "Biometric", "8.1.3.013",
                    type, json.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
