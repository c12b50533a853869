package com.jd.stat.common.dualsim;

import android.annotation.SuppressLint;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityContext;

@SuppressLint({"MissingPermission", "HardwareIds"})
public class SerialNumberInfo extends SimInfoProvider {

    @Override
    protected String fetchValue() {

        return "";
    }

    @Override
    protected String fetchFallback() {
        return checkHardwarePermission();
    }

    @Override
    protected boolean isSupported() {
        return SecurityConfig.getInstance().isEnabled();
    }


    private String checkHardwarePermission() {

        try {
            PermissionUtils.hasPermission(SecurityContext.context);
        } catch (Exception e) {
        }
        return "";

    }
}
