/*
 * Asks the system package service, over a raw binder transaction, whether the device is on its
 * first boot. isFirstBoot looks up the "package" service binder and reads the isFirstBoot
 * transaction code from the IPackageManager stub by reflection. It then sends a request holding
 * only the interface token and reads back an exception header and an int. Any failure along the
 * way yields false.
 */
package com.jd.stat.common;

import android.annotation.SuppressLint;
import android.os.IBinder;
import android.os.Parcel;

import com.jd.stat.common.utils.JLogUtils;

import java.lang.reflect.Field;

import reflect.ReflectUtil;

public class FirstBootChecker {

    private static final String TAG = "JDMob.Security.FiBo";

    private static IBinder getPackageBinder() {
        IBinder pmBinder = null;
        try {
            Class<?> clsSM = Class.forName("android.os.ServiceManager");
            pmBinder = (IBinder) clsSM.getDeclaredMethod("getService", String.class).invoke(null, "package");
        } catch (Throwable ignored) {

        }
        return pmBinder;
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private static int getFirstBootCode() {
        try {
            Class<?> clsStub = Class.forName("android.content.pm.IPackageManager$Stub");
            Field field = ReflectUtil.findField(clsStub, "TRANSACTION_isFirstBoot");
            field.setAccessible(true);
            return field.getInt(null);
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose(TAG,"FirstBoot getCode exception : " + e.getMessage());
        }
        // -1 marks a failed lookup, and the range check in isFirstBoot rejects it.
        return -1;
    }

    public static boolean isFirstBoot() {
        boolean result = false;
        IBinder pmBinder = getPackageBinder();
        if (pmBinder == null){
            return result;
        }
        // Only plausible binder transaction codes are used
        int code = getFirstBootCode();
        // Zero, negative values (including the -1 error result) and anything above 1000 return
        // false before the binder is touched.
        if (code <= 0 || code > 1000) {
            return result;
        }
        Parcel parcel = Parcel.obtain();
        Parcel results = Parcel.obtain();

        parcel.writeInterfaceToken("android.content.pm.IPackageManager");
        try {
            // transact returns false when the call did not go through, so results is left unread
            // and the shared cleanup below runs.
            if (pmBinder.transact(code, parcel, results, 0)) {
                // readException throws if the remote side reported an exception, and the catch
                // turns that into false; otherwise a nonzero int in the reply means true.
                results.readException();
                result = results.readInt() != 0;
                // Both parcels are recycled here because this early return skips the shared
                // cleanup.
                parcel.recycle();
                results.recycle();
                return result;
            }
        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose(TAG,"isFirstBoot RemoteException : " + e.getMessage());
        }
        parcel.recycle();
        results.recycle();
        return result;
    }

}
