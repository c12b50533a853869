/*
 * Reads the ID by binding to a system package's device ID service through OaidService.
 * isTargetDevice checks manufacturer or brand, and isSupported requires API 29 or later plus the
 * installed service package. getOaid hands the binder conversion to an anonymous RemoteCaller,
 * while OaidService waits for the connection, delivers the callback and unbinds.
 */
package com.jd.android.sdk.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.jd.android.sdk.oaid.chain.ChainHandler;
import com.jd.android.sdk.oaid.chain.ChainRequest;
import com.jd.android.sdk.oaid.chain.OaidCallback;
import com.jd.android.sdk.oaid.util.DeviceInfo2;
import com.jd.android.sdk.oaid.util.OaidLog;
import com.samsung.android.deviceidservice.IDeviceIdService;

public class SamsungImpl extends ChainHandler {

    @Override
    public void getOaid(ChainRequest request, OaidCallback callback) {
        // An explicit package and class name make the bind target that single service component.
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        // Returns only after OaidService finishes, which can block this thread for up to 10000 ms;
        // the callback is invoked from inside that call.
        OaidService.bind(request.context, intent, callback, new OaidService.RemoteCaller() {
            @Override
            public String callRemoteInterface(IBinder service) throws RemoteException {
                IDeviceIdService oaidInterface;
                oaidInterface = IDeviceIdService.Stub.asInterface(service);
                // A null interface yields an empty ID instead of an exception.
                if (oaidInterface == null) return "";
                return oaidInterface.getOAID();
            }
        });
    }

    @Override
    public boolean isSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and the catch
            // turns that into false.
            if (context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0) != null) {
                return true;
            }
        } catch (Exception e) {
            OaidLog.logException("isSupport : ", e);
        }
        return false;
    }

    @Override
    public boolean isTargetDevice(Context context) {
        return DeviceInfo2.manufacturer.equalsIgnoreCase("SAMSUNG") || DeviceInfo2.brand.equalsIgnoreCase("SAMSUNG");
    }

}
