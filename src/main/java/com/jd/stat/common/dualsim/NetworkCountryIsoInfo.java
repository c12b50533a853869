package com.jd.stat.common.dualsim;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.stat.security.SecurityContext;

/**
 * <p/>
 * Class for obtaining the network country iso code from the system.
 */
public class NetworkCountryIsoInfo extends SimInfoProvider {


    private String readNetworkCountryIso() {
        if (!SecurityContext.isReady()) {
            return "";
        }
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            String netCountryIso = tm.getNetworkCountryIso();

            if (!TextUtils.isEmpty(netCountryIso)) {
                result = netCountryIso;
            }
        } catch (Exception ex) {
        }
        return result;
    }

    @Override
    protected String fetchValue() {
        return callTelephonyMethod("getNetworkCountryIso");
    }

    @Override
    protected String fetchFallback() {

        return readNetworkCountryIso();
    }

    @Override
    protected boolean isSupported() {
        return true;
    }


}
