package com.weltetia.sdk.pelvitra;

import android.content.Context;

import com.weltetia.sdk.pelvitra.basicinfo.protocol.IBasicInfoProvider;
import com.weltetia.wireless.libs.jdexsdk.util.AppContextHolder;

import pelvitra.device.DefaultBasicInfoProvider;

/**
 * What the crash reporter's helpers read: the application context (the one the exception report
 * holds) and the provider of device facts, the system-reading default unless one is set.
 */
public class CrashReportContext {

    private static volatile IBasicInfoProvider deviceInfo;

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static IBasicInfoProvider getDeviceInfo() {
        if (deviceInfo == null) {
            synchronized (CrashReportContext.class) {
                if (deviceInfo == null) {
                    deviceInfo = new DefaultBasicInfoProvider();
                }
            }
        }
        return deviceInfo;
    }
}
