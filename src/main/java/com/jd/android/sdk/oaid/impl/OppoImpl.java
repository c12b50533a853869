/*
 * Reads the ID through the OpenIDSDK library as one handler in the ID chain. isTargetDevice
 * matches manufacturer or brand against a fixed list. isSupported requires API 26 or later and
 * initialises the SDK before asking whether it is supported. getOaid then asks the SDK for the ID.
 */
package com.jd.android.sdk.oaid.impl;

import android.content.Context;
import android.os.Build;

import com.heytap.openid.sdk.OpenIDSDK;
import com.jd.android.sdk.oaid.OaidInfo;
import com.jd.android.sdk.oaid.chain.ChainHandler;
import com.jd.android.sdk.oaid.chain.ChainRequest;
import com.jd.android.sdk.oaid.chain.OaidCallback;
import com.jd.android.sdk.oaid.util.DeviceInfo2;
import com.jd.android.sdk.oaid.util.OaidLog;

public class OppoImpl extends ChainHandler {

    @Override
    public void getOaid(ChainRequest request, OaidCallback callback) {
        // Starts empty so that a throwing SDK call still yields a result; getOaid reports success
        // either way, with an empty ID after a failure.
        String oaid = "";
        try {
            oaid = OpenIDSDK.getOAID(request.context);
        } catch (Throwable t) {
            OaidLog.logException("getOaid", t);
        }
        callback.onResult(true, new OaidInfo(oaid));
    }

    @Override
    public boolean isSupported(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;
        try {
            // init runs on every check, before isSupported; a throwable from either call, such as
            // a missing library class, counts as unsupported.
            OpenIDSDK.init(context);
            return OpenIDSDK.isSupported();
        } catch (Throwable t) {
            OaidLog.logException("OPPO HeytapIDSDK init Exception: ", t);
        }
        return false;
    }

    @Override
    public boolean isTargetDevice(Context context) {
        // Manufacturer and brand are both compared case-insensitively, and a match on any one of
        // the listed strings is enough.
        if (DeviceInfo2.manufacturer.equalsIgnoreCase("OPPO") || DeviceInfo2.brand.equalsIgnoreCase("OPPO") || DeviceInfo2.brand.equalsIgnoreCase("REALME")
                || DeviceInfo2.manufacturer.equalsIgnoreCase("ONEPLUS") || DeviceInfo2.brand.equalsIgnoreCase("ONEPLUS")) {
            return true;
        }
        return false;
    }

}
