/*
 * Holds two location checks. shouldReportLocation rate-limits location reports through a static
 * timestamp shared by all calls. isProxyInDualApp compares the service object inside the app's
 * LocationManager with the local interface looked up on the system location binder, which is
 * fetched through a class loaded by reflection. Errors during the check yield false.
 */
package com.jd.stat.common;

import android.content.Context;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.IInterface;

import com.jd.stat.common.utils.HexXorDecoder;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.SecurityConfig;

import java.lang.reflect.Field;

import reflect.ReflectUtil;

public class LocationUtil {

    /**
     * Milliseconds of the last allowed report; starting at 0 lets the first call pass for any
     * ordinary interval.
     */
    private static long lastReportTime = 0;

    public static boolean shouldReportLocation() {
        JLogUtils.logTaggedMessage("JDMob.Security.LocationUtil",
            "reportLocationUpdate=" + SecurityConfig.getInstance().getReportLocationUpdateInterval() + "s lastReportLocationUpdateTime=" + lastReportTime);
        // The interval is in seconds. With 60, a call 59,000 ms after the last allowed one returns
        // false and keeps the timestamp; at 60,000 ms it returns true and resets it.
        if (System.currentTimeMillis() - lastReportTime >= (SecurityConfig.getInstance().getReportLocationUpdateInterval() * 1000L)) {
            lastReportTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static boolean isProxyInDualApp(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            IBinder lmBinder = getLocationBinder();
            if (lmBinder == null){
                return false;
            }
            // Reads the manager's private mService field by reflection; a missing field throws
            // into the catch, which gives false.
            Field field = ReflectUtil.findField(lm.getClass(), "mService");
            field.setAccessible(true);
            Object mService = field.get(lm);
            if (mService == null){
                return false;
            }
            String descriptor = HexXorDecoder.decode("525f51415e5c571f595c525447585a5d1f7c7f5e5652455c5c5f78525f54545447", "315");
            // queryLocalInterface returns an object only for a binder living in this process that
            // was registered under that descriptor, and returns null otherwise, so a non-null
            // mService then fails the identity test.
            IInterface iInterface = lmBinder.queryLocalInterface(descriptor);
            // The manager's service must be the local interface of the system binder
            return mService == iInterface;
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.LocationUtil", "checkProxyInDualApp IllegalAccessException : " + e);
        }
        return false;
    }

    /**
     * Returns null when the class cannot be loaded or the call fails, which makes isProxyInDualApp
     * return false.
     */
    private static IBinder getLocationBinder() {
        IBinder lmBinder = null;
        try {
            Class<?> clsSM = Class.forName(HexXorDecoder.decode("525f51415e5c571f5a401f665643435a52507e505b52565041", "315"));
            lmBinder = (IBinder) clsSM.getDeclaredMethod("getService", String.class).invoke(null, "location");
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.LocationUtil", "getLmBinder error : " + e.getMessage());
        }
        return lmBinder;
    }

}
