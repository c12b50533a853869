/*
 * Sends cached sensor readings to a caller-given URL with the common fields and the current token,
 * then empties the shared SensorInfo.cache and sets SensorCollector.running to false. The finally
 * block does this on success and on exception alike.
 */
package com.selroza.risk.biometric.report;

import android.content.Context;

import com.selroza.risk.biometric.core.BiometricManager;
import com.selroza.risk.device.collect.SensorCollector;
import com.selroza.risk.device.entity.SensorInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SensorUploader extends BaseRequest2 {
    public static void uploadSensorData(Context context, String appId, String message, String requestId, String url) {
        try {
            JSONObject resultDatas = new JSONObject();
            String endTime = "" + System.currentTimeMillis();
            // requestId fills the slot that DeviceVerifier uses for its start time.
            putCommonParams(resultDatas, context.getPackageName(), appId, requestId, endTime, message);

            String token =
                    BiometricManager.getInstance().getTokenManager().getToken(context);
            resultDatas.put("token", token);

            // 传感器数据
            if (SensorInfo.cache != null && SensorInfo.cache.size() > 0) {
                JSONArray array = new JSONArray();
                for (SensorInfo item : SensorInfo.cache) {
                    array.put(item.toJson());
                }
                // The cache is emptied as soon as its items are copied, before the request, so
                // these readings are not sent again even if the request throws.
                SensorInfo.cache.clear();

                resultDatas.put("sensorInfo", array);
            }

            // 网络请求
            sendRequest(context, url, resultDatas,
                    appId);

        } catch (Exception e) {
        } finally {
            // 清空已缓存的传感器数据并复位标记
            if (SensorInfo.cache != null && SensorInfo.cache.size() > 0) {
                SensorInfo.cache.clear();
                SensorCollector.running.set(false);

            } else {
                SensorCollector.running.set(false);

            }
        }
    }
}
