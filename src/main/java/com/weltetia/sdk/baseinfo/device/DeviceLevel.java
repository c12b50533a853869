/*
 * Works out a device level once and caches it in a static field for all later calls. It first
 * reads the file uv_response in the app's files/crash directory, using BaseInfo's context, and
 * takes the integer under deviceLevel. If the context is null or the file is missing, empty, the
 * text "null" or lacks that key, or reading fails, the level is instead ranked from
 * Build.VERSION.SDK_INT against two thresholds.
 */
package com.weltetia.sdk.baseinfo.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jd.android.sdk.coreinfo.util.FileReaderUtil;
import com.jd.android.sdk.coreinfo.util.Logger;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.io.File;

import org.json.JSONObject;

public final class DeviceLevel {

    /**
     * Cached result, which stays null until the first getDeviceLevel call. Because it is public,
     * setting it forces a value, and clearing it to null makes the next call compute it again.
     */
    public static Integer level;

    // 为null时使用默认值34
    public static Integer sdkThresholdHigh;
    // 为null时使用默认值29
    public static Integer sdkThresholdLow;

    /**
     * 获取设备级别，如文件中读取不到，则默认按照sdk级别判断，34（包括）以上level1,29（包括）到34以下==level2,29以下level3
     */
    public static synchronized int getDeviceLevel() {
        if (level == null) {
            try {
                Context context = BaseInfo.getContext();
                if (context != null) {
                    File deviceLevelFile = new File(
                            context.getFilesDir() + "/crash",
                            "uv_response");
                    if (!deviceLevelFile.exists()) {
                        Logger.e("BaseInfo", "devicelevel file not exist");
                    } else {
                        String deviceLevelStr = FileReaderUtil.read(
                                deviceLevelFile.getAbsolutePath(), true);
                        if (TextUtils.isEmpty(deviceLevelStr) || TextUtils.equals("null", deviceLevelStr)) {
                            Logger.e("BaseInfo", "devicelevel info null");
                        } else {
                            JSONObject json = new JSONObject(deviceLevelStr);
                            if (json.has("deviceLevel")) {
                                // getInt throws if the value is not numeric. The catch below then
                                // logs the error, and the SDK fallback applies.
                                level = json.getInt("deviceLevel");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("BaseInfo", "read devicelevel file error",e);
            }
            // The thresholds are read only here, so changing them after level is cached has no
            // effect. With both left null, SDK 34 gives 1, SDK 30 gives 2 and SDK 28 gives 3.
            if (level == null) {
                int sdkInt = Build.VERSION.SDK_INT;
                if(sdkInt >= (sdkThresholdHigh == null ? 34 : sdkThresholdHigh)){
                    level = 1;
                }else {
                    level = sdkInt >= (sdkThresholdLow == null ? 29 : sdkThresholdLow) ? 2 : 3;
                }
            }
        }
        return level;
    }
}
