package com.jd.stat.common.dualsim;

import com.jd.stat.security.SecurityConfig;

/**
 * <p/>
 * Class for obtaining the simOperatorName from the system.
 */
public class SimOperatorNameInfo extends SimInfoProvider {

    @Override
    protected String fetchValue() {
    	try{
    		return callTelephonyMethod("getSimOperatorName");
    	}catch(Exception e){
    	}

        return "";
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
