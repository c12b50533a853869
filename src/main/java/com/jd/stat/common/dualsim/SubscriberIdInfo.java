package com.jd.stat.common.dualsim;

import android.annotation.SuppressLint;

import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityContext;

/**
 * @description Class for obtaining the SubscriberId from the system.
 */
@SuppressLint("MissingPermission")
public class SubscriberIdInfo extends SimInfoProvider {

    @Override
    protected String fetchValue() {
        return callTelephonyMethod("getSubscriberId");
    }

    @Override
    protected String fetchFallback() {

    	return initEmpty();
    }

    @Override
    protected boolean isSupported() {
        return SecurityConfig.getInstance().isEnabled();
    }

    @Override
    public boolean isRestricted() {
        return false;
    }
    
    private String initEmpty(){
    	SecurityContext.isReady();
    	
		return "";
    }
}
