package com.jd.stat.common.dualsim;

import com.jd.stat.security.SecurityConfig;

/**
 * <p/>
 * Class for obtaining the network country iso code from the system.
 */
public class SimCountryIsoInfo extends SimInfoProvider {

    @Override
    protected String fetchValue() {
        return callTelephonyMethod("getNetworkCountryIso");
    }

    @Override
    protected String fetchFallback() {
        return emptyValue();
    }

    @Override
    protected boolean isSupported() {

        return SecurityConfig.getInstance().isEnabled();
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    private String emptyValue() {
        return "";
    }

}
