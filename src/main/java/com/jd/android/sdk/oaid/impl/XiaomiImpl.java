/*
 * Reads the ID by reflection from a platform class loaded by name. isSupported loads that class
 * and creates an instance, storing both in fields of this handler. getOaid calls getOAID(Context)
 * reflectively on that stored instance, so it depends on a successful isSupported call on the same
 * object.
 */
package com.jd.android.sdk.oaid.impl;

import android.content.Context;

import com.jd.android.sdk.oaid.OaidInfo;
import com.jd.android.sdk.oaid.chain.ChainHandler;
import com.jd.android.sdk.oaid.chain.ChainRequest;
import com.jd.android.sdk.oaid.chain.OaidCallback;
import com.jd.android.sdk.oaid.util.DeviceInfo2;
import com.jd.android.sdk.oaid.util.OaidLog;

public class XiaomiImpl extends ChainHandler {

    /**
     * Filled only by isSupported; both stay null when the class cannot be found.
     */
    private Class<?> sClass;
    private Object sIdProivderImpl;

    @Override
    public void getOaid(ChainRequest request, OaidCallback callback) {
        String oaid = "";
        try {
            // Without a prior successful isSupported the fields are null, and the resulting
            // exception is caught here like any reflection failure, giving an empty ID.
            Object obj = sClass.getMethod("getOAID", Context.class).invoke(sIdProivderImpl,
                    request.context);
            // A null return keeps the empty default; a non-String return throws
            // ClassCastException, which the catch also turns into an empty ID.
            if (obj != null) {
                oaid = (String) obj;
            }
        } catch (Exception e) {
            OaidLog.logException("Catched !! getOaid", e);
        }
        callback.onResult(true, new OaidInfo(oaid));
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        try {
            sClass = Class.forName("com.android.id.impl.IdProviderImpl");
            // If the class loads but instantiation fails, sClass is set while sIdProivderImpl
            // stays null, and the check below still returns false.
            sIdProivderImpl = sClass.newInstance();
        } catch (Exception e) {
        }
        return sIdProivderImpl != null && sClass != null ? true : false;
    }

    @Override
    public boolean isTargetDevice(Context context) {
        // Matches any listed manufacturer or brand string, compared case-insensitively.
        if (DeviceInfo2.manufacturer.equalsIgnoreCase("XIAOMI") || DeviceInfo2.brand.equalsIgnoreCase("XIAOMI") || DeviceInfo2.brand.equalsIgnoreCase("REDMI")
                || DeviceInfo2.manufacturer.equalsIgnoreCase("BLACKSHARK") || DeviceInfo2.brand.equalsIgnoreCase("BLACKSHARK")) {
            return true;
        }
        return false;
    }

}
