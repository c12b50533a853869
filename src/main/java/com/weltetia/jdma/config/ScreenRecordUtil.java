/*
 * Reports display additions and removals as screen-recording start and stop events.
 * listenScreenChanges registers a DisplayManager listener only when the screen-record switch is
 * on, the API level is at least 17 and the device is not HarmonyOS. The listener maps an added
 * display to status 1 and a removed display to status 0. sendScreenRecordStatus then packs the
 * current page and that status into a system event.
 */
package com.weltetia.jdma.config;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;

import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.iml.JDMAImpl;
import com.weltetia.jdma.minterface.SysInterfaceParam;

import org.json.JSONObject;

public class ScreenRecordUtil {
    //录屏状态 0 结束 1 开始
    private static void sendScreenRecordStatus(Context context, int status) {
        // The switch is checked again at send time, so turning it off later stops reports from a
        // listener that is already registered.
        if (SwitchConfig.getInstance().isScreenRecordEnable()) {
            if (context == null) {
                return;
            }
            try {
                SysInterfaceParam sysInterfaceParam = new SysInterfaceParam();
                sysInterfaceParam.eventId = "app_screen_record";
                JSONObject jsonObject = new JSONObject();
                // The pin is set only when the common info and its pin both exist; otherwise the
                // pin field is left untouched.
                if (JDMAImpl.sMaInitCommonInfo != null && JDMAImpl.sMaInitCommonInfo.getPin() != null) {
                    sysInterfaceParam.pin = JDMAImpl.sMaInitCommonInfo.getPin();
                }
                jsonObject.put("page_id", JDMAImpl.commonCurrentPvId);
                jsonObject.put("page_name", JDMAImpl.commonCurrentPvName);
                jsonObject.put("screen_record_status", status);
                sysInterfaceParam.jsonParam = jsonObject.toString();
                JDMaInterface.sendSysData(context,sysInterfaceParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void listenScreenChanges(final Context context) {
        try {
            if (!SwitchConfig.getInstance().isScreenRecordEnable()) return;
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if(isHarmonyOs())return;
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
                    @Override
                    public void onDisplayAdded(int displayId) {
                        sendScreenRecordStatus(context, 1);
                    }

                    @Override
                    public void onDisplayChanged(int i) {

                    }

                    @Override
                    public void onDisplayRemoved(int displayId) {
                        sendScreenRecordStatus(context,0);
                    }
                };
                // With a null handler the callbacks run on the looper of the thread that
                // registers.
                displayManager.registerDisplayListener(displayListener, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHarmonyOs() {
        try {
            // Looks up a vendor class by reflection; a missing class or method, or any other
            // exception, yields false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
