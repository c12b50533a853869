/*
 * Reads the ID through the IdentifierManager library, for devices whose manufacturer or brand
 * matches and that run API 26 or later.
 */
package com.jd.android.sdk.oaid.impl;

import android.content.Context;
import android.os.Build;

import com.jd.android.sdk.oaid.OaidInfo;
import com.jd.android.sdk.oaid.chain.ChainHandler;
import com.jd.android.sdk.oaid.chain.ChainRequest;
import com.jd.android.sdk.oaid.chain.OaidCallback;
import com.jd.android.sdk.oaid.util.DeviceInfo2;
import com.jd.android.sdk.oaid.util.OaidLog;
import com.vivo.identifier.IdentifierManager;

public class VivoImpl extends ChainHandler {

    @Override
    public void getOaid(ChainRequest request, OaidCallback callback) {
        // Any throwable from the library, including a missing class, falls back to an empty ID;
        // the callback reports success in both cases.
        String oaid;
        try {
            oaid = IdentifierManager.getOAID(request.context);
        } catch (Throwable e) {
            OaidLog.logException("Catched !! getOaid", e);
            oaid = "";
        }
        callback.onResult(true, new OaidInfo(oaid));
    }

    @Override
    public boolean isSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;
        // Unlike getOaid, this call is not wrapped, so a throwable from the library reaches the
        // caller of isSupported.
        return IdentifierManager.isSupported(context);
    }

    @Override
    public boolean isTargetDevice(Context context) {
        if (DeviceInfo2.manufacturer.equalsIgnoreCase("VIVO") || DeviceInfo2.brand.equalsIgnoreCase("VIVO")) {
            return true;
        }
        return false;
    }

}
